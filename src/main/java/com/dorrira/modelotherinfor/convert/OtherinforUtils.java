/*
 * Turns a JSON reply string into one of five model types, and checks whether a reply carries a
 * code of 0 or 1. Each convert method reads the text as a single JSON object with javax.json, then
 * maps that object onto a new instance of the target class through Gluon's JsonConverter. No
 * convert method throws: any failure is logged at SEVERE with the input text and answered with a
 * freshly constructed instance. DocConnectDatas and DocConnectShows call checkStringJson on a
 * reply first, and only convert it if that check passes.
 */
package com.dorrira.modelotherinfor.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelotherinfor.model.DocConnectDatas;
import com.dorrira.modelotherinfor.model.DocConnectShows;
import com.dorrira.modelotherinfor.model.DocConnects;
import com.dorrira.modelotherinfor.model.OtherInforDocConnects;
import com.dorrira.modelotherinfor.model.OtherInfors;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Holds only static methods and the shared logger, so it keeps no other state between calls.
 */
public class OtherinforUtils {

	private static final Logger LOG = Logger.getLogger(OtherinforUtils.class.getName());

	public static DocConnectDatas convertDocConnectDatas(String jsonString) {
		DocConnectDatas docConnectDatas;
		// The catch also covers exceptions thrown while creating the reader, because a
		// try-with-resources catch spans the resource setup; the reader is closed before the catch
		// runs.
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<DocConnectDatas> jsonConverter = new JsonConverter<>(DocConnectDatas.class);
			// readObject fails on text that is not a single JSON object, such as an array or
			// malformed text, and that sends control to the catch.
			docConnectDatas = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			// The raw input is joined into the message, so a null input logs as the text null.
			LOG.log(Level.SEVERE, String.format("com.dorrira.otherinfor.convert: %s", "no convert jsonString:" + jsonString));
			// Either way the caller gets a non-null DocConnectDatas whose fields keep their Java
			// defaults: code 0, message and data null.
			if (jsonString != null) {
				docConnectDatas = new DocConnectDatas();
			} else {
				docConnectDatas = new DocConnectDatas();
			}
		}
		return docConnectDatas;
	}

	/**
	 * Follows the same read, map and fallback steps as convertDocConnectDatas, but targets
	 * DocConnects.
	 */
	public static DocConnects convertDocConnects(String jsonString) {
		DocConnects docConnects;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<DocConnects> jsonConverter = new JsonConverter<>(DocConnects.class);
			docConnects = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.otherinfor.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				docConnects = new DocConnects();
			} else {
				docConnects = new DocConnects();
			}
		}
		return docConnects;
	}
	
	/**
	 * Follows the same read, map and fallback steps, but targets OtherInfors.
	 */
	public static OtherInfors convertOtherInfors(String jsonString) {
		OtherInfors otherInfors;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<OtherInfors> jsonConverter = new JsonConverter<>(OtherInfors.class);
			otherInfors = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.otherinfor.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				otherInfors = new OtherInfors();
			} else {
				otherInfors = new OtherInfors();
			}
		}
		return otherInfors;
	}
	
	/**
	 * Follows the same read, map and fallback steps, but targets OtherInforDocConnects.
	 */
	public static OtherInforDocConnects convertOtherInforDocConnects(String jsonString) {
		OtherInforDocConnects otherInforDocConnects;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<OtherInforDocConnects> jsonConverter = new JsonConverter<>(OtherInforDocConnects.class);
			otherInforDocConnects = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.otherinfor.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				otherInforDocConnects = new OtherInforDocConnects();
			} else {
				otherInforDocConnects = new OtherInforDocConnects();
			}
		}
		return otherInforDocConnects;
	}
	
	/**
	 * A fallback DocConnectShows has data false, and haveFunctionAddDocConnect then reports that
	 * value.
	 */
	public static DocConnectShows convertDocConnectShows(String jsonString) {
		DocConnectShows docConnectShows;
		try (JsonReader reader = Json.createReader(new StringReader(jsonString))) {
			JsonConverter<DocConnectShows> jsonConverter = new JsonConverter<>(DocConnectShows.class);
			docConnectShows = jsonConverter.readFromJson(reader.readObject());
		} catch (Exception e) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.otherinfor.convert: %s", "no convert jsonString:" + jsonString));
			if (jsonString != null) {
				docConnectShows = new DocConnectShows();
			} else {
				docConnectShows = new DocConnectShows();
			}
		}
		return docConnectShows;
	}
	
	/**
	 * This is a plain pattern test, so spacing and following digits matter. {"code":0} passes,
	 * but {"code":12} and {"code": 0} with a space fail. A null input returns false.
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		// matches must cover the whole string, so the pattern is wrapped in .* on both sides, and
		// (?s) lets those parts span line breaks in a multi-line reply. Only text is searched, so
		// a "code" key nested anywhere in the reply also counts.
		if (jsonString != null && (jsonString.matches("(?s).*\"code\":[01](?!\\d).*"))) {
			res = true;
		}
		return res;
	}
}
