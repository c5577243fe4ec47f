/*
 * Loads the execution units of one duty task and returns an ObservableList that receives them as a
 * single List<ExecutionUnit> when the response string first changes. The request uses
 * DutyService.dutyDetail with the task ID. A reply that passes DutyUtils' JSON check is converted
 * by convertExecutionUnits, and any other reply becomes an empty list. The listener finds itself
 * through the one-element self list so it can detach after adding, and the code, data and message
 * fields are unused by the request.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.ExecutionUnit;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ExecutionUnits {

	private  int code;
	private  List<ExecutionUnit> data;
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

	public  List<ExecutionUnit> getData() {
		return this.data;
	}

	public  void setData(List<ExecutionUnit> value) {
		this.data = value;
	}


	public  ObservableList<List<ExecutionUnit>> executionUnits(String url, String username, String password, String utilityCode, String utilityFX,long taskID, String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.dutyDetail(url,username, password, utilityCode, utilityFX,taskID, sessionToken);
		ObservableList<List<ExecutionUnit>> observableList = FXCollections.observableArrayList();
		// This is held in a local list so the lambda can pass itself to removeListener, since a lambda
		// cannot read the local it initialises.
		List<ChangeListener<String>> self = new ArrayList<>(1);
		changeListener =(obs, oldLoginJson, newLoginJson) -> {
			List<ExecutionUnit> result = null;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertExecutionUnits(newLoginJson).getData();
				observableList.add(result);
			}else{
				result = new ArrayList<>();
				observableList.add(result);
			}
			gluonObservableObject.removeListener(self.get(0));
			
		};
		// Must run before addListener so self.get(0) is already set by the time the listener can
		// fire.
		self.add(changeListener);
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}


}
