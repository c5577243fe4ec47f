/*
 * Runs a command search through the service and returns an observable list that receives one
 * CommandLists result when the asynchronous string reply comes in. A JSON reply is converted
 * whole, and anything else adds an empty CommandLists, so the list ends with one entry either way.
 * The listener then removes itself.
 */
package com.dorrira.documentmanager.findcommand;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.documentmanager.convert.DocumentUtils;
import com.dorrira.documentmanager.model.findcommand.CommandLists;
import com.dorrira.documentmanager.services.DocumentManagerService;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FindCommandHelps {
	private DocumentManagerService documentManagerService = new DocumentManagerService();
	private ChangeListener<String> changeListenerList = null;
	public FindCommandHelps() {}
	
	/**
	 * searchType is forwarded to the service as given, with no check made here.
	 */
	public ObservableList<CommandLists> ubndtpSearchCommand(String url,String userName,String  passWord,String AppKey,String AccessCode,String UBNDTPCode,String searchType){
		final GluonObservableObject<String> gluonObservableObject = documentManagerService.ubndtpSearchCommand(url, userName, passWord, AppKey, AccessCode, UBNDTPCode, searchType);
		final ObservableList<CommandLists> observableList = FXCollections.observableArrayList(); 
		changeListenerList = (value, oldValue, newValue) ->{
			if(DocumentUtils.checkStringJson(newValue)) {
				observableList.addAll(new CommandLists[] {DocumentUtils.convertCommandLists(newValue)});
			}else {
				observableList.add(new CommandLists());
			}
			// only the first response is handled
			gluonObservableObject.removeListener(changeListenerList);
		};
		gluonObservableObject.addListener(changeListenerList);
		return observableList;
	}
	
	

}
