/*
 * Fetches the doc-release list through DocumentManagerService and hands it back as an
 * ObservableList that fills in later. The method returns an empty list at once. Its listener waits
 * for the first change of the service's GluonObservableObject, adds one DocReleases (parsed, or a
 * blank one when DocumentUtils.checkStringJson rejects the text), then removes itself, so later
 * changes add nothing.
 */
package com.dorrira.documentmanager.docrelease;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.docrelease.DocReleases;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DocReleaseHelps {

	private DocumentManagerService documentManagerService;
	/**
	 * Held in a field so the lambda can refer to itself for removal; a second call overwrites it.
	 */
	private ChangeListener<String> changeListenerGetDocReleasesGluonConnect = null;

	public DocReleaseHelps() {
		this.documentManagerService = new DocumentManagerService();
	}

	/**
	 * Lấy ra danh sách phát hàng
	 */
	public ObservableList<DocReleases> getDocReleaseGluonConnect(String url, String userName, String passWord,
			String module, String type, long jobId, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = documentManagerService
				.getDocReleasesGluonConnect(url, userName, passWord, module, type, jobId, sessionId);
		ObservableList<DocReleases> observableList = FXCollections.observableArrayList();
		changeListenerGetDocReleasesGluonConnect = (obs, oldValue, newValue) -> {
			if (DocumentUtils.checkStringJson(newValue))
				observableList.add(DocumentUtils.convertDocReleases(newValue));
			else
				observableList.add(new DocReleases());
			gluonObservableObject.removeListener(changeListenerGetDocReleasesGluonConnect);
		};
		gluonObservableObject.addListener(changeListenerGetDocReleasesGluonConnect);
		return observableList;
	}
}
