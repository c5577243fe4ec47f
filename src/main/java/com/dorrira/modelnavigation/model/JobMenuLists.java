/*
 * Holds the code, message and data fields of a job menu JSON response and turns job menu data into
 * LabelMenu entries. getLabelMenusGluonConnect reads cached JSON from a database column first; on
 * a miss it starts a NavigationSync through RepositoryData, otherwise it converts the cache and
 * appends label menus to the caller's list. countJobMenu requests fresh data from
 * NavigationService and returns a list that is filled once, when the response value changes, by a
 * listener that then detaches itself.
 */
package com.dorrira.modelnavigation.model;

import com.gluonhq.connect.GluonObservableObject;
import com.gluonhq.connect.converter.JsonConverter;
import com.dorrira.modelnavigation.Repository.RepositoryData;
import com.dorrira.modelnavigation.convert.ConvertNavigation;
import com.dorrira.modelnavigation.service.NavigationService;
import com.dorrira.navigation.model.JobMenu;
import com.dorrira.navigation.model.JobMenuList;
import com.dorrira.navigation.model.LabelMenu;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonReader;

public class JobMenuLists {
	/**
	 * code, message and data mirror the top-level JSON fields that JsonConverter fills.
	 */
	private int code;
	private String message;
	private JobMenuList data;
	private NavigationService navigationService = new NavigationService();
	/**
	 * Kept in a field so the lambda can remove itself, since a lambda cannot refer to itself by
	 * name.
	 */
	private ChangeListener<String> changeListenerJobMenu = null;

	public static ObservableList<LabelMenu> getLabelMenusGluonConnect(String url, String userName,
			String passWord, String sessionId, String tableName, String objectKey,
			ObservableList<LabelMenu> labelMenusObservableList) {
		// Local holder only; its first element is the one converted.
		ObservableList<JobMenuList> jobMenusObservableList = FXCollections.observableArrayList();
		String jsonString = RepositoryData.readColumnData(tableName, objectKey);
		if (jsonString == null || "".equals(jsonString)) {
			// On a cache miss nothing is added here; the caller's list goes to NavigationSync and
			// is returned as is.
			RepositoryData.getJobNavigations(url, userName, passWord, sessionId, tableName, objectKey, labelMenusObservableList);
		} else {
			jobMenusObservableList.clear();
			jobMenusObservableList.addAll(
					ConvertNavigation.convertNavigationJobMenuLists(jsonString).getData());
			// Appends without clearing, so items already in the caller's list stay.
			labelMenusObservableList.addAll(convertJobMenuToLabelMenu(jobMenusObservableList.get(0)));
		}

		return labelMenusObservableList;
	}

	/**
	 * A null jobMenuList or a null inner list yields an empty list; otherwise each JobMenu becomes
	 * one LabelMenu built from its type (as a string), name and amount.
	 */
	public static List<LabelMenu> convertJobMenuToLabelMenu(JobMenuList jobMenuList) {
		List<LabelMenu> labelMenusList = FXCollections.observableArrayList();
		labelMenusList.clear();
		if (jobMenuList != null && jobMenuList.getList() != null) {
			List<JobMenu> jobMenus = jobMenuList.getList();
			// The same ArrayList instance is passed to every LabelMenu built in this call.
			List<LabelMenu> listEmpty = new ArrayList<>();
			for (int i = 0; i < jobMenus.size(); i++) {
				LabelMenu labelMenu = new LabelMenu(String.valueOf(jobMenus.get(i).getType()),
						jobMenus.get(i).getName(), jobMenus.get(i).getAmount(), listEmpty);

				labelMenusList.add(labelMenu);
			}
		}
		return labelMenusList;
	}

	/**
	 * Returns an empty list at once; it gains exactly one element when the observable value next
	 * changes.
	 */
	public ObservableList<JobMenuList> countJobMenu(String url, String userName, String passWord, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = navigationService.getJobNavigationsGluonConnect(url, userName,
				passWord, sessionId);
		ObservableList<JobMenuList> observableList = FXCollections.observableArrayList();
		changeListenerJobMenu = (value, oldValue, newValue) -> {
			// A null or empty response adds a new JobMenuList; a parse failure adds the data of a
			// fresh JobMenuLists, which is null.
			if (newValue != null && !"".equals(newValue)) {
				JobMenuLists jobMenuLists;
				try {
					JsonReader jsonReader = Json.createReader(new StringReader(newValue));
					try {
						JsonConverter<JobMenuLists> jcList = new JsonConverter<JobMenuLists>(JobMenuLists.class);
						jobMenuLists = jcList.readFromJson(jsonReader.readObject());
					} finally {
						if (jsonReader != null) {
							jsonReader.close();
						}
					}
				} catch (Exception e2) {
					jobMenuLists = new JobMenuLists();
				}
				observableList.add(jobMenuLists.getData());
			} else {
				observableList.add(new JobMenuList());
			}
			// one-shot listener: detach after the first response
			gluonObservableObject.removeListener(changeListenerJobMenu);
		};

		// Only changes after this point reach the listener.
		gluonObservableObject.addListener(changeListenerJobMenu);
		return observableList;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public JobMenuList getData() {
		return data;
	}

	public void setData(JobMenuList data) {
		this.data = data;
	}

}
