/*
 * Turns JSON text into model objects from the duty model package and tests a JSON response body
 * for a "code" value of 0 or 1. Each convert method reads the text with a javax.json reader, takes
 * its top-level object and maps it onto the target class with a Gluon Connect JsonConverter. On
 * any exception it logs the raw input and returns a newly constructed instance instead of
 * throwing. The methods share only the logger, keep no other state and can be called in any order.
 */
package com.dorrira.modelduty.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelduty.model.AssignedDutyDetails;
import com.dorrira.modelduty.model.AssignedDutyLists;
import com.dorrira.modelduty.model.AssignedDutys;
import com.dorrira.modelduty.model.CommentAdds;
import com.dorrira.modelduty.model.Comments;
import com.dorrira.modelduty.model.ConfirmationCompleteds;
import com.dorrira.modelduty.model.DutyCommandLists;
import com.dorrira.modelduty.model.DutyCommandPageLists;
import com.dorrira.modelduty.model.DutyDetails;
import com.dorrira.modelduty.model.DutyOtherInfos;
import com.dorrira.modelduty.model.ExecutionUnits;
import com.dorrira.modelduty.model.RemindAdds;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Holds only static methods and the logger, so callers use it without creating an instance.
 */
public class DutyUtils {

    /**
     * Shared by every converter to report inputs that could not be mapped; nothing else is stored
     * between calls.
     */
    private static final Logger LOG = Logger.getLogger(DutyUtils.class.getName());

    /**
     * Returns the parsed AssignedDutyDetails, or a default AssignedDutyDetails when the text is
     * null, malformed or not a JSON object; the later converters follow the same steps for their
     * own type.
     */
    public static AssignedDutyDetails convertAssignedDutyDetails(String jsonString) {
        // The reader is declared as a resource, so it is closed on both the return path and the
        // exception path. A null jsonString makes the StringReader constructor throw
        // NullPointerException, and the catch below still handles it.
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<AssignedDutyDetails> personConverter = new JsonConverter<>(AssignedDutyDetails.class);
            // readObject accepts only a top-level JSON object, so input such as "[1,2]" or "42"
            // throws here and ends in the fallback. Mapping is driven by the target class passed
            // to the converter.
            AssignedDutyDetails assignedDutyDetails = personConverter.readFromJson(jsonReader.readObject());
            return assignedDutyDetails;
        } catch (Exception e) {
            // Only the input text is written to the log; the caught exception is not passed on, so
            // its type and stack trace are not recorded.
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            // A failed parse therefore reaches the caller as an object holding default field
            // values, which looks the same as a successful parse of an empty object.
            return new AssignedDutyDetails();
        }
    }

    /**
     * Same read, map and fallback steps as above, targeting AssignedDutyLists.
     */
    public static AssignedDutyLists convertAssignedDutyLists(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<AssignedDutyLists> personConverter = new JsonConverter<>(AssignedDutyLists.class);
            AssignedDutyLists assignedDutyLists = personConverter.readFromJson(jsonReader.readObject());
            return assignedDutyLists;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new AssignedDutyLists();
        }
    }

    /**
     * Same steps, targeting AssignedDutys; on failure a new AssignedDutys is returned.
     */
    public static AssignedDutys convertAssignedDutys(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<AssignedDutys> personConverter = new JsonConverter<>(AssignedDutys.class);
            AssignedDutys assignedDutys = personConverter.readFromJson(jsonReader.readObject());
            return assignedDutys;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new AssignedDutys();
        }
    }

    /**
     * Same steps, targeting ConfirmationCompleteds.
     */
    public static ConfirmationCompleteds convertConfirmationCompleteds(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ConfirmationCompleteds> personConverter = new JsonConverter<>(ConfirmationCompleteds.class);
            ConfirmationCompleteds confirmationCompleteds = personConverter.readFromJson(jsonReader.readObject());
            return confirmationCompleteds;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new ConfirmationCompleteds();
        }
    }

    /**
     * Same steps, targeting CommentAdds.
     */
    public static CommentAdds convertCommentAdds(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<CommentAdds> personConverter = new JsonConverter<>(CommentAdds.class);
            CommentAdds commentAdds = personConverter.readFromJson(jsonReader.readObject());
            return commentAdds;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new CommentAdds();
        }
    }

    /**
     * Same steps, targeting RemindAdds.
     */
    public static RemindAdds convertRemindAdds(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<RemindAdds> personConverter = new JsonConverter<>(RemindAdds.class);
            RemindAdds remindAdds = personConverter.readFromJson(jsonReader.readObject());
            return remindAdds;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new RemindAdds();
        }
    }

    /**
     * Same steps, targeting DutyDetails.
     */
    public static DutyDetails convertDutyDetails(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DutyDetails> personConverter = new JsonConverter<>(DutyDetails.class);
            DutyDetails dutyDetails = personConverter.readFromJson(jsonReader.readObject());
            return dutyDetails;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new DutyDetails();
        }
    }

    /**
     * Same steps, targeting DutyOtherInfos.
     */
    public static DutyOtherInfos convertDutyOtherInfos(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DutyOtherInfos> personConverter = new JsonConverter<>(DutyOtherInfos.class);
            DutyOtherInfos dutyOtherInfos = personConverter.readFromJson(jsonReader.readObject());
            return dutyOtherInfos;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new DutyOtherInfos();
        }
    }

    /**
     * Same steps, targeting Comments.
     */
    public static Comments convertComments(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<Comments> personConverter = new JsonConverter<>(Comments.class);
            Comments comments = personConverter.readFromJson(jsonReader.readObject());
            return comments;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new Comments();
        }
    }

    /**
     * Same steps, targeting ExecutionUnits.
     */
    public static ExecutionUnits convertExecutionUnits(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<ExecutionUnits> personConverter = new JsonConverter<>(ExecutionUnits.class);
            ExecutionUnits executionUnits = personConverter.readFromJson(jsonReader.readObject());
            return executionUnits;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new ExecutionUnits();
        }
    }

    /**
     * Same steps, targeting DutyCommandLists.
     */
    public static DutyCommandLists convertDutyCommandLists(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DutyCommandLists> personConverter = new JsonConverter<>(DutyCommandLists.class);
            DutyCommandLists dutyCommandLists = personConverter.readFromJson(jsonReader.readObject());
            return dutyCommandLists;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new DutyCommandLists();
        }
    }

    /**
     * Same steps, targeting DutyCommandPageLists; like the others, it does not check that the JSON
     * matches the class beyond what the converter itself enforces.
     */
    public static DutyCommandPageLists convertDutyCommandPageLists(String jsonString) {
        try (
                JsonReader jsonReader = Json.createReader(new StringReader(jsonString));) {
            JsonConverter<DutyCommandPageLists> personConverter = new JsonConverter<>(DutyCommandPageLists.class);
            DutyCommandPageLists dutyCommandPageLists = personConverter.readFromJson(jsonReader.readObject());
            return dutyCommandPageLists;
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.duty.convert: %s", "no convert jsonString:" + jsonString));
            return new DutyCommandPageLists();
        }
    }

    /**
     * Pattern test, not a parse: it needs exactly "code":0 or "code":1 with no space after
     * the colon, so "code": 0 fails, and "code":10 or "code":15 fail as no digit may follow.
     * A null input returns false.
     */
    public static boolean checkStringJson(String jsonString) {
        if (jsonString != null) {
            // The (?s) flag lets the dots match line breaks, so the key may appear on any line of
            // a multi-line body. The match is not limited to the top level: {"data":{"code":1}} or
            // a string value containing "code":0 also returns true. The lookahead rejects a
            // following digit, so "code":10 gives false while "code":0} gives true.
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                return true;
            }
        }
        // Reached for null input and for any text without a matching "code" entry. Callers cannot
        // tell these two cases apart from the result.
        return false;
    }

}
