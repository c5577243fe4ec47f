package com.dorrira.filepicker.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.filepicker.model.AttachFileResponses;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class FilePickerUtils {
	private static final Logger LOG = Logger.getLogger(FilePickerUtils.class.getName());

	/**
	 * Plain pattern test rather than a parse: true only when the exact text "code":0 or "code":1
	 * (no space after the colon, no further digit) appears anywhere in the string. Null input
	 * returns false.
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		if (jsonString != null) {
			if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
				res = true;
			} else {
				res = false;
			}
		}
		return res;
	}

	/**
	 * Never returns null. If parsing fails for any reason, including null input, the result is an
	 * empty AttachFileResponses whose list is null.
	 */
	public static AttachFileResponses convertFileAttachRespones(String jsonString) {
		AttachFileResponses attachFileResponses = null;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<AttachFileResponses> jsonConverter = new JsonConverter<>(AttachFileResponses.class);
			attachFileResponses = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.task.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				attachFileResponses = new AttachFileResponses();
			} else {
				attachFileResponses = new AttachFileResponses();
			}
		}
		return attachFileResponses;
	}
}
