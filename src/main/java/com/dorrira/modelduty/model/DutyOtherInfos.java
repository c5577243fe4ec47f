/*
 * Retrieves the other-info part of one duty task and returns an ObservableList that gets one
 * OtherInfo on the first change of the response string. The request goes through
 * DutyService.dutyDetail with the task ID. A reply that passes the JSON check is parsed by
 * DutyUtils.convertDutyOtherInfos, and any other reply is replaced by a blank OtherInfo. After
 * adding, the listener removes itself, and the code, data and message fields stay untouched.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.OtherInfo;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DutyOtherInfos {

	private  int code;
	private  OtherInfo data;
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

	public  OtherInfo getData() {
		return this.data;
	}

	public  void setData(OtherInfo value) {
		this.data = value;
	}


	public  ObservableList<OtherInfo> dutyOtherInfo(String url, String username, String password, String utilityCode, String utilityFX,long taskID, String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.dutyDetail(url,username, password, utilityCode, utilityFX,taskID, sessionToken);
		ObservableList<OtherInfo> observableList = FXCollections.observableArrayList();
		changeListener =(obs, oldLoginJson, newLoginJson) -> {
			OtherInfo result = null;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertDutyOtherInfos(newLoginJson).getData();
				observableList.addAll(result);
			}else{
				// A blank OtherInfo keeps observers notified on a rejected response rather than
				// leaving the list empty.
				result = new OtherInfo();
				observableList.add(result);
			}
			gluonObservableObject.removeListener(changeListener);
			
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}


}
