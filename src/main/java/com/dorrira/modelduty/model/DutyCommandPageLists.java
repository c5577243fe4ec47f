/*
 * Requests one page of duty commands through DutyService, chosen by pageNumber and rowPerPage
 * along with the label, date range and sort options. It returns an ObservableList that later
 * receives that page as a single List<DutyCommand> element. On the first change of the service's
 * response string, the listener parses the JSON when DutyUtils accepts it or adds an empty list
 * otherwise, then removes itself so later changes add nothing. The code, data and message fields
 * are plain holders that the request method does not touch.
 */
package com.dorrira.modelduty.model;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.model.DutyCommand;
import com.dorrira.modelduty.convert.DutyUtils;
import com.dorrira.modelduty.service.DutyService;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DutyCommandPageLists {

	private  int code;
	private  List<DutyCommand> data;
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

	public  List<DutyCommand> getData() {
		return this.data;
	}

	public  void setData(List<DutyCommand> value) {
		this.data = value;
	}


	public  ObservableList<List<DutyCommand>> dutyCommandPageList(String url, String username, String password, String utilityCode, String utilityFX, String subKey,String labelCode,long fromDate,long toDate,int rowPerPage,int pageNumber,String sortName,boolean sortAscending,String sessionToken){
		GluonObservableObject<String> gluonObservableObject = dutyService.dutyCommandPageList(url,username, password, utilityCode, utilityFX, subKey, labelCode, fromDate, toDate, rowPerPage,pageNumber, sortName,sortAscending, sessionToken);
		ObservableList<List<DutyCommand>> observableList = FXCollections.observableArrayList();
		changeListener =(obs, oldLoginJson, newLoginJson) -> {
			List<DutyCommand> result = null;
			if(DutyUtils.checkStringJson(newLoginJson)){
				result = DutyUtils.convertDutyCommandPageLists(newLoginJson).getData();
				observableList.add(result);
			}else{
				// An empty list rather than null lets observers iterate the page without a null
				// check.
				result = new ArrayList<>();
				observableList.add(result);
			}
			gluonObservableObject.removeListener(changeListener);
			
		};
		gluonObservableObject.addListener(changeListener);

		return observableList;
	}


}
