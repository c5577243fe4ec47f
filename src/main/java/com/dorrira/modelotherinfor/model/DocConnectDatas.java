/*
 * Holds one document-connection reply (code, message, data) and starts three requests for
 * connected documents: from, to and internal. Each request method asks OtherInforService for a
 * GluonObservableObject of reply text and returns an empty ObservableList straight away. It also
 * attaches a listener that, on the first change of the reply text, adds one DocConnectData to that
 * list and then detaches. Reply text is screened with OtherinforUtils.checkStringJson and parsed
 * with convertDocConnectDatas, which builds a separate DocConnectDatas instance.
 * countsAndListDocConnects turns a DocConnectData into a list of its documents.
 */
package com.dorrira.modelotherinfor.model;

import java.util.concurrent.atomic.AtomicReference;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelotherinfor.convert.OtherinforUtils;
import com.dorrira.modelotherinfor.service.OtherInforService;
import com.dorrira.otherinfor.model.DocConnect;
import com.dorrira.otherinfor.model.DocConnectData;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocConnectDatas {
	public static int COUNTSELECTED = 0;
	
	private OtherInforService otherInforService = new OtherInforService();
	/**
	 * code, message and data mirror the reply's JSON keys that JsonConverter fills in, and code is
	 * the value checkStringJson screens for 0 or 1.
	 */
	private int code;
	private String message;
	private DocConnectData data;
	
	/**
	 * Each field holds the listener made by the latest call of its method, and a new call
	 * overwrites it. For that reason the listeners remove themselves through a per-call reference
	 * instead of through these fields.
	 */
	private ChangeListener<String> changeListenerCountAndListDocFromConnects = null;
	private ChangeListener<String> changeListenerCountAndListDocToConnects = null;
	private ChangeListener<String> changeListenerCountAndListDocInternalConnects = null;

	public DocConnectDatas() {
		//empty construction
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
	
	public DocConnectData getData() {
		return data;
	}

	public void setData(DocConnectData data) {
		this.data = data;
	}
	
	/**
	 * Copies the documents into a new list, so a null data gives an empty list rather than null.
	 */
	public ObservableList<DocConnect> countsAndListDocConnects(DocConnectData data) {
		ObservableList<DocConnect> observableList = FXCollections.observableArrayList();
		if (data != null) {
			observableList.addAll(data.getDocuments());
		}
		return observableList;
	}
	
	public ObservableList<DocConnectData> countAndListDocFromConnects(String url, String userName, String passWord, String module, String type, long objectId,
			int objectType, String keywords, String sortField, boolean ascending, int rowPerPage,
			long contactId, String docNumberFull, String numberOfSymbol, long docTypeId, String briefContent, long fromPublishDate, long toPublishDate,
			long fromReceiveDate, long toReceiveDate, String sessionId) {
		// The listener below reacts to the reply text set on this object, so the result list is
		// still empty when the method returns.
		GluonObservableObject<String> gluonObservableObject = otherInforService.countAndListDocFromConnects(url, userName, passWord, module,
				type, objectId, objectType, keywords, sortField, ascending, rowPerPage, contactId,
				docNumberFull, numberOfSymbol, docTypeId, briefContent, fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate,
				sessionId);
		ObservableList<DocConnectData> observableList = FXCollections.observableArrayList();
		// The reference is local to each call, so each request's listener removes only itself,
		// even if another call has since replaced the shared field.
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		// handles the first response only, then detaches itself
		changeListenerCountAndListDocFromConnects = (observable, oldValue, newValue) -> {
			// A reply {"code":0,"data":{...}} is parsed and its data object added. A reply
			// {"code":5} or a null value adds an empty DocConnectData instead, so each response
			// adds exactly one element.
			if (OtherinforUtils.checkStringJson(newValue)) {
				DocConnectDatas docConnectDatas = OtherinforUtils.convertDocConnectDatas(newValue);
				// A reply that fails to parse or has no data adds an empty DocConnectData too, not null.
				observableList.add(docConnectDatas.getData() != null ? docConnectDatas.getData() : new DocConnectData());
			} else {
				observableList.add(new DocConnectData());
			}
			// The listener is read from a local reference because the lambda cannot name itself. Removing it
			// stops later changes from adding more elements.
			gluonObservableObject.removeListener(listenerRef.get());
		};
		// The reference is set before addListener so that it is never empty when the listener
		// runs.
		listenerRef.set(changeListenerCountAndListDocFromConnects);
		gluonObservableObject.addListener(changeListenerCountAndListDocFromConnects);
		// Callers must watch this list for its first addition, because it has no elements yet.
		return observableList;
	}
		
	/**
	 * Follows the same flow as countAndListDocFromConnects, with publish-number and create-date
	 * filters in place of the contact, receive-date and number fields.
	 */
	public ObservableList<DocConnectData> countAndListDocToConnects(String url, String userName, String passWord, String module, String type, long objectId,
			int objectType, String keywords, String sortField, boolean ascending, int rowPerPage,
			String publishNumber, long docTypeId, String briefContent, long fromPublishDate, long toPublishDate,
			long fromCreateDate, long toCreateDate, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.countAndListDocToConnect(url, userName,
				passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage, publishNumber,
				docTypeId, briefContent, fromPublishDate, toPublishDate, fromCreateDate, toCreateDate, sessionId);
		ObservableList<DocConnectData> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		// handles the first response only, then detaches itself
		changeListenerCountAndListDocToConnects = (observable, oldValue, newValue) -> {
			if (OtherinforUtils.checkStringJson(newValue)) {
				DocConnectDatas docConnectDatas = OtherinforUtils.convertDocConnectDatas(newValue);
				// A reply that fails to parse or has no data adds an empty DocConnectData too, not null.
				observableList.add(docConnectDatas.getData() != null ? docConnectDatas.getData() : new DocConnectData());
			} else {
				observableList.add(new DocConnectData());
			}
			// Removes the listener through listenerRef rather than the shared field, since a later
			// call may have replaced that field before this reply arrives.
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerCountAndListDocToConnects);
		gluonObservableObject.addListener(changeListenerCountAndListDocToConnects);
		return observableList;
	}
	
	/**
	 * Follows the same flow again for internal connects, filtered by document number, sign dates
	 * and create dates.
	 */
	public ObservableList<DocConnectData> countAndListDocInternalConnects(String url, String userName, String passWord, String module, String type, long objectId,
			int objectType, String keywords, String sortField, boolean ascending, int rowPerPage,
			String docNumber, long docTypeId, String briefContent, long fromSignDate, long toSignDate,
			long fromCreateDate, long toCreateDate, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.countAndListDocInternalConnects(url,
				userName, passWord, module, type, objectId, objectType, keywords, sortField, ascending, rowPerPage,
				docNumber, docTypeId, briefContent, fromSignDate, toSignDate, fromCreateDate, toCreateDate, sessionId);
		ObservableList<DocConnectData> observableList = FXCollections.observableArrayList();
		AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		// handles the first response only, then detaches itself
		changeListenerCountAndListDocInternalConnects = (observable, oldValue, newValue) -> {
			if (OtherinforUtils.checkStringJson(newValue)) {
				DocConnectDatas docConnectDatas = OtherinforUtils.convertDocConnectDatas(newValue);
				// A reply that fails to parse or has no data adds an empty DocConnectData too, not null.
				observableList.add(docConnectDatas.getData() != null ? docConnectDatas.getData() : new DocConnectData());
			} else {
				observableList.add(new DocConnectData());
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerCountAndListDocInternalConnects);
		gluonObservableObject.addListener(changeListenerCountAndListDocInternalConnects);
		return observableList;
	}
}
