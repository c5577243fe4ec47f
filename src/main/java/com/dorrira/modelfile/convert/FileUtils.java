/*
 * Turns JSON response strings into three model types using Gluon's JsonConverter on a javax.json
 * object. When anything fails, each converter logs the input at SEVERE and returns a new
 * default-constructed instance, so a parse failure does not propagate to the caller.
 * checkStringJson is a separate regex test for a code field of 0 or 1.
 */
package com.dorrira.modelfile.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.file.digitalsignature.model.DigitalSignatureUpdates;
import com.dorrira.file.digitalsignature.model.DigitalSignatures;
import com.dorrira.modelfile.digitalsignature.model.FileDigitalSignatures;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class FileUtils {
	private static final Logger LOG = Logger.getLogger(FileUtils.class.getName());

	
	public static FileDigitalSignatures convertFileDigitalSignature(String jsonString) {
		FileDigitalSignatures fileObject = null;
		
		// The reader is opened inside the try, so a null input (the StringReader constructor
		// throws) and malformed JSON both reach the catch, and the reader is closed in either
		// case.
		try(JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			
			JsonConverter<FileDigitalSignatures> jsonConverter = new JsonConverter<FileDigitalSignatures>(FileDigitalSignatures.class);
			// readObject needs a top-level JSON object, so a response that is an array or a bare
			// value throws and falls back.
			fileObject = jsonConverter.readFromJson(reader.readObject());
			
		} catch (Exception e) {
			// The whole input string goes into the log, and the prefix is the same in all three
			// converters.
			LOG.log(Level.SEVERE, String.format("com.dorrira.file.convert: %s", "no convert jsonString:" + jsonString));
			
			if (FileUtils.checkStringJson(jsonString)) {
				fileObject = new FileDigitalSignatures();

			} else {
				fileObject = new FileDigitalSignatures();
			}
		}
		// On failure this is a fresh instance, and for FileDigitalSignatures that means code 0, a
		// null message and data false.
		return fileObject;
	}
	
	/**
	 * Follows the same try-and-fallback flow, for DigitalSignatures.
	 */
	public static DigitalSignatures convertDigitalSignature(String jsonString) {
		DigitalSignatures fileObject = null;
		
		try(JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			
			JsonConverter<DigitalSignatures> jsonConverter = new JsonConverter<DigitalSignatures>(DigitalSignatures.class);
			fileObject = jsonConverter.readFromJson(reader.readObject());
			
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.file.convert: %s", "no convert jsonString:" + jsonString));
			
			if (FileUtils.checkStringJson(jsonString)) {
				fileObject = new DigitalSignatures();

			} else {
				fileObject = new DigitalSignatures();
			}
		}
		return fileObject;
	}
	
	/**
	 * Follows the same try-and-fallback flow, for DigitalSignatureUpdates.
	 */
	public static DigitalSignatureUpdates convertDigitalSignatureUpdates(String jsonString) {
		DigitalSignatureUpdates fileObject = null;
		
		try(JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			
			JsonConverter<DigitalSignatureUpdates> jsonConverter = new JsonConverter<DigitalSignatureUpdates>(DigitalSignatureUpdates.class);
			fileObject = jsonConverter.readFromJson(reader.readObject());
			
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.file.convert: %s", "no convert jsonString:" + jsonString));
			
			if (FileUtils.checkStringJson(jsonString)) {
				fileObject = new DigitalSignatureUpdates();

			} else {
				fileObject = new DigitalSignatureUpdates();
			}
		}
		return fileObject;
	}

	/**
	 * This is a pattern test, not a parse. For example, "\"code\":0" matches but
	 * "\"code\": 0" with a space does not, nor does "\"code\":12", as no digit may follow. A
	 * null input gives false.
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;

		if (jsonString != null) {
			// (?s) lets the dots match newlines, so the key is found even in multi-line JSON, and
			// the leading and trailing .* are needed because matches() must cover the whole
			// string.
			if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
				res = true;
			}
		} else {
			res = false;
		}
		return res;
	}
}
