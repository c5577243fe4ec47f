/*
 * Turns JSON text into one of five model classes, with one static method per class, and adds a
 * quick text check on a raw response. Each converter follows the same steps: it reads the string
 * as a single JSON object with javax.json, then lets Gluon Connect's JsonConverter fill an
 * instance of the target class. Any failure, from malformed text to a null string, is logged with
 * the whole input and replaced by a freshly constructed instance. Callers therefore get an object
 * instead of an exception.
 */
package com.dorrira.modelsatisfied.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelsatisfied.model.SatisfiedReviewAlls;
import com.dorrira.modelsatisfied.model.SatisfiedReviewByMonths;
import com.dorrira.modelsatisfied.model.SatisfiedReviewListSuggestionLists;
import com.dorrira.modelsatisfied.model.SatisfiedReviewTopLists;
import com.dorrira.modelsatisfied.model.SatisfiedReviewsListallunits;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class SatisfiedUtils {

    private static final Logger LOG = Logger.getLogger(SatisfiedUtils.class.getName());

    /**
     * Example: the text "[]" is a JSON array, so readObject throws, and the method logs and
     * returns new SatisfiedReviewAlls(). The same happens for null, because the StringReader
     * constructor throws NullPointerException, which the catch also takes.
     */
    public static SatisfiedReviewAlls convertSatisfiedReviewAlls(String jsonString){

        SatisfiedReviewAlls dataToReturn = null;
        // Try-with-resources closes the reader on both success and failure.
        try (final JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            final JsonObject jsonObject = reader.readObject();
            final JsonConverter<SatisfiedReviewAlls> jsonConverter = new JsonConverter<>(
                    SatisfiedReviewAlls.class);
            dataToReturn = jsonConverter.readFromJson(jsonObject);
        } catch (Exception ex) {
            // The full input string goes into the SEVERE log message, so long responses appear
            // there in full.
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s",
                    "no convert jsonString:"+jsonString));
            // The fallback is built by the no-argument constructor, so its fields hold whatever
            // defaults that class sets.
            dataToReturn = new SatisfiedReviewAlls();
        }
        return dataToReturn;
    }

    /**
     * Same read, convert and fallback steps as convertSatisfiedReviewAlls, targeting
     * SatisfiedReviewListSuggestionLists.
     */
    public static SatisfiedReviewListSuggestionLists convertSatisfiedReviewListSuggestionLists(String jsonString){

        SatisfiedReviewListSuggestionLists dataToReturn = null;
        try (final JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            final JsonObject jsonObject = reader.readObject();
            final JsonConverter<SatisfiedReviewListSuggestionLists> jsonConverter = new JsonConverter<>(
                    SatisfiedReviewListSuggestionLists.class);
            dataToReturn = jsonConverter.readFromJson(jsonObject);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s",
                    "no convert jsonString:"+jsonString));
            dataToReturn = new SatisfiedReviewListSuggestionLists();
        }
        return dataToReturn;
    }

    /**
     * Same steps as convertSatisfiedReviewAlls, targeting SatisfiedReviewByMonths.
     */
    public static SatisfiedReviewByMonths convertSatisfiedReviewByMonths(String jsonString){

        SatisfiedReviewByMonths dataToReturn = null;
        try (final JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            final JsonObject jsonObject = reader.readObject();
            final JsonConverter<SatisfiedReviewByMonths> jsonConverter = new JsonConverter<>(
                    SatisfiedReviewByMonths.class);
            dataToReturn = jsonConverter.readFromJson(jsonObject);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s",
                    "no convert jsonString:"+jsonString));
            dataToReturn = new SatisfiedReviewByMonths();
        }
        return dataToReturn;
    }

    /**
     * Same steps as convertSatisfiedReviewAlls, targeting SatisfiedReviewTopLists.
     */
    public static SatisfiedReviewTopLists convertSatisfiedReviewTopLists(String jsonString){

        SatisfiedReviewTopLists dataToReturn = null;
        try (final JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            final JsonObject jsonObject = reader.readObject();
            final JsonConverter<SatisfiedReviewTopLists> jsonConverter = new JsonConverter<>(
                    SatisfiedReviewTopLists.class);
            dataToReturn = jsonConverter.readFromJson(jsonObject);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s",
                    "no convert jsonString:"+jsonString));
            dataToReturn = new SatisfiedReviewTopLists();
        }
        return dataToReturn;
    }

    /**
     * Same steps as convertSatisfiedReviewAlls, targeting SatisfiedReviewsListallunits.
     */
    public static SatisfiedReviewsListallunits convertSatisfiedReviewsListallunits(String jsonString){

        SatisfiedReviewsListallunits dataToReturn = null;
        try (final JsonReader reader = Json.createReader(new StringReader(jsonString))) {
            final JsonObject jsonObject = reader.readObject();
            final JsonConverter<SatisfiedReviewsListallunits> jsonConverter = new JsonConverter<>(
                    SatisfiedReviewsListallunits.class);
            dataToReturn = jsonConverter.readFromJson(jsonObject);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s",
                    "no convert jsonString:"+jsonString));
            dataToReturn = new SatisfiedReviewsListallunits();
        }
        return dataToReturn;
    }

    /**
     * Plain text test on the raw text, not a JSON parse. The key and value must appear with
     * no space around the colon, and the match can come from any nested object. For example,
     * "\"code\":10" and "\"code\": 0" with a space fail. Null gives false.
     */
    public static boolean checkStringJson(String result){
        boolean res = false;
        if(result != null){
            // The (?s) flag lets . cross line breaks, so multi-line text still matches. The (?!\d)
            // guard allows exactly one digit, so "code":0 and "code":1 both pass. The status test
            // is a plain substring search with no such guard, so "status":1 passes, and so does
            // "status":12.
            if(result.matches("(?s).*\"code\":[01](?!\\d).*")||
                    result.contains("\"status\":1")){
                res = true;
            }
        }
        return res;
    }
}
