package com.dorrira.modelnavigation.model;

import com.dorrira.modelnavigation.Repository.RepositoryData;
import com.dorrira.modelnavigation.convert.ConvertNavigation;
import com.dorrira.navigation.model.LabelMenu;

import java.util.List;

import javafx.collections.ObservableList;

/**
 * JSON model {code, message, data} plus static loaders that try the local cache first and start a
 * server sync only when nothing is cached.
 */
public class LabelMenus {

	private int code;
	private String message;
	private List<LabelMenu> data;

	/**
	 * This call from thread is local and call from api from server
	 * 
	 * @param url
	 *            : url address
	 * @param userName
	 *            : user name
	 * @param passWord
	 *            : password
	 * @param module
	 *            : name for label menu
	 * @param type
	 *            : number type for label menu
	 * @param tableName
	 *            name of table save navigations in data base
	 * @param objectKey
	 *            : name of object key
	 * @param labelMenusObservableList
	 */
	public static ObservableList<LabelMenu> getLabelMenusGluonConnect(String url, String userName,
			String passWord, String module, String type, String tableName, String objectKey,
			ObservableList<LabelMenu> labelMenusObservableList) {
		// On a cache hit, the list is filled from the cached JSON before returning. On a miss, it
		// is returned untouched and handed to the sync.
		String jsonString = RepositoryData.readColumnData(tableName, objectKey);
		if (jsonString == null || "".equals(jsonString)) {
			// This overload has no sessionId parameter and sends an empty string in its place.
			RepositoryData.getNavigationsGluonConnect(url, userName, passWord, "", module, type,
					tableName, objectKey, labelMenusObservableList);
		} else {
			// Cleared first, so cached data replaces the list content rather than adding to it,
			// unlike JobMenuLists.getLabelMenusGluonConnect.
			List<LabelMenu> cached = ConvertNavigation.convertNavigation(jsonString).getData();
			if (cached != null) {
				labelMenusObservableList.clear();
				labelMenusObservableList.addAll(cached);
			}
		}
		return labelMenusObservableList;
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * 
	 * @param url
	 *            : url address
	 * @param userName
	 *            : user name
	 * @param passWord
	 *            : password
	 * @param module
	 *            : name for label menu
	 * @param type
	 *            : number type for label menu
	 * @param tableName
	 *            name of table save navigations in data base
	 * @param objectKey
	 *            : name of object key
	 * @param labelMenusObservableList
	 */
	public static ObservableList<LabelMenu> getLabelMenusGluonConnect(String url, String userName,
			String passWord, String sessionId, String module, String type, String tableName, String objectKey,
			ObservableList<LabelMenu> labelMenusObservableList) {
		// Same as the overload above, except that the caller's sessionId is passed to the sync.
		String jsonString = RepositoryData.readColumnData(tableName, objectKey);
		if (jsonString == null || "".equals(jsonString)) {
			RepositoryData.getNavigationsGluonConnect(url, userName, passWord, sessionId, module, type,
					tableName, objectKey, labelMenusObservableList);
		} else {
			List<LabelMenu> cached = ConvertNavigation.convertNavigation(jsonString).getData();
			if (cached != null) {
				labelMenusObservableList.clear();
				labelMenusObservableList.addAll(cached);
			}
		}
		return labelMenusObservableList;
	}

	/**
	 * This call from thread is local and call from api from server
	 * 
	 * @param url             : url address
	 * @param userName       : user name
	 * @param passWord       : password
	 * @param module          : name for label menu
	 * @param type             : number type for label menu
	 * @param tableName       : name of table save navigations in data base
	 * @param objectKey        : name of object key
	 * @param labelMenusObservableList
	 * @return
	 */
	public static ObservableList<LabelMenu> getLabelsDutyGluonConnect(String url, String userName,
			String passWord, String sessionId, String module, String type, String tableName, String objectKey,
			ObservableList<LabelMenu> labelMenusObservableList) {
		// Same cache-first pattern. Only a cache miss differs, going through getDutyNavigations.
		String jsonString = RepositoryData.readColumnData(tableName, objectKey);
		if (jsonString == null || "".equals(jsonString)) {
			RepositoryData.getDutyNavigations(url, userName, passWord, sessionId, module, type,
					tableName, objectKey, labelMenusObservableList);
		} else {
			List<LabelMenu> cached = ConvertNavigation.convertNavigation(jsonString).getData();
			if (cached != null) {
				labelMenusObservableList.clear();
				labelMenusObservableList.addAll(cached);
			}
		}
		return labelMenusObservableList;
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * 
	 * @param url             : url address
	 * @param userName       : user name
	 * @param passWord       : password
	 * @param module          : name for label menu
	 * @param type             : number type for label menu
	 * @param tableName       : name of table save navigations in data base
	 * @param objectKey        : name of object key
	 * @param labelMenusObservableList
	 * @param callNav
	 * @return
	 */
	public static ObservableList<LabelMenu> getLabelReflectGluonConnect(String url, String userName,
			String passWord, String sessionId, String module, String type, String tableName, String objectKey,
			ObservableList<LabelMenu> labelMenusObservableList, String callNav) {
		// Same cache-first pattern. callNav is passed on only on a cache miss, to
		// getReflectNavigations.
		String jsonString = RepositoryData.readColumnData(tableName, objectKey);
		if (jsonString == null || "".equals(jsonString)) {
			RepositoryData.getReflectNavigations(url, userName, passWord, sessionId, module, type,
					tableName, objectKey, labelMenusObservableList, callNav);
		} else {
			List<LabelMenu> cached = ConvertNavigation.convertNavigation(jsonString).getData();
			if (cached != null) {
				labelMenusObservableList.clear();
				labelMenusObservableList.addAll(cached);
			}
		}
		return labelMenusObservableList;
	}

	
	/**
	 * JsonConverter fills and reads this model through these accessors, so renaming them changes
	 * the JSON mapping.
	 */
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

	public List<LabelMenu> getData() {
		return data;
	}

	public void setData(List<LabelMenu> data) {
		this.data = data;
	}

}
