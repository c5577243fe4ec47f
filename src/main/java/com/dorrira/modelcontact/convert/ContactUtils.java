/*
 * Turns raw JSON response text from contact calls into contact model objects. checkStringJson is a
 * quick text test for a code of 0 or 1, separate from parsing. Each convert method reads the text
 * as a JSON object with javax.json, maps it onto its class with Gluon's JsonConverter, and on any
 * failure logs the whole string at SEVERE and returns a new empty instance instead of throwing.
 */
package com.dorrira.modelcontact.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelcontact.model.ContactActives;
import com.dorrira.modelcontact.model.ContactAddEdits;
import com.dorrira.modelcontact.model.ContactDetails;
import com.dorrira.modelcontact.model.ContactGroupAddEdits;
import com.dorrira.modelcontact.model.ContactGroupDeletes;
import com.dorrira.modelcontact.model.ContactLists;
import com.dorrira.modelcontact.model.UnitGroupLists;
import com.dorrira.modelcontact.model.UnitOrgLists;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * tiện ích của contact
 */
public class ContactUtils {

    /**
     * Shared by every convert method for parse-failure logging.
     */
    private static final Logger LOG = Logger.getLogger(ContactUtils.class.getName());

      /**
     * Kiểm tra chuỗi json có chứa "code":0 hoặc "code":1
     * @param jsonString chuỗi json response
     * @return true nếu chuỗi khác null và có code 0 hoặc 1
     */
    public static boolean checkStringJson(String jsonString) {
        // This is a pattern test, not a JSON parse. It matches only with no space after the
        // colon and no further digit. For example, {"code": 0} and {"code":12} give false. A
        // "code":0 inside a nested object or a string value also counts.
        boolean res = false;
        // A null string gives false instead of a NullPointerException.
        if (jsonString != null) {
            // (?s) lets the dot cross line breaks, so pretty-printed JSON still matches, and
            // because matches() must cover the whole string the pattern is wrapped in .* on both
            // sides. For example, {"code":1,"data":[]} gives true, while {"code":01} fails at the
            // lookahead.
            if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
                res = true;
            }
        }
        return res;
    }
    
    /**
     * readObject needs a top-level JSON object, so an array, malformed text or an empty string
     * throws and lands in the catch. A null string also lands there, since new StringReader(null)
     * throws inside the resource header, which this catch still covers.
     */
    public static ContactActives convertContactActives(String jsonString) {
        ContactActives p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactActives> converter = new JsonConverter<>(ContactActives.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            // The full response text goes into the message, so a large response is logged in full.
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            // Callers get an object with default field values rather than an exception, so the
            // return alone cannot tell a failed parse from an empty response.
            p = new ContactActives();
        }
        return p;
    }
    
    
     /**
      * Same read, map and fallback as convertContactActives, for ContactAddEdits.
      */
     public static ContactAddEdits convertContactAddEdits(String jsonString) {
        ContactAddEdits p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactAddEdits> converter = new JsonConverter<>(ContactAddEdits.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new ContactAddEdits();
        }
        return p;
    }
     
      /**
       * Same pattern for ContactDetails; any failure returns a new empty ContactDetails.
       */
      public static ContactDetails convertContactDetails(String jsonString) {
        ContactDetails p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactDetails> converter = new JsonConverter<>(ContactDetails.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new ContactDetails();
        }
        return p;
    }
      
       /**
        * Same pattern for ContactGroupAddEdits, with an empty instance on failure.
        */
       public static ContactGroupAddEdits convertContactGroupAddEdits(String jsonString) {
        ContactGroupAddEdits p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactGroupAddEdits> converter = new JsonConverter<>(ContactGroupAddEdits.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new ContactGroupAddEdits();
        }
        return p;
    }
       
        /**
         * Same pattern for ContactGroupDeletes, with an empty instance on failure.
         */
        public static ContactGroupDeletes convertContactGroupDeletes(String jsonString) {
        ContactGroupDeletes p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactGroupDeletes> converter = new JsonConverter<>(ContactGroupDeletes.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new ContactGroupDeletes();
        }
        return p;
    }
        
      /**
       * Same pattern for ContactLists, with an empty instance on failure.
       */
      public static ContactLists convertContactLists(String jsonString) {
        ContactLists p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<ContactLists> converter = new JsonConverter<>(ContactLists.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new ContactLists();
        }
        return p;
    }  
      
      /**
       * Same pattern for UnitGroupLists, with an empty instance on failure.
       */
      public static UnitGroupLists convertUnitGroupLists(String jsonString) {
        UnitGroupLists p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UnitGroupLists> converter = new JsonConverter<>(UnitGroupLists.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new UnitGroupLists();
        }
        return p;
    }
      
        /**
         * Same pattern for UnitOrgLists, with an empty instance on failure.
         */
        public static UnitOrgLists convertUnitOrgLists(String jsonString) {
        UnitOrgLists p = null;
        try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
            JsonConverter<UnitOrgLists> converter = new JsonConverter<>(UnitOrgLists.class);
            p = converter.readFromJson(jsonReader.readObject());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, String.format("com.dorrira.contact.convert: %s", "no convert jsonString:" + jsonString));
            p = new UnitOrgLists();
        }
        return p;
    }
      
      
}
