/*
 * Converts history response strings into TaskHistoryDatas or SearchHistoryDatas through Gluon's
 * JsonConverter. It also screens raw strings for a code of 0 or 1, and the model classes convert
 * only when that check passes.
 */
package com.dorrira.modelhistory.convert;

import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelhistory.model.SearchHistoryDatas;
import com.dorrira.modelhistory.model.TaskHistoryDatas;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.json.Json;
import javax.json.JsonReader;

/**
 * Converts history JSON responses into their model objects.
 */
public class HistoryUtils {

	private static final Logger LOG = Logger.getLogger(HistoryUtils.class.getName());

	/**
	 * Any failure, such as a null string (the StringReader constructor throws), malformed JSON or
	 * a top level that is not an object, is logged with the raw text. The method then returns a
	 * new empty instance instead of throwing.
	 */
	public static TaskHistoryDatas convertTaskHistoryData(String jsonString) {
		try (JsonReader reader = Json.createReader(new StringReader(jsonString));) {
			JsonConverter<TaskHistoryDatas> jsonConverter = new JsonConverter<>(TaskHistoryDatas.class);
			return jsonConverter.readFromJson(reader.readObject());
		} catch (Exception ex) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.history.convert: %s", "no convert jsonString:" + jsonString));
		}
		return jsonString != null ? new TaskHistoryDatas() : new TaskHistoryDatas();
	}
	
	public static SearchHistoryDatas convertSearchHistoryData(String jsonString) {
		try (JsonReader reader = Json.createReader(new StringReader(jsonString));) {
			JsonConverter<SearchHistoryDatas> jsonConverter = new JsonConverter<>(SearchHistoryDatas.class);
			return jsonConverter.readFromJson(reader.readObject());
		} catch (Exception ex) {
			LOG.log(Level.SEVERE, String.format("com.dorrira.history.convert: %s", "no convert jsonString:" + jsonString));
		}
		return jsonString != null ? new SearchHistoryDatas() : new SearchHistoryDatas();
	}
	
	public static boolean checkStringJson(String jsonString) {
		boolean res = false;
		if (jsonString != null) {
			// (?s) lets .* span newlines, and matches() must cover the whole string, so .* sits at
			// both ends. The lookahead rejects "code":10, while "code":0 and "code":1 pass, and
			// "code": 1 with a space fails.
			if (jsonString.matches("(?s).*\"code\":[01](?!\\d).*")) {
				res = true;
		    }
		}
		return res;
	}
}
