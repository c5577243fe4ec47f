/*
 * Fetches one OtherInfor record from OtherInforService, either by job id (getOtherInfor) or by
 * object id and type (getOtherInforCommon). Each method returns an empty ObservableList that gets
 * at most one element, when the service's GluonObservableObject first changes. A response that
 * passes the JSON check is converted and its data added; otherwise an empty OtherInfor is added. A
 * non-empty list therefore means a response arrived, but its contents must be checked to tell a
 * failure apart. The code, data and message fields hold the values of a parsed response.
 */
package com.dorrira.modelotherinfor.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelotherinfor.convert.OtherinforUtils;
import com.dorrira.modelotherinfor.service.OtherInforService;
import com.dorrira.otherinfor.model.OtherInfor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class OtherInfors {
	private int code;
	private OtherInfor data;
	private String message;
	private OtherInforService otherInforService = new OtherInforService();
	private ChangeListener<String> changeListenerGetOtherInfor = null;
	private ChangeListener<String> changeListenerGetOtherInforCommon= null;;
	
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

	public OtherInfor getData() {
		return data;
	}

	public void setData(OtherInfor data) {
		this.data = data;
	}

	public ObservableList<OtherInfor> getOtherInfor(String url, String userName, String passWord, String module,
			String type, long jobId, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.getTaskDocDetail(url, userName, passWord,
				module, type, jobId, sessionId, partitionValue);
		ObservableList<OtherInfor> observableList = FXCollections.observableArrayList();
		// Kept in a field; the listener removes itself after the first response, so later changes
		// add nothing.
		changeListenerGetOtherInfor = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> ob, String oldString, String newString) {
			// The check is made on the new value that the change delivers, and that same string is
			// then converted.
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.add(OtherinforUtils.convertOtherInfors(newString).getData());
			}	else {
				observableList.add(new OtherInfor());
			}
			gluonObservableObject.removeListener(this);
		}
		};
		// If the object never changes, the returned list stays empty.
		gluonObservableObject.addListener(changeListenerGetOtherInfor);
		return observableList;
	}
	
	/**
	 * Works like getOtherInfor but calls getDocDetailGluonConnect with objectId and objectType in
	 * place of a job id.
	 */
	public ObservableList<OtherInfor> getOtherInforCommon(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String sessionId, String partitionValue) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.getDocDetailGluonConnect(url, userName, passWord,
				module, type, objectId, objectType, sessionId, partitionValue);
		ObservableList<OtherInfor> observableList = FXCollections.observableArrayList();
		changeListenerGetOtherInforCommon = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> ob, String oldString, String newString) {
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.add(OtherinforUtils.convertOtherInfors(newString).getData());
			}	else {
				observableList.add(new OtherInfor());
			}
			// The anonymous class removes itself through this, so only the first response fills
			// the list.
			gluonObservableObject.removeListener(this);
		}
		};
		gluonObservableObject.addListener(changeListenerGetOtherInforCommon);
		return observableList;
	}
}
