/*
 * Holds a decoded doc type reply (code, message and a list of DocType), and also fetches such
 * replies through a document core service that each instance creates. Each fetch method asks the
 * service for an observable string and returns an empty ObservableList at once. It fills that list
 * when the observable first changes: a reply that passes DoctypeUtils.checkStringJson is converted
 * with DoctypeUtils.convertDocType and its data is added, and any other reply adds one blank
 * DocType. Callers must watch the returned list rather than read it right away.
 */
package com.dorrira.modeldoctype.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.doctype.model.DocType;
import com.dorrira.document.core.impl.DocumentCoreServiceGluonConnectImpl;
import com.dorrira.document.core.service.DocumentCoreService;
import com.dorrira.modeldoctype.convert.DoctypeUtils;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocTypes {


	/**
	 * These three fields are mapped from the reply object when DoctypeUtils.convertDocType reads
	 * JSON into this class.
	 */
	private int code;
	private String message;
	private List<DocType> data;

	private DocumentCoreService documentCoreService;
	
	/**
	 * Each fetch stores its listener here, so a second call of the same method replaces the
	 * earlier reference. The listeners remove themselves directly, not through these fields.
	 */
	private ChangeListener<String> changeListenerGetDocTypeReportGluonConnect = null;
	private ChangeListener<String> changeListenerGetDocBookGluonConnect = null;
	private ChangeListener<String> changeListenerGetDocTypeWithDocBookGluonConnect = null;
	private ChangeListener<String> changeListenerGetGroupDocTypeGluonConnect = null;

	public DocTypes() {
		this.documentCoreService = new DocumentCoreServiceGluonConnectImpl();
	}

	public ObservableList<DocType> getDocTypeReportGluonConnect(String url, String userName, String passWord, String module, String type,
			String keywords,  int rowPerPage, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentCoreService.getDocTypeReport(url, userName, passWord, module, type,
				keywords, rowPerPage, sessionId);
		ObservableList<DocType> observableList = FXCollections.observableArrayList();
		// Handles only the first change and then detaches itself, so later updates of the same
		// observable do not append again. For example, a reply {"code":0,"data":[...]} adds each
		// listed DocType, while {"code":2} adds one empty DocType.
		changeListenerGetDocTypeReportGluonConnect = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {
			if (DoctypeUtils.checkStringJson(newValue)) {
				observableList.addAll(DoctypeUtils.convertDocType(newValue).getData());
			} else {
				observableList.add(new DocType());;
			}
			gluonObservableObject.removeListener(this);
			}
		};
		// The listener is attached after the request call returns, so it sees only changes made
		// from this point on.
		gluonObservableObject.addListener(changeListenerGetDocTypeReportGluonConnect);
		return observableList;
	}

	/**
	 * Same flow as the report fetch, with a typeData value also passed to the doc book request.
	 */
	public ObservableList<DocType> getDocBookGluonConnect(String url, String userName, String passWord, String module, String type, String keywords,
			 int rowPerPage, int typeData, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentCoreService.getDocBook(url, userName, passWord, module, type, keywords,
				 rowPerPage, typeData, sessionId);
		ObservableList<DocType> observableList = FXCollections.observableArrayList();
		changeListenerGetDocBookGluonConnect = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {
			if (DoctypeUtils.checkStringJson(newValue)) {
				observableList.addAll(DoctypeUtils.convertDocType(newValue).getData());
			} else {
				observableList.add(new DocType());;
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetDocBookGluonConnect);
		return observableList;
	}

	/**
	 * Overload of the report fetch that takes a start and end range and a doc book id instead of a
	 * row count. It handles the reply the same way as the first overload.
	 */
	public ObservableList<DocType> getDocTypeReportGluonConnect(String url, String userName, String passWord, String module, String type,
			 String keywords,  int start, int end, long docBookId, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentCoreService.getDocTypeReport(url, userName, passWord, module, type, keywords,
				start, end, docBookId, sessionId);
		ObservableList<DocType> observableList = FXCollections.observableArrayList();
		changeListenerGetDocTypeWithDocBookGluonConnect = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {
			if (DoctypeUtils.checkStringJson(newValue)) {
				observableList.addAll(DoctypeUtils.convertDocType(newValue).getData());
			} else {
				observableList.add(new DocType());;
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetDocTypeWithDocBookGluonConnect);
		return observableList;
	}

	/**
	 * Same flow, filtered only by module and type.
	 */
	public ObservableList<DocType> getGroupDocTypeGluonConnect(String url, String userName, String passWord, String module, String type,
			String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentCoreService.getGroupDocType(url, userName, passWord, module, type,
				sessionId);
		ObservableList<DocType> observableList = FXCollections.observableArrayList();
		changeListenerGetGroupDocTypeGluonConnect = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> value, String oldValue, String newValue) {
			if (DoctypeUtils.checkStringJson(newValue)) {
				observableList.addAll(DoctypeUtils.convertDocType(newValue).getData());
			} else {
				observableList.add(new DocType());;
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetGroupDocTypeGluonConnect);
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

	/**
	 * Null until it is set, for example on a DocTypes returned by a failed conversion.
	 */
	public List<DocType> getData() {
		return data;
	}

	public void setData(List<DocType> data) {
		this.data = data;
	}

}
