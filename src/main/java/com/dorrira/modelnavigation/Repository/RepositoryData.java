package com.dorrira.modelnavigation.Repository;

import com.dorrira.cache.core.service.database.DatabaseCache;
import com.dorrira.modelnavigation.sync.NavigationSync;
import com.dorrira.navigation.model.LabelMenu;

import javafx.collections.ObservableList;

/**
 * Stateless static helpers over DatabaseCache and NavigationSync. The navigation methods return
 * nothing and only start a sync.
 */
public class RepositoryData {
	
	/**
	 * Delegates to the database cache
	 * @param queryInsertData: query insert data
	 */
	public static void insertOrUpdateOrDeleteDataNavigation(String queryInsertData) {
		DatabaseCache.insertOrUpdateOrDeleteData(queryInsertData);
	}
	
	/**
	 * Delegates to the database cache
	 * @param tableName: table name
	 * @param columnName: column name
	 * @return
	 */
	public static String readColumnData(String tableName, String columnName) {
		// The parameter is reused to hold the result, so the value returned is the cached column
		// content, not the table name. Callers treat a null and an empty result alike as a cache
		// miss.
		tableName = DatabaseCache.readColumnData(tableName, columnName);
		return tableName;
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * @param url : url address
	 * @param userName : user name
	 * @param passWord : password
	 * @param module: name for label menu
	 * @param type : number type for label menu
	 * @param tableName: name of table save navigations in data base
	 * @param objectKey: name of object key
	 * @param labelMenusObservableList
	 */
	public static void getNavigationsGluonConnect(String url,String userName,String passWord, String sessionId, String module, String type, 
			 String tableName, String objectKey, ObservableList<LabelMenu> labelMenusObservableList) {
		 // Returns nothing: a result can reach the caller only through labelMenusObservableList,
		 // which is handed to NavigationSync together with tableName and objectKey.
		 new NavigationSync(url, userName, passWord, sessionId, module, type, tableName, objectKey, labelMenusObservableList).startNonActiveTask();
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * @param url : url address
	 * @param userName : user name
	 * @param passWord : password
	 * @param module: name for label menu
	 * @param type : number type for label menu
	 * @param tableName name of table save navigations in data base
	 * @param objectKey : name of object key
	 * @param labelMenusObservableList
	 */
	public static void getDutyNavigations(String url,String userName,String passWord, String sessionId, String module, String type, 
			 String tableName, String objectKey, ObservableList<LabelMenu> labelMenusObservableList) {
		 // Builds exactly the same NavigationSync as getNavigationsGluonConnect. Duty navigations
		 // differ only in the arguments the caller supplies.
		 new NavigationSync(url, userName, passWord, sessionId, module, type, tableName, objectKey, labelMenusObservableList).startNonActiveTask();
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * @param url : url address
	 * @param userName : user name
	 * @param passWord : password
	 * @param tableName : name of table save navigations in data base
	 * @param objectKey : name of object key
	 * @param labelMenusObservableList
	 */
	public static void getJobNavigations(String url,String userName,String passWord, String sessionId, 
			 String tableName, String objectKey, ObservableList<LabelMenu> labelMenusObservableList) {
		 // Uses the NavigationSync constructor that takes no module and no type.
		 new NavigationSync(url, userName, passWord, sessionId, tableName, objectKey, labelMenusObservableList).startNonActiveTask();
	}
	
	/**
	 * This call from thread is local and call from api from server
	 * @param url : url address
	 * @param userName : user name
	 * @param passWord : password
	 * @param module: name for label menu
	 * @param type : number type for label menu
	 * @param tableName : name of table save navigations in data base
	 * @param objectKey : name of object key
	 * @param labelMenusObservableList
	 * @param callNav
	 */
	public static void getReflectNavigations(String url, String userName, String passWord, String sessionId, String module, String type, 
			 String tableName, String objectKey, ObservableList<LabelMenu> labelMenusObservableList, String callNav) {
		 new NavigationSync(url, userName, passWord, sessionId, module, type, tableName, objectKey,  labelMenusObservableList).startNonActiveTask();
	}

}
