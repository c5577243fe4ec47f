/*
 * Decodes a drive response from JSON text and checks whether such text carries a code of 0 or 1.
 * Drives calls the check first and decodes only if it passes; decoding maps the parsed object onto
 * Drives with Gluon Connect's JsonConverter, and any failure yields an empty Drives rather than
 * null.
 */
package com.dorrira.modeldrive.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modeldrive.model.Drives;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class DriveUtils {
	private static final Logger LOG = Logger.getLogger(DriveUtils.class.getName());

	public static Drives convertDrive(String jsonString) {
		try (JsonReader jsonReader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<Drives> converter = new JsonConverter<>(Drives.class);
			// On any exception, including a null string or malformed JSON, control drops to the
			// catch block, which logs the input and falls through to return a new Drives with
			// unset fields.
			return converter.readFromJson(jsonReader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.drive.convert: %s", "no convert jsonString:" + jsonString));
		}
		if (jsonString != null) {
			return new Drives();
		}

		return new Drives();
	}

	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		// A null string always yields false.
		if (jsonString == null) {
			return res;
		}
		// Pattern test, not parsing: matches code 0 or 1 only when no space follows the colon.
		if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
			res = true;
		}
		return res;
	}
}
