/*
 * Sends save and cancel requests for document links through OtherInforService and returns each
 * result as an empty ObservableList<Integer>. The list gets one entry when the service's
 * GluonObservableObject first changes: the parsed response code, or -1 when the text fails the
 * JSON check. saveDocConnects first turns its three maps into JSON arrays of DocConnect ids with
 * the private helpers, then hands them to the service. The code, message and data fields and their
 * accessors hold the values of a parsed response.
 */
package com.dorrira.modelotherinfor.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelotherinfor.convert.OtherinforUtils;
import com.dorrira.modelotherinfor.service.OtherInforService;
import com.dorrira.otherinfor.model.DocConnect;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;

public class OtherInforDocConnects {
	private int code;
	private String message;
	private int data;
	private OtherInforService otherInforService = new OtherInforService();
	private ChangeListener<String> changeListenerSaveDocConnects = null;
	private ChangeListener<String> changeListenerCancelDocConnect = null;
	/**
	 * Lưu các văn bản đến, văn bản đi và văn bản nội bộ liên kết với đối tượng.
	 * <br>
	 * Danh sách trả về nhận mã kết quả từ service, hoặc -1 nếu phản hồi không
	 * phải JSON hợp lệ.
	 */
	public ObservableList<Integer> saveDocConnects(String url, String userName, String passWord, String module,
			String type, long objectId, int objectType, Map<Long, DocConnect> mapDocReceipts, Map<Long, DocConnect> mapDocSends,
			Map<Long, DocConnect> mapDocLocals, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.saveDocConnects(url, userName, passWord, module,
				type, objectId, objectType, getDocReceipts(mapDocReceipts), getDocSends(mapDocSends), getDocLocals(mapDocLocals), 
				sessionId);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		// A lambda cannot refer to itself through this, so the AtomicReference carries the
		// listener into its own body, where it removes itself after the first change.
		final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		// The field keeps only the latest listener; each call overwrites it, and each listener
		// writes only to the list made in its own call.
		changeListenerSaveDocConnects = (ob, oldString, newString) -> {
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.add(OtherinforUtils.convertOtherInforDocConnects(newString).getCode());
			}	else {
				observableList.add(-1);
			}
			// Once it is removed, later changes to the same object add nothing, so the list never
			// holds more than one value.
			gluonObservableObject.removeListener(listenerRef.get());
		};
		// The reference is filled before addListener, so that a change cannot reach the lambda
		// while get() would still return null.
		listenerRef.set(changeListenerSaveDocConnects);
		gluonObservableObject.addListener(changeListenerSaveDocConnects);
		return observableList;
	}
	
	/**
	 * Uses the same one-shot listener as saveDocConnects, but for a single link id, and likewise
	 * yields the response code or -1.
	 */
	public ObservableList<Integer> cancelDocConnect(String url, String userName, String passWord, String module,
			String type, long docConnectId, String sessionId) {
		GluonObservableObject<String> gluonObservableObject = otherInforService.cancelDocConnect(url, userName, passWord, module, 
				type, docConnectId, sessionId);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		final AtomicReference<ChangeListener<String>> listenerRef = new AtomicReference<>();
		changeListenerCancelDocConnect = (ob, oldString, newString) -> {
			if (OtherinforUtils.checkStringJson(newString)) {
				observableList.add(OtherinforUtils.convertOtherInforDocConnects(newString).getCode());
			}	else {
				observableList.add(-1);
			}
			gluonObservableObject.removeListener(listenerRef.get());
		};
		listenerRef.set(changeListenerCancelDocConnect);
		gluonObservableObject.addListener(changeListenerCancelDocConnect);
		return observableList;
	}

	/**
	 * Writes the id of each map value in the order the key set iterates, and ignores the keys
	 * themselves. For example, {5 -> doc with id 12, 7 -> doc with id 30} gives [12, 30] in that
	 * iteration order. An empty map gives [], and a null value throws NullPointerException at
	 * getId().
	 */
	private JSONArray getDocReceipts(Map<Long, DocConnect> mapDocReceipts) {
		JSONArray jsonA = new JSONArray();
		Set<Long> set = mapDocReceipts.keySet();
		for (Iterator<Long> i = set.iterator(); i.hasNext();) {
			Long key = i.next();
			DocConnect docConnect = mapDocReceipts.get(key);
			jsonA.put(docConnect.getId());
		}
		return jsonA;
	}
	
	/**
	 * Builds the id array for sent documents in the same way as getDocReceipts.
	 */
	private JSONArray getDocSends(Map<Long, DocConnect> mapDocSends) {
		JSONArray jsonA = new JSONArray();
		Set<Long> set = mapDocSends.keySet();
		for (Iterator<Long> i = set.iterator(); i.hasNext();) {
			Long key = i.next();
			DocConnect docConnect = mapDocSends.get(key);
			jsonA.put(docConnect.getId());
		}
		return jsonA;
	}
	
	/**
	 * Builds the id array for internal documents in the same way as getDocReceipts.
	 */
	private JSONArray getDocLocals(Map<Long, DocConnect> mapDocLocals) {
		JSONArray jsonA = new JSONArray();
		Set<Long> set = mapDocLocals.keySet();
		for (Iterator<Long> i = set.iterator(); i.hasNext();) {
			Long key = i.next();
			DocConnect docConnect = mapDocLocals.get(key);
			jsonA.put(docConnect.getId());
		}
		return jsonA;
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

	public int getData() {
		return data;
	}

	public void setData(int data) {
		this.data = data;
	}
}
