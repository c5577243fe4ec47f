/*
 * Starts an asynchronous duty-command-list request through DutyService and gives the caller an
 * ObservableList that receives one DutyCommandList on the first change of the response string. The
 * listener attached to the service's observable parses the JSON when DutyUtils accepts it,
 * otherwise adds an empty DutyCommandList, then detaches itself. The code, data and message fields
 * are plain holders that the request method neither reads nor writes.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.DutyCommandList;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DutyCommandLists {

	private  int code;
	private  DutyCommandList data;
	private  String message;
	private  DutyService dutyService = new DutyService();
	private  ChangeListener<String> changeListener = null;

	public  int getCode() {
			return this.code;
	}

	public  void setCode(int value) {
			this.code = value;
	}

	public  String getMessage() {
		return this.message;
	}

	public  void setMessage(String value) {
			this.message = value;
	}

	public  DutyCommandList getData() {
		return this.data;
	}

	public  void setData(DutyCommandList value) {
		this.data = value;
	}


	public  ObservableList<DutyCommandList> dutyCommandList(String url, String username, String password, String utilityCode, String utilityFX, String subKey,String labelCode,long fromDate,long toDate,int rowPerPage,String sortName,boolean sortAscending,String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.dutyCommandList(url,username, password, utilityCode, utilityFX, subKey, labelCode, fromDate, toDate, rowPerPage, sortName,sortAscending, sessionToken);
		// Returned empty, so callers must observe it rather than read it at once; the element is
		// added later from the listener.
		ObservableList<DutyCommandList> observableList = FXCollections.observableArrayList();
		changeListener =(obs, oldLoginJson, newLoginJson) -> {
			DutyCommandList result = null;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertDutyCommandLists(newLoginJson).getData();
				observableList.add(result);
			}else{
				// A blank object takes the place of a rejected response so observers are still
				// notified instead of the list staying empty.
				result = new DutyCommandList();
				observableList.add(result);
			}
			gluonObservableObject.removeListener(changeListener);
			
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}


}
