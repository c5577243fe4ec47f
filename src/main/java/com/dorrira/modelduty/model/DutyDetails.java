/*
 * Fetches the detail of one duty task by taskID through DutyService and returns an ObservableList
 * that is filled from a change listener when the response string arrives. A JSON string accepted
 * by DutyUtils is converted to a DutyDetail, and anything else yields a blank DutyDetail. In both
 * cases the listener then detaches. The code, data and message fields are separate holders the
 * request does not use.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.DutyDetail;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DutyDetails {

	private  int code;
	private  DutyDetail data;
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

	public  DutyDetail getData() {
		return this.data;
	}

	public  void setData(DutyDetail value) {
		this.data = value;
	}


	public  ObservableList<DutyDetail> dutyDetail(String url, String username, String password, String utilityCode, String utilityFX,long taskID, String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.dutyDetail(url,username, password, utilityCode, utilityFX,taskID, sessionToken);
		ObservableList<DutyDetail> observableList = FXCollections.observableArrayList();
		changeListener =(obs, oldLoginJson, newLoginJson) -> {
			DutyDetail result = null;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertDutyDetails(newLoginJson).getData();
				// With a single argument, addAll adds one element, the same as add in the else
				// branch.
				observableList.addAll(result);
			}else{
				result = new DutyDetail();
				observableList.add(result);
			}
			gluonObservableObject.removeListener(changeListener);
			
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}


}
