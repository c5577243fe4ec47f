/*
 * Turns JSON text into the job model objects and offers a quick text test for a status code. Each
 * convert method follows one path: it wraps the string in a StringReader, reads it with javax.json
 * as one top-level object, and hands it to a Gluon JsonConverter bound to the target class, which
 * fills a new instance. The methods share no state except the logger and keep nothing between
 * calls, so they can be called in any order. checkStringJson stands apart, and no converter calls
 * it.
 */
package com.dorrira.modeljob.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.job.model.Exchanges;
import com.dorrira.job.model.ISODocs;
import com.dorrira.job.model.JobCycles;
import com.dorrira.job.model.JobDetails;
import com.dorrira.job.model.Jobs;
import com.dorrira.job.model.SignalJobs;

import java.io.StringReader;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class JobUtils {

    /**
     * Shared by every converter to record failed conversions at SEVERE level.
     */
    private static final Logger LOG = Logger.getLogger(JobUtils.class.getName());

    /**
     * Returns true when "code":0 or "code":1 appears anywhere in the text, because the text is
     * matched, not parsed; for example '{"data":{"code":1}}' and '{"msg":"\"code\":0"}' both give
     * true, and '{"code":2}' gives false.
     */
    public static boolean checkStringJson(String jsonString) {
        boolean res = false;
        // Plain pattern test with no parsing. The digit must follow the colon directly, so
        // "code": 0 with a space fails, and a further digit after 0 or 1, as in "code":10 or
        // "code":12, also fails. Null gives false.
        if (jsonString != null && Pattern.compile("\"code\":[01](?![0-9])").matcher(jsonString).find()) {
            res = true;
        }
        return res;
    }

    public static Jobs convertJobs(String jsonString) {
        Jobs jobs;
        // A null string makes the StringReader constructor throw a NullPointerException, which the
        // catch below handles like any parse failure; try-with-resources closes the reader on both
        // paths.
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Jobs> jsonConverter = new JsonConverter<>(Jobs.class);
            // readObject throws if the top-level value is not an object, so input such as '[1,2]'
            // also ends in the fallback.
            jobs = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            // The whole input string goes into the log message, so a large payload gives a long
            // log entry.
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            // Both branches build the same default-constructed Jobs, so the return value does not
            // mark the failure; only the SEVERE log entry records it.
            if (jsonString != null) {
                jobs = new Jobs();
            } else {
                jobs = new Jobs();
            }
        }
        return jobs;
    }

    /**
     * Same read, convert and fallback path as convertJobs, bound to JobDetails.
     */
    public static JobDetails convertJobDetails(String jsonString) {
        JobDetails jobDetails;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<JobDetails> jsonConverter = new JsonConverter<>(JobDetails.class);
            jobDetails = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                jobDetails = new JobDetails();
            } else {
                jobDetails = new JobDetails();
            }
        }
        return jobDetails;
    }

    /**
     * Same path as convertJobs, bound to JobCycles; a failure returns a new JobCycles.
     */
    public static JobCycles convertJobCycles(String jsonString) {
        JobCycles jobCycles;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<JobCycles> jsonConverter = new JsonConverter<>(JobCycles.class);
            jobCycles = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                jobCycles = new JobCycles();
            } else {
                jobCycles = new JobCycles();
            }
        }
        return jobCycles;
    }

    /**
     * Same path as convertJobs, bound to ISODocs.
     */
    public static ISODocs convertISODocs(String jsonString) {
        ISODocs isoDocs;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ISODocs> jsonConverter = new JsonConverter<>(ISODocs.class);
            isoDocs = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                isoDocs = new ISODocs();
            } else {
                isoDocs = new ISODocs();
            }
        }
        return isoDocs;
    }

    /**
     * Same path as convertJobs, bound to Exchanges; the local variable holds an Exchanges despite
     * its name.
     */
    public static Exchanges convertExchanges(String jsonString) {
        Exchanges jobCycles;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<Exchanges> jsonConverter = new JsonConverter<>(Exchanges.class);
            jobCycles = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            if (jsonString != null) {
                jobCycles = new Exchanges();
            } else {
                jobCycles = new Exchanges();
            }
        }
        return jobCycles;
    }

    /**
     * Same path as convertJobs, bound to SignalJobs.
     */
    public static SignalJobs convertSignalJobs(String jsonString) {
        SignalJobs signalJobs;
        try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<SignalJobs> jsonConverter = new JsonConverter<>(SignalJobs.class);
            signalJobs = jsonConverter.readFromJson(reader.readObject());
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
            // Either branch yields a fresh SignalJobs, so callers get an object whether or not the
            // input parsed.
            if (jsonString != null) {
                signalJobs = new SignalJobs();
            } else {
                signalJobs = new SignalJobs();
            }
        }
        return signalJobs;
    }
}
