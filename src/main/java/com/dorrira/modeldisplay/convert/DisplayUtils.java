/*
 * Turns JSON response strings into Displays and UpdateDisplays objects and checks whether a
 * response carries a code of 0 or 1. The model classes call checkStringJson first and convert only
 * the strings that pass. Each convert method reads the string as one JSON object. If reading or
 * mapping fails, it logs the input and returns a newly built default object rather than null.
 */
package com.dorrira.modeldisplay.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modeldisplay.model.Displays;
import com.dorrira.modeldisplay.model.UpdateDisplays;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Display Utils: convert Lists objects.
 *
 */
public class DisplayUtils {

    private final static Logger LOG = Logger.getLogger(DisplayUtils.class.getName());

    /**
     * Convert UpdateDisplays
     *
     * @param jsonString
     * @return
     */
    public static UpdateDisplays convertUpdateDisplays(String jsonString) {
        UpdateDisplays displays = null;
        // A null jsonString makes the StringReader constructor throw, and malformed text or a
        // non-object top level makes readObject throw; both reach the catch below, and
        // try-with-resources closes the reader in either case.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UpdateDisplays> jsonConverter = new JsonConverter<>(UpdateDisplays.class);
            displays = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            // The raw input is logged, but the caller still gets a non-null object whose fields
            // keep Java defaults: status and code 0, message and data null.
            LOG.log(Level.SEVERE, String.format("com.dorrira.display.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                displays = new UpdateDisplays();
            } else {
                displays = new UpdateDisplays();
            }
        }
        return displays;
    }

    /**
     * Convert Display
     *
     * @param jsonString
     * @return
     */
    public static Displays convertDisplays(String jsonString) {
        Displays displays = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Displays> jsonConverter = new JsonConverter<>(Displays.class);
            displays = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.display.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                displays = new Displays();
            } else {
                displays = new Displays();
            }

        }
        return displays;

    }

    /**
     * Check input result
     *
     * @param jsonString
     * @return
     */
    public static boolean checkStringJson(String jsonString) {
        // For example {"code":1,"data":[]} passes and a null string returns false; (?s) lets the
        // match span newlines in pretty-printed responses.
        boolean res = false;
        // This is a pattern test, so spacing matters: "code": 0 with a space fails.
        // "code":12 fails, as no digit may follow the 0 or 1.
        if (jsonString != null
                && jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
            res = true;
        }
        return res;
    }
}
