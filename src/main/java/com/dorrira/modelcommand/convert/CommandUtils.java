/*
 * Turns JSON response text into the envelope model objects (code, message, data) through Gluon's
 * JsonConverter, and offers a cheap pattern test that callers run first to decide whether to
 * convert at all. Each convert method parses the string into a javax.json object and maps it onto
 * the target class. On any exception it logs the whole input at SEVERE and returns a freshly
 * constructed, unfilled instance, so callers always get a non-null result.
 */
package com.dorrira.modelcommand.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelcommand.model.CommandDetails;
import com.dorrira.modelcommand.model.CommandOfficalReportLists;
import com.dorrira.modelcommand.model.CommandReports;
import com.dorrira.modelcommand.model.FindCommandLists;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class CommandUtils {

    private final static Logger LOG = Logger.getLogger(CommandUtils.class.getName());

    /**
     * The four convert methods share one shape and differ only in their target class, so a change
     * to the error handling has to be made in each. This one yields CommandReports.
     */
    public static CommandReports convertContactActives(String jsonString) {
        CommandReports contactsObject;
        // The reader is created inside the try, so a failure there, such as a null string, also
        // lands in the catch. readObject throws if the top level is not a JSON object, for example
        // a bare array.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CommandReports> jsonConverter = new JsonConverter<>(CommandReports.class);
            contactsObject = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            // The fallback has code 0, a null message and null data, so getData() on it returns
            // null.
            contactsObject = new CommandReports();
        }
        return contactsObject;
    }

    public static CommandOfficalReportLists convertCommandOfficalReportLists(String jsonString) {
        CommandOfficalReportLists contactsObject;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CommandOfficalReportLists> jsonConverter = new JsonConverter<>(CommandOfficalReportLists.class);
            contactsObject = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            contactsObject = new CommandOfficalReportLists();
        }
        return contactsObject;
    }    

    public static FindCommandLists convertFindCommandLists(String jsonString) {
        FindCommandLists contactsObject;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<FindCommandLists> jsonConverter = new JsonConverter<>(FindCommandLists.class);
            contactsObject = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            contactsObject = new FindCommandLists();
        }
        return contactsObject;
    }  

    public static CommandDetails convertCommandDetails(String jsonString) {
        CommandDetails contactsObject;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CommandDetails> jsonConverter = new JsonConverter<>(CommandDetails.class);
            contactsObject = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            contactsObject = new CommandDetails();
        }
        return contactsObject;
    }     

    /**
     * A plain pattern test, not a parse. It passes only "code":0 or "code":1 with no space after
     * the colon, and returns false for null.
     */
    public static boolean checkStringJson(String jsonString) {
        boolean res = false;
        if (jsonString != null) {
            // (?s) lets . cross newlines, so a multi-line body still matches. (?!\d) stops a
            // longer number from counting: "code":10 fails while "code":1, passes. The key may sit
            // anywhere, including inside nested data.
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                res = true;
            }
        }
        return res;
    }
}
