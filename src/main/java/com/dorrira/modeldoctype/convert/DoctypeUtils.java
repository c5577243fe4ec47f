/*
 * Turns a JSON reply text into a DocTypes object, and tests whether a reply carries a code of 0 or
 * 1 before conversion is tried.
 */
package com.dorrira.modeldoctype.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modeldoctype.model.DocTypes;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class DoctypeUtils {

	private static final Logger LOG = Logger.getLogger(DoctypeUtils.class.getName());

	/**
	 * Parses the text as one JSON object and maps it onto DocTypes with Gluon's JsonConverter. Any
	 * failure, including null input or text that is not an object, is logged at SEVERE with the
	 * text and returns a new DocTypes whose code is 0 and whose message and data are null.
	 */
	public static DocTypes convertDocType(String jsonString) {
		try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
			JsonObject jsonObject = jsonReader.readObject();
			JsonConverter<DocTypes> converter = new JsonConverter<>(DocTypes.class);
			return converter.readFromJson(jsonObject);
		} catch (Exception ex) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.doctype.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				return new DocTypes();
			} else {
				return new DocTypes();
			}
		}
	}

	/**
	 * Pattern test with no spacing allowed: "\"code\": 0" gives false, and so does "\"code\":12", as
	 * no digit may follow the 0 or 1.
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		if (jsonString != null && jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
			res = true;
		}
		return res;
	}
}
