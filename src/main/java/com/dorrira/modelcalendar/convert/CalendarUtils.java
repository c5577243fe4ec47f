/*
 * Turns JSON text into the calendar model objects. Each convert method follows the same path: it
 * wraps the string in a StringReader, reads one top-level JSON object with javax.json, and hands
 * that object to a Gluon Connect JsonConverter bound to the target class. Any exception along the
 * way is logged at SEVERE with the raw input, and the method returns a newly constructed instance
 * instead of throwing. The only state the methods share is the logger. checkStringJson is
 * separate: it tests the raw text for a "code" of 0 or 1 and a non-empty "data".
 */
package com.dorrira.modelcalendar.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelcalendar.model.CalendarResponses;
import com.dorrira.modelcalendar.model.Calendars;
import com.dorrira.modelcalendar.model.ChaiMains;
import com.dorrira.modelcalendar.model.CreateCalendars;
import com.dorrira.modelcalendar.model.DayHaveCalendars;
import com.dorrira.modelcalendar.model.LocationMeetings;
import com.dorrira.modelcalendar.model.MonthCells;
import com.dorrira.modelcalendar.model.NumberGenerateInfos;
import com.dorrira.modelcalendar.model.Participants;
import com.dorrira.modelcalendar.model.PermissionRegisterCalendars;
import com.dorrira.modelcalendar.model.TypeCalendars;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class CalendarUtils {

    /**
     * One logger shared by every converter; the failure branches are its only writers.
     */
    private static final Logger LOG = Logger.getLogger(CalendarUtils.class.getName());

    //<editor-fold defaultstate="collapsed" desc="Convert Response">
    public static CalendarResponses convertCalendarResponses(String jsonString) {
        CalendarResponses rs;

        // The reader is built inside the resource header, so a null jsonString fails here.
        // StringReader calls length() on its argument, which throws a NullPointerException, and
        // the catch below handles it like a parse error. The reader is closed on both paths.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CalendarResponses> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(CalendarResponses.class);
            // readObject accepts only an object at the top level. A bare array such as "[1,2]", a
            // scalar or broken text throws and falls to the catch, so a list payload must come
            // wrapped in an object.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            // Only the input string is logged, not the exception. A failure can therefore be told
            // apart from valid input only by this log line or by the default state of the returned
            // object.
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            // Both branches of the condition build the same default object, so null and non-null
            // input get the same kind of result.
            rs = jsonString != null ? new CalendarResponses() : new CalendarResponses();
        }
        return rs;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Calendar Response">
    public static Calendars convertCalendars(String jsonString) {
        Calendars rs;

        // Same pattern as convertCalendarResponses; null or non-object input ends in the catch
        // block.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Calendars> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(Calendars.class);
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            // Failure result is a default-constructed Calendars, whatever the input was.
            rs = jsonString != null ? new Calendars() : new Calendars();
        }
        return rs;
    }

    //</editor-fold>
    public static MonthCells convertMonthCells(String jsonString) {
        MonthCells rs;

        // Month cell JSON follows the same read-then-map sequence; the converter is created anew
        // on every call.
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<MonthCells> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(MonthCells.class);
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            // A parse failure returns an empty MonthCells rather than null.
            rs = jsonString != null ? new MonthCells() : new MonthCells();
        }
        return rs;
    }

    //<editor-fold defaultstate="collapsed" desc="Chai Mains">
    public static ChaiMains convertChaiMains(String jsonString) {
        ChaiMains rs;

        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ChaiMains> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(ChaiMains.class);
            // Mapping depends on the properties JsonConverter finds on ChaiMains.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new ChaiMains() : new ChaiMains();
        }
        return rs;
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Create Calendars">
    public static CreateCalendars convertCreateCalendars(String jsonString) {
        CreateCalendars rs;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<CreateCalendars> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(CreateCalendars.class);
            // CreateCalendars is mapped from the top-level object in the same way.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new CreateCalendars() : new CreateCalendars();
        }
        return rs;
    }

    //</editor-fold>
    public static LocationMeetings convertLocationMeetings(String jsonString) {
        LocationMeetings rs;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<LocationMeetings> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(LocationMeetings.class);
            // LocationMeetings is parsed with the same fallback to a fresh instance.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new LocationMeetings() : new LocationMeetings();
        }
        return rs;
    }

    public static NumberGenerateInfos convertNumberGenerateInfos(String jsonString) {
        NumberGenerateInfos rs;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<NumberGenerateInfos> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(NumberGenerateInfos.class);
            // NumberGenerateInfos is filled from the parsed object by the converter.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new NumberGenerateInfos() : new NumberGenerateInfos();
        }
        return rs;
    }

    public static Participants convertParticipants(String jsonString) {
        Participants rs;

        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Participants> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(Participants.class);
            // On failure the Participants result is a plain new instance.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new Participants() : new Participants();
        }
        return rs;
    }

    public static PermissionRegisterCalendars convertPermissionRegisterCalendars(String jsonString) {
        PermissionRegisterCalendars rs;

        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<PermissionRegisterCalendars> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(PermissionRegisterCalendars.class);
            // PermissionRegisterCalendars is the only converter here that marks a failure inside
            // the returned object.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new PermissionRegisterCalendars() : new PermissionRegisterCalendars();
            // Only non-null input gets the -1 code. For example, "{bad" returns code -1, while
            // null keeps whatever code the default constructor leaves.
            if (jsonString != null) {
                rs.setCode(-1);
            }
        }
        return rs;
    }

    public static TypeCalendars convertTypeCalendars(String jsonString) {
        TypeCalendars rs;

        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<TypeCalendars> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(TypeCalendars.class);
            // TypeCalendars is read by the same try-with-resources pattern.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new TypeCalendars() : new TypeCalendars();
        }
        return rs;
    }

    public static DayHaveCalendars convertDayHaveCalendars(String jsonString) {
        DayHaveCalendars rs;

        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<DayHaveCalendars> jsonConverterObstacle;
            jsonConverterObstacle = new JsonConverter<>(DayHaveCalendars.class);
            // DayHaveCalendars is parsed the same way and gets the same default on failure.
            rs = jsonConverterObstacle.readFromJson(jsonReader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.calendar.convert: %s", "no convert jsonString:" + jsonString));
            rs = jsonString != null ? new DayHaveCalendars() : new DayHaveCalendars();
        }
        return rs;
    }

    /**
     * Checks the raw text, not parsed JSON, so a "code" key in a nested object counts too. Traced
     * cases: {"code":0,"data":[1]} gives true, {"code":1,"data":""} gives false, {"code":2} gives
     * false, and null gives false.
     */
    public static boolean checkStringJson(String jsonString) {
        boolean res;
        // Starts as false, so every path that misses a check returns false.
        res = false;

        if (jsonString != null) {
            // This is a plain pattern test. Whitespace after the colon, as in "code": 0, does
            // not match. A longer number that starts with 0 or 1 does not match either, so
            // "code":12 is refused.
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                // This test is also literal text. An empty data value written with a space, as in
                // "data": "", is not found, so such a string still passes.
                if (!jsonString.contains("\"data\":\"\"")) {
                    res = true;
                }
            }
        }

        return res;
    }
}
