/*
 * Turns JSON response strings into Votings and AttachFile objects through Gluon Connect's
 * JsonConverter, and offers a pattern check for a code field of 0 or 1. Both converters catch
 * every exception and fall back to a newly constructed empty object instead of returning null.
 */
package com.dorrira.modelvoting.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.file.model.AttachFile;
import com.dorrira.vote.Votings;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class VotingUtils {

    private static final Logger LOG = Logger.getLogger(VotingUtils.class.getName());

    /**
     * Any failure, including null input (the StringReader constructor rejects it) or text that is
     * not a JSON object, is logged at SEVERE with the raw string and yields an empty Votings.
     */
    public static Votings convertVotings(String jsonString) {
        Votings votings;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Votings> jsonConverter = new JsonConverter<>(Votings.class);
            votings = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.modelvoting.convert: %s", "no convert jsonString:" + jsonString));
            votings = new Votings();
        }
        return votings;
    }

    /**
     * Same pattern as convertVotings, but failures are not logged, so a bad string silently
     * becomes an empty AttachFile.
     */
    public static AttachFile convertToAttachFile(String json) {
        AttachFile attachFile;
        try (JsonReader jsonReader = Json.createReader(new StringReader(json))) {
            JsonConverter<AttachFile> jsonConverter = new JsonConverter<AttachFile>(AttachFile.class);
            attachFile = jsonConverter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            attachFile = new AttachFile();
        }
        return attachFile;
    }
    
    /**
     * This is a raw pattern test, with no JSON parsing. Null gives false, and so does spacing
     * such as "code": 0 or a further digit such as "code":10.
     */
    public static boolean checkStringJson(String jsonString) {
        boolean res = false;
        if(jsonString != null) {
            // (?s) lets the dots cross line breaks, so a multi-line body such as {\n"code":1\n}
            // still matches.
            if(jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                res = true;
            }
        } 
        return res;
    }

}
