/*
 * Turns JSON response strings into user-info model objects and checks whether a response carries a
 * code of 0 or 1. Every convert method follows one pattern: wrap the string in a javax.json
 * reader, read the top-level object, and map it onto the target class with Gluon's JsonConverter.
 * On any exception the method logs the raw text at SEVERE and returns a newly constructed empty
 * instance. Callers therefore get an object back instead of an exception and must recognise a
 * failed conversion by its empty fields.
 */
package com.dorrira.modeluserinfo.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modeluserinfo.model.CheckUsernames;
import com.dorrira.modeluserinfo.model.Feedbacks;
import com.dorrira.modeluserinfo.model.NotifyModules;
import com.dorrira.modeluserinfo.model.ReceivePasswords;
import com.dorrira.modeluserinfo.model.UpdateNotifyModules;
import com.dorrira.modeluserinfo.model.UserDelegates;
import com.dorrira.modeluserinfo.model.UserInfoAutoCompletes;
import com.dorrira.modeluserinfo.model.UserInfos;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * All Utils related to JsonModel
 */
public class UserInfoUtils {

    /**
     * Shared by all converters for failure logging.
     */
    private static final Logger LOG = Logger.getLogger(UserInfoUtils.class.getName());

    /**
     *
     * @param jsonString
     * @return The UserInfo POJO object
     */
    public static UserInfos convertUserInfo(String jsonString) {

        UserInfos UserInfos;

        // A null jsonString makes the StringReader constructor throw NullPointerException while
        // the resource is set up. The catch below still handles it, so null input also ends in an
        // empty UserInfos. The reader is closed on both paths.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UserInfos> jsonConverter = new JsonConverter<>(UserInfos.class);
            // readObject throws if the text is not well-formed JSON or its top level is an array,
            // for example "[1]", which sends control to the catch.
            UserInfos = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            // The message contains the whole input string, so the full response text appears in
            // the log.
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            if (jsonString != null) {
                UserInfos = new UserInfos();
            } else {
                UserInfos = new UserInfos();
            }
        }

        return UserInfos;
    }

    /**
     *
     * @param jsonString
     * @return The Feedbacks POJO object
     */
    public static Feedbacks convertFeedBack(String jsonString) {

        Feedbacks feedbacks;

        // Same flow as convertUserInfo: malformed, array-topped or null input logs and returns an
        // empty Feedbacks.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Feedbacks> jsonConverter = new JsonConverter<>(Feedbacks.class);
            feedbacks = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            if (jsonString != null) {
                feedbacks = new Feedbacks();
            } else {
                feedbacks = new Feedbacks();
            }
        }

        return feedbacks;
    }

    public static NotifyModules convertNotifyModules(String jsonString) {

        NotifyModules notifyModules;

        // Any parse or mapping failure, including null input, falls through to a fresh
        // NotifyModules below.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<NotifyModules> jsonConverter = new JsonConverter<>(NotifyModules.class);
            notifyModules = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            notifyModules = new NotifyModules();
        }
        return notifyModules;
    }

    public static UpdateNotifyModules convertUpdateNotifyModules(String jsonString) {
        UpdateNotifyModules updateNotifyModules;

        // Same read-and-map flow; failure leaves the caller with an empty UpdateNotifyModules,
        // never a thrown exception.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UpdateNotifyModules> jsonConverter = new JsonConverter<>(UpdateNotifyModules.class);
            updateNotifyModules = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            updateNotifyModules = new UpdateNotifyModules();
        }

        return updateNotifyModules;
    }

    public static CheckUsernames convertCheckUsernames(String jsonString) {
        CheckUsernames notifyModules;

        // Same read-and-map flow; failure returns an empty CheckUsernames.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CheckUsernames> jsonConverter = new JsonConverter<>(CheckUsernames.class);
            notifyModules = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            notifyModules = new CheckUsernames();
        }

        return notifyModules;
    }

    public static ReceivePasswords convertReceivePasswords(String jsonString) {
        ReceivePasswords notifyModules;

        // Same read-and-map flow; failure returns an empty ReceivePasswords.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ReceivePasswords> jsonConverter = new JsonConverter<>(ReceivePasswords.class);
            notifyModules = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            notifyModules = new ReceivePasswords();
        }
        
        return notifyModules;
    }

    public static UserDelegates convertUserDelegatess(String jsonString) {

        UserDelegates delegatess;

        // Same read-and-map flow; failure returns an empty UserDelegates.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UserDelegates> jsonConverter = new JsonConverter<>(UserDelegates.class);
            delegatess = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            delegatess = new UserDelegates();
        }
        return delegatess;
    }

    public static UserInfoAutoCompletes convertUserInfoAutoCompletes(String jsonString) {

        UserInfoAutoCompletes infoAutoCompletes;

        // Same read-and-map flow; failure returns an empty UserInfoAutoCompletes.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UserInfoAutoCompletes> jsonConverter = new JsonConverter<>(UserInfoAutoCompletes.class);
            infoAutoCompletes = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.userinfo.convert: %s", "no convert jsonString:" + jsonString));

            infoAutoCompletes = new UserInfoAutoCompletes();
        }

        return infoAutoCompletes;
    }

    // Kiểm tra đúng dinh dạng json trả về |{"code":0..| hoặc |{"code":1..| khi convert
    public static boolean checkStringJson(String jsonString) {
        // The (?s) flag lets the dot also match line breaks, so a pretty-printed body with
        // "code":1 on its own line still returns true. Without the flag, text before or after the
        // match could not span lines.
        boolean res = false;

        // This is a plain pattern test, not a JSON parse. Null gives false. The text must have
        // no space after the colon, so "code": 0 fails. A further digit fails too, so "code":10
        // or "code":15 does not pass. The match can occur anywhere, including inside nested
        // fields.
        if (jsonString != null && (jsonString.matches("(?s).*\"code\":[01](?!\\d).*"))) {
            res = true;
        }
        return res;
    }

}
