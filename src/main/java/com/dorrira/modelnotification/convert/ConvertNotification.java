/*
 * Turns JSON text into notification model objects through Gluon's JsonConverter and back. Each
 * parse method reads the text into a JsonObject, maps it onto the target class and, on any
 * exception, logs the input at SEVERE and returns an empty instance instead of null.
 * checkStringJson is the gate NotifyModules uses to decide whether a server reply is worth parsing
 * at all.
 */
package com.dorrira.modelnotification.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelnotification.model.NotifyModules;
import com.dorrira.modelnotification.model.NotifyServers;
import com.dorrira.modelnotification.model.UpdateNotifys;
import com.dorrira.notification.model.Notification;
import com.dorrira.notification.model.NotificationIOS;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class ConvertNotification {
    private static final Logger LOG = Logger.getLogger(ConvertNotification.class.getName());

    /**
     * A null argument makes the StringReader constructor throw, so it lands in the catch like
     * malformed JSON and yields an empty Notification.
     */
    public static Notification convertNotification(String json){
        try (JsonReader reader = Json.createReader(new StringReader(json))) {
            JsonConverter<Notification> jsonConverter = new JsonConverter<>(Notification.class);
            return jsonConverter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.notification.convert: %s", "no convert jsonString:" + json));
            if (json != null) {
                return new Notification();
            } else {
                return new Notification();
            }
        }
    }
    
    /**
     * No null check on the result is needed by callers: a parse failure returns a fresh
     * NotificationIOS rather than null.
     */
    public static NotificationIOS convertNotificationForIOS(String json){
        try (JsonReader reader = Json.createReader(new StringReader(json))) {
            JsonConverter<NotificationIOS> jsonConverter = new JsonConverter<>(NotificationIOS.class);
            return jsonConverter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.notification.convert: %s", "no convert jsonString:" + json));
            return new NotificationIOS();
        }
    }

    /**
     * Unlike the readers, this has no catch, so a conversion failure reaches the caller as an
     * exception.
     */
    public static String convertNotificationToJson(Notification notification){
        JsonConverter<Notification> jsonConverter = new JsonConverter<>(Notification.class);
        return jsonConverter.writeToJson(notification).toString();
    }
    
    public static NotifyModules convertNotifyModules(String json){
        try (JsonReader reader = Json.createReader(new StringReader(json))) {
            JsonConverter<NotifyModules> jsonConverter = new JsonConverter<>(NotifyModules.class);
            return jsonConverter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.notification.convert: %s", "no convert jsonString:" + json));
            if (json != null) {
                return new NotifyModules();
            } else {
                return new NotifyModules();
            }
        }
    }
    
    public static NotifyServers convertNotifyServers(String json){
        try (JsonReader reader = Json.createReader(new StringReader(json))) {
            JsonConverter<NotifyServers> jsonConverter = new JsonConverter<>(NotifyServers.class);
            return jsonConverter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.notification.convert: %s", "no convert jsonString:" + json));
            if (json != null) {
                return new NotifyServers();
            } else {
                return new NotifyServers();
            }
        }
    }
    
    public static UpdateNotifys convertUpdateNotifys(String json){
        try (JsonReader reader = Json.createReader(new StringReader(json))) {
            JsonConverter<UpdateNotifys> jsonConverter = new JsonConverter<>(UpdateNotifys.class);
            return jsonConverter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.notification.convert: %s", "no convert jsonString:" + json));
            if (json != null) {
                return new UpdateNotifys();
            } else {
                return new UpdateNotifys();
            }
        }
    } 
    
    /**
     * Needs the literal text "code": followed directly by a single 0 or 1; (?s) lets the match
     * span newlines. Example: {"code":1,"data":{}} passes, while "code":10 fails on the no-digit
     * lookahead and "code": 0 fails on the space.
     */
    public static boolean checkStringJson(String json){
        boolean res = false;
        
        if (null != json && json.matches("(?s).*\"code\":[01](?!\\d).*")){
            res = true;
        }
        
        return res;
    }
}
