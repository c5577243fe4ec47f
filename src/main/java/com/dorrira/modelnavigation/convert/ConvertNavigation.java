package com.dorrira.modelnavigation.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelnavigation.model.JobMenuLists;
import com.dorrira.modelnavigation.model.LabelMenus;

import java.io.StringReader;
import java.util.regex.Pattern;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

public class ConvertNavigation {

	private static final Logger LOG = Logger.getLogger(ConvertNavigation.class.getName());

	/**
	 * This convert string json to object
	 * 
	 * @param jsonString
	 *            ; string json
	 * @return
	 */
	public static LabelMenus convertNavigation(String jsonString) {
		// Never throws for bad input. A null or malformed string, or any conversion error, is
		// logged and replaced by a new LabelMenus whose data is null.
		LabelMenus labelMenus;
		try {
			JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
			try {
				JsonConverter<LabelMenus> jcList = new JsonConverter<LabelMenus>(LabelMenus.class);
				labelMenus = jcList.readFromJson(jsonReader.readObject());
			} finally {
				if (jsonReader != null) {
					jsonReader.close();
				}
			}
		} catch (Exception e2) {
			// The whole input string is written into the log message.
			LOG.log(Level.SEVERE, String.format("com.dorrira.navigation.convert: %s", "no convert jsonString:" + jsonString));
			labelMenus = new LabelMenus();
		}
		return labelMenus;
	}

	/**
	 * This convert string json to object
	 * 
	 * @param jsonString
	 *            ; string json
	 * @return
	 */
	public static JobMenuLists convertNavigationJobMenuLists(String jsonString) {
		// Same fallback as above: a new JobMenuLists whose getData() returns null.
		JobMenuLists jobMenuLists;
		try {
			JsonReader jsonReader = Json.createReader(new StringReader(jsonString));
			try {
				JsonConverter<JobMenuLists> jcList = new JsonConverter<JobMenuLists>(JobMenuLists.class);
				jobMenuLists = jcList.readFromJson(jsonReader.readObject());
			} finally {
				if (jsonReader != null) {
					jsonReader.close();
				}
			}
		} catch (Exception e2) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.navigation.convert: %s", "no convert jsonString:" + jsonString));
			jobMenuLists = new JobMenuLists();
		}
		return jobMenuLists;
	}
	
	/**
	 * Check whether string json contains code 0 or 1
	 * @param jsonString ; string json
	 * @return
	 */
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		if(jsonString != null) {
			// Pattern test, not a parse. Whitespace around the colon is allowed, and a code such as
			// 10 or 12 does not pass.
			if(Pattern.compile("\"code\"\\s*:\\s*[01](?!\\d)").matcher(jsonString).find()) {
				res = true;
			}
		}
		return res;
	}
}
