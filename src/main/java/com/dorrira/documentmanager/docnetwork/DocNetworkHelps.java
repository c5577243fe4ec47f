/*
 * Fetches document-network lists and document-network numbers through DocumentManagerService and
 * delivers each result later in an ObservableList. Each method gets a
 * GluonObservableObject<String> from the service, returns a new empty list at once, and attaches a
 * ChangeListener. On the first value change, that listener adds one object: a parsed one, or an
 * empty default when DocumentUtils.checkStringJson rejects the text. It then detaches itself.
 * Callers must observe the returned list rather than read it right away.
 */
package com.dorrira.documentmanager.docnetwork;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.docnetwork.DocNetworkNumbers;
import com.dorrira.docnetwork.DocNetworks;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocNetworkHelps {

	private DocumentManagerService documentManagerService;
	/**
	 * Listeners are kept in fields rather than locals so each lambda can name itself when it
	 * detaches. Each call overwrites its field, so the lambda removes whatever listener the most
	 * recent call stored.
	 */
	private ChangeListener<String> changeListenerGetDocNetworksGluonConnect = null;
	private ChangeListener<String> changeListenerGetDocNetworkNumbersGluonConnect = null;

	public DocNetworkHelps() {
		this.documentManagerService = new DocumentManagerService();
	}

	/**
	 * Lấy ra danh sách mạng văn bản
	 */
	public ObservableList<DocNetworks> getDocNetworksGluonConnect(String url, String userName, String passWord,
			String module, String type, long jobId, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getDocNetworksGluonConnect(url, userName, passWord, module, type, jobId, sessionId);
		ObservableList<DocNetworks> observableList = FXCollections.observableArrayList();
		changeListenerGetDocNetworksGluonConnect = (obs, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertDocNetworks(newValue));
			else
				observableList.add(new DocNetworks());
			gluonObservableObject.removeListener(changeListenerGetDocNetworksGluonConnect);
		};
		gluonObservableObject.addListener(changeListenerGetDocNetworksGluonConnect);
		// Returned empty; it gains its single element only when the observable's value changes.
		return observableList;
	}

	/**
	 * Laấy ra số công văn đến và phát hàng
	 */
	public ObservableList<DocNetworkNumbers> getDocNetworkNumbersGluonConnect(String url, String userName,
			String passWord, String module, String type, long jobId, long docBookId, int bookYear, long docTypeId,
			String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getDocNetworkNumbersGluonConnect(url, userName, passWord, module, type, jobId, docBookId, bookYear,
						docTypeId, sessionId);
		ObservableList<DocNetworkNumbers> observableList = FXCollections.observableArrayList();
		changeListenerGetDocNetworkNumbersGluonConnect = (obs, oldValue, newValue) -> {
			// Prints the raw response text to standard output before it is parsed.
			System.out.println("==================nv=" + newValue);
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertDocNetworkNumbers(newValue));
			else
				observableList.add(new DocNetworkNumbers());
			gluonObservableObject.removeListener(changeListenerGetDocNetworkNumbersGluonConnect);
		};
		gluonObservableObject.addListener(changeListenerGetDocNetworkNumbersGluonConnect);
		return observableList;
	}

}
