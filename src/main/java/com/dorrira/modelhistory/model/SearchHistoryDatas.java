/*
 * Acts both as the bean that search-history JSON is converted into (code, message, data) and as
 * the caller of the document history request. getDocHistory returns a list at once and fills it
 * later, when the response observable changes.
 */
package com.dorrira.modelhistory.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.document.core.impl.DocumentCoreServiceGluonConnectImpl;
import com.dorrira.document.core.service.DocumentCoreService;
import com.dorrira.history.model.HistoryData;
import com.dorrira.modelhistory.convert.HistoryUtils;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SearchHistoryDatas {
	private int code;
	private String message;
	private HistoryData data;
	
	private DocumentCoreService documentCoreService = new DocumentCoreServiceGluonConnectImpl();
	
	/**
	 * Holds the listener from the latest getDocHistory call, and each new call replaces it.
	 */
	private ChangeListener<String> changeListener = null;
	
	/**
	 * The returned list starts empty and gains one element on the first change. That element is
	 * the parsed data when the response carries code 0 or 1, as in {"code":1,...}, and a blank
	 * HistoryData otherwise, as for {"code":2}.
	 */
	public ObservableList<HistoryData> getDocHistory(String url, String userName, String passWord, String module, String type, long objectId, int objectType, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = documentCoreService.getDocHistory(url, userName, passWord, module, type, objectId, objectType, sessionId, partitionValue);
		ObservableList<HistoryData> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
			if (HistoryUtils.checkStringJson(newValue)) {
				observableList.add(HistoryUtils.convertSearchHistoryData(newValue).getData());
			}
			else {
				observableList.add(new HistoryData());
			}
			// Detaching after the first value means that later changes add nothing more to the
			// list.
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListener);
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

	public HistoryData getData() {
		return data;
	}

	public void setData(HistoryData data) {
		this.data = data;
	}
}
