package com.dorrira.modelotherinfor.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelotherinfor.convert.OtherinforUtils;
import com.dorrira.modelotherinfor.service.OtherInforService;
import com.dorrira.otherinfor.model.DocConnect;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Carries code, message and a DocConnect list through its setters, and also starts the three
 * linked-document lookups below, whose results arrive asynchronously.
 */
public class DocConnects {
	private int code;
	private List<DocConnect> data;
	private String message;
	private OtherInforService otherInforService = new OtherInforService();
	private ChangeListener<String> changeListenerGetDocFromConnects = null;
	private ChangeListener<String> changeListenerGetDocToConnects = null;
	private ChangeListener<String> changeListenerGetDocInternalConnects = null;

	/**
	 * Lấy danh sách văn bản đến liên kết.
	 * <br>
	 * Danh sách trả về được điền khi service phản hồi; nếu phản hồi không phải
	 * JSON hợp lệ thì danh sách chứa một DocConnect rỗng.
	 */
	public ObservableList<DocConnect> getDocFromConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			int rowPerPage, int numPage, long contactId, String docNumberFull, String numberOfSymbol, long docTypeId,
			String briefContent, long fromPublishDate, long toPublishDate, long fromReceiveDate, long toReceiveDate,
			String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.getDocFromConnects(url, userName, passWord, module,
				type, objectId, objectType, keywords, sortField, ascending, rowPerPage, numPage, contactId, docNumberFull,
				numberOfSymbol, docTypeId, briefContent, fromPublishDate, toPublishDate, fromReceiveDate, toReceiveDate,
				sessionId);
		// The list is returned empty and is filled only when the service value changes, so callers
		// must watch it rather than read it right after the call.
		ObservableList<DocConnect> observableList = FXCollections.observableArrayList();
		// The listener is an anonymous class so that it can remove itself through this after the
		// first response; the field only keeps the most recent one.
		changeListenerGetDocFromConnects = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> ob, String oldString, String newString) {
			if (OtherinforUtils.checkStringJson(newString)) {
				// A valid response with no items adds nothing, so the list stays empty; only a
				// response that is not valid JSON yields the single blank DocConnect.
				observableList.addAll(OtherinforUtils.convertDocConnects(newString).getData());
			}	else {
				observableList.add(new DocConnect());
			}
			// Detaching here means later changes to the same object never append a second batch to
			// this list.
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetDocFromConnects);
		return observableList;
	}
	
	/**
	 * Lấy danh sách văn bản đi liên kết.
	 * <br>
	 * Danh sách trả về được điền khi service phản hồi; nếu phản hồi không phải
	 * JSON hợp lệ thì danh sách chứa một DocConnect rỗng.
	 */
	public ObservableList<DocConnect> getDocToConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			int rowPerPage, int numPage, String publishNumber, long docTypeId, String briefContent,
			long fromPublishDate, long toPublishDate, long fromCreateDate, long toCreateDate, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.getDocToConnects(url, userName, passWord, module,
				type, objectId, objectType, keywords, sortField, ascending, rowPerPage, numPage, publishNumber,
				docTypeId, briefContent, fromPublishDate, toPublishDate, fromCreateDate, toCreateDate,
				sessionId);
		// Same flow as getDocFromConnects: an empty list now, filled on the first value change,
		// after which the listener is detached.
		ObservableList<DocConnect> observableList = FXCollections.observableArrayList();
		changeListenerGetDocToConnects = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> ob, String oldString, String newString) {
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.addAll(OtherinforUtils.convertDocConnects(newString).getData());
			}	else {
				observableList.add(new DocConnect());
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetDocToConnects);
		return observableList;
	}
	
	/**
	 * Lấy danh sách văn bản nội bộ liên kết.
	 * <br>
	 * Danh sách trả về được điền khi service phản hồi; nếu phản hồi không phải
	 * JSON hợp lệ thì danh sách chứa một DocConnect rỗng.
	 */
	public ObservableList<DocConnect> getDocInternalConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, String keywords, String sortField, boolean ascending,
			int rowPerPage, int numPage, String docNumber, long docTypeId, String briefContent, long fromSignDate,
			long toSignDate, long fromCreateDate, long toCreateDate, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.getDocInternalConnects(url, userName, passWord, module,
				type, objectId, objectType, keywords, sortField, ascending, rowPerPage, numPage, docNumber,
				docTypeId, briefContent, fromSignDate, toSignDate, fromCreateDate, toCreateDate,
				sessionId);
		// Same flow as getDocFromConnects: an empty list now, filled on the first value change,
		// after which the listener is detached.
		ObservableList<DocConnect> observableList = FXCollections.observableArrayList();
		changeListenerGetDocInternalConnects = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> ob, String oldString, String newString) {
			// The text that is parsed is the object's current value, while the validity check uses
			// newString.
			Object string = gluonObservableObject.get();
			String jsonString = (String) string;
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.addAll(OtherinforUtils.convertDocConnects(jsonString).getData());
			}	else {
				observableList.add(new DocConnect());
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerGetDocInternalConnects);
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

	public List<DocConnect> getData() {
		return data;
	}

	public void setData(List<DocConnect> data) {
		this.data = data;
	}
}
