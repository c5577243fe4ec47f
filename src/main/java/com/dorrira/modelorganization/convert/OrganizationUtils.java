package com.dorrira.modelorganization.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelorganization.model.Organizations;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * description : create Convert Organization Operations
 */
public class OrganizationUtils {
	private static final Logger LOG = Logger.getLogger(OrganizationUtils.class.getName());
	
	/**
	 * description method used to convert jsonString(Organization) to object data type "Organizations".
	 * @param jsonString
	 * @return "Organizations" data type.
	 */
	public static Organizations convertOrganizations(String jsonString) {
		// Any failure, including null input (StringReader rejects null), is logged with the input
		// at SEVERE and yields an empty Organizations, so callers never receive null.
		Organizations org = null;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString));) {
			JsonConverter<Organizations> jsonConverter = new JsonConverter<>(Organizations.class);
			org = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.organization.convert: %s", "no convert jsonString:" + jsonString));
			if (null != jsonString) {
				org = new Organizations();
			} else {
				org = new Organizations();
			}
		}
		return org;
	}

	/**
	 * description method used to check whether jsonString has "code" 0 or 1 before converting it to object data type "Organizations".
	 * @param jsonString
	 * @return true if jsonString contains "code":0 or "code":1.
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		// Pattern test: no space is allowed after the colon, and codes such as 10 do not match.
		if (jsonString != null && jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
			res = true;
		}
		return res;
	}
}
