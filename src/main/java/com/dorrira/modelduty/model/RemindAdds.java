/*
 * Sends reminder add and delete requests for a duty task through DutyService and reports each
 * outcome as one Integer in a returned ObservableList. Both methods attach an anonymous
 * ChangeListener to the service's response observable. On its first change the listener checks the
 * string with DutyUtils, converts it with convertRemindAdds and adds a number, or -1 when the
 * check fails, then removes itself through this. remindAdds reports the response's data value,
 * remindDelete reports its code, and convertExecutionUnit turns the unit IDs into the JSONArray
 * the add request sends.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;

public class RemindAdds {

	private  int code;
	private  int data;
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

	public  int getData() {
		return this.data;
	}

	public  void setData(int value) {
		this.data = value;
	}


	public  ObservableList<Integer> remindAdds(String url, String username, String password, String utilityCode, String utilityFX,long taskId,int numberMinutes,boolean sendSMS, String contentSMS,boolean sendEmail, String subjectEmail,String contentEmail,List<Long> listExecutionUnit,String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.reminds(url,username, password, utilityCode, utilityFX, taskId, numberMinutes,sendSMS,contentSMS,sendEmail,subjectEmail,contentEmail,convertExecutionUnit(listExecutionUnit), sessionToken);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		// An anonymous class rather than a lambda, so this inside changed refers to the listener
		// and it can remove itself.
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String oldLoginJson, String newLoginJson) {
			int result = -1;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertRemindAdds(newLoginJson).getData();
				observableList.add(result);
			}else{
				observableList.add(-1);
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}
	
	
	public  ObservableList<Integer> remindDelete(String url, String username, String password, String utilityCode, String utilityFX,long taskId,int numberMinutes,String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.remindDelete(url,username, password, utilityCode, utilityFX, taskId, numberMinutes, sessionToken);
		ObservableList<Integer> observableList = FXCollections.observableArrayList();
		changeListener = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> obs, String oldLoginJson, String newLoginJson) {
			int result = -1;
			if(DutyUtils.checkStringJson(newLoginJson)){
				// Takes the code, not the data, from the parsed response, so the caller sees the
				// delete's status code.
				result = DutyUtils.convertRemindAdds(newLoginJson).getCode();
				observableList.add(result);
			}else{
				observableList.add(-1);
			}
			gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}
	
	
	/**
	 * Copies the IDs into the array in list order; an empty list gives an empty array, and a null
	 * list throws NullPointerException on size().
	 */
	private  JSONArray convertExecutionUnit(List<Long> listExecutionUnit){
		JSONArray results = new JSONArray();
		for(int i=0; i<listExecutionUnit.size(); i++){
			results.put(listExecutionUnit.get(i));
		}
		
		return results;
	}


}
