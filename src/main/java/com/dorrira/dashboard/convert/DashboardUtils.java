/*
 * Turns JSON response text into dashboard model objects, with one static method per model type
 * that all follow the same steps: read the text as a single JSON object, hand it to a Gluon
 * JsonConverter bound to that type, and return what it builds. When any step fails, the method
 * logs the input text at SEVERE and returns a newly constructed instance of the type, so a failure
 * reaches the caller as an object and not as an exception. The converters share only the logger
 * and need no call order. checkStringJson stands apart and tests the raw text for a "code" of 0 or
 * 1 without parsing it.
 */
package com.dorrira.dashboard.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.dashboard.model.DetailPrimarys;
import com.dorrira.dashboard.model.DutyRemindListCount;
import com.dorrira.dashboard.model.EvaluationBriefs;
import com.dorrira.dashboard.model.EvaluationOfficals;
import com.dorrira.dashboard.model.HotlineLists;
import com.dorrira.dashboard.model.ProfileISOCounts;
import com.dorrira.dashboard.model.StatisticBriefFields;
import com.dorrira.dashboard.model.StatisticBriefLists;
import com.dorrira.dashboard.model.StatisticBriefs;
import com.dorrira.dashboard.model.StatisticDepartments;
import com.dorrira.dashboard.model.StatisticEvaluates;
import com.dorrira.dashboard.model.StatisticLists;
import com.dorrira.dashboard.model.StatisticOrganizations;
import com.dorrira.dashboard.model.StatisticalPieCharts;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Has only static members, and the logger is the only state kept between calls.
 */
public class DashboardUtils {
    
    /**
     * Named after the class, so java.util.logging settings for this class name control where the
     * SEVERE conversion messages go.
     */
    private final static Logger LOG = Logger.getLogger(DashboardUtils.class.getName());

    /**
     * Template for every converter below; with the same input, each of them behaves as traced
     * here.
     */
    public static DetailPrimarys convertDetailPrimarys(String jsonString) {
        DetailPrimarys res;
        // If jsonString is null, new StringReader throws NullPointerException in this resource
        // header. try-with-resources sends that to the catch below, so null input takes the
        // fallback path. The reader is closed on both paths.
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            // A new converter is built on each call and bound to the target class, which fixes the
            // type readFromJson returns.
            JsonConverter<DetailPrimarys> converter = new JsonConverter<>(DetailPrimarys.class);
            // readObject accepts only a top-level object. Empty text, broken JSON or an array such
            // as [1,2] throws here, and the method returns an empty DetailPrimarys.
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            // Only the input text goes into the message, not the exception. For input abc the line
            // reads com.dorrira.dashboard.convert: no convert jsonString:abc.
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            // Default-constructed instance, so the return value is assigned on the failure path as
            // well.
            res = new DetailPrimarys();
        }
        return res;
    }
    
    /**
     * Same parse-then-map steps, targeting DutyRemindListCount, with an empty instance on failure.
     */
    public static DutyRemindListCount convertDutyRemindListCount(String jsonString) {
        DutyRemindListCount res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<DutyRemindListCount> converter = new JsonConverter<>(DutyRemindListCount.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new DutyRemindListCount();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticalPieCharts. Failure looks the same to the caller as valid JSON that
     * fills nothing.
     */
    public static StatisticalPieCharts convertStatisticalPieCharts(String jsonString) {
        StatisticalPieCharts res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticalPieCharts> converter = new JsonConverter<>(StatisticalPieCharts.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticalPieCharts();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticBriefFields. The input must be one JSON object, not an array of
     * them.
     */
    public static StatisticBriefFields convertStatisticBriefFields(String jsonString) {
        StatisticBriefFields res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticBriefFields> converter = new JsonConverter<>(StatisticBriefFields.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticBriefFields();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticBriefLists. Even list-shaped data has to arrive wrapped in a
     * top-level object, because readObject rejects an array.
     */
    public static StatisticBriefLists convertStatisticBriefLists(String jsonString) {
        StatisticBriefLists res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticBriefLists> converter = new JsonConverter<>(StatisticBriefLists.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticBriefLists();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticBriefs, with the same log text on failure.
     */
    public static StatisticBriefs convertStatisticBriefs(String jsonString) {
        StatisticBriefs res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticBriefs> converter = new JsonConverter<>(StatisticBriefs.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticBriefs();
        }
        return res;
    }
    /**
     * Same steps for StatisticDepartments. Null, empty or malformed text gives a
     * default-constructed StatisticDepartments.
     */
    public static StatisticDepartments convertStatisticDepartments(String jsonString) {
        StatisticDepartments res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticDepartments> converter = new JsonConverter<>(StatisticDepartments.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticDepartments();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticLists. The top-level value must be an object.
     */
    public static StatisticLists convertStatisticLists(String jsonString) {
        StatisticLists res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticLists> converter = new JsonConverter<>(StatisticLists.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticLists();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticOrganizations, with a fallback to a new empty instance.
     */
    public static StatisticOrganizations convertStatisticOrganizations(String jsonString) {
        StatisticOrganizations res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticOrganizations> converter = new JsonConverter<>(StatisticOrganizations.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticOrganizations();
        }
        return res;
    }
    
    /**
     * Same steps for StatisticEvaluates. The log message does not name the target type, so the
     * only clue to which converter failed is the input text.
     */
    public static StatisticEvaluates convertStatisticEvaluates(String jsonString) {
        StatisticEvaluates res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<StatisticEvaluates> converter = new JsonConverter<>(StatisticEvaluates.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new StatisticEvaluates();
        }
        return res;
    }
    
    /**
     * Same steps for ProfileISOCounts, returning an empty instance on any failure.
     */
    public static ProfileISOCounts convertProfileISOCounts(String jsonString) {
        ProfileISOCounts res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ProfileISOCounts> converter = new JsonConverter<>(ProfileISOCounts.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new ProfileISOCounts();
        }
        return res;
    }
    
    /**
     * Same steps for HotlineLists. A top-level JSON array makes readObject throw and gives an
     * empty HotlineLists.
     */
    public static HotlineLists convertHotlineLists(String jsonString) {
        HotlineLists res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<HotlineLists> converter = new JsonConverter<>(HotlineLists.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            res = new HotlineLists();
        }
        return res;
    }
    
    /**
     * Same steps for EvaluationBriefs, but the failure path branches on null input.
     */
    public static EvaluationBriefs convertEvaluationBriefs(String jsonString) {
        EvaluationBriefs res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<EvaluationBriefs> converter = new JsonConverter<>(EvaluationBriefs.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            // Both branches construct the same empty EvaluationBriefs, so null and malformed input
            // end the same way.
            if (jsonString != null)
                res = new EvaluationBriefs();
            else
                res = new EvaluationBriefs();
        }
        return res;
    }
    
    /**
     * Same steps for EvaluationOfficals, with the same null branch on failure.
     */
    public static EvaluationOfficals convertEvaluationOfficals(String jsonString) {
        EvaluationOfficals res;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<EvaluationOfficals> converter = new JsonConverter<>(EvaluationOfficals.class);
            res = converter.readFromJson(reader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.dashboard.convert: %s", "no convert jsonString:" + jsonString));
            // Either branch yields a new EvaluationOfficals, so the null test does not change the
            // result.
            if (jsonString != null)
                res = new EvaluationOfficals();
            else
                res = new EvaluationOfficals();
        }
        return res;
    }
    
    // True when the response carries a "code" of 0 or 1.
    public static boolean checkStringJson(String jsonString) {
        // Plain pattern test on the raw text, not a parse. "code": 0 with a space after the
        // colon gives false, and so does "code":10. A "code" key nested anywhere in the text
        // also counts.
        boolean res = false;
        // String.matches on null would throw NullPointerException, so null returns false. The (?s)
        // flag lets .* cross line breaks, which keeps pretty-printed multi-line responses
        // matchable.
        if (jsonString != null)
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*"))
                res = true;
        // For {"code":1,"msg":"ok"} the pattern finds "code":1 followed by a comma, which is not a
        // digit, and the method returns true. For {"code":2} it returns false.
        return res;
    }
}
