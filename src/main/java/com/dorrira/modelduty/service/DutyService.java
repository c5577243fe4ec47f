/*
 * Forwards every duty request to one DutyCoreService, which the constructor creates as a
 * DutyCoreServiceGluonConnectImpl. Each method passes its arguments through unchanged and in the
 * same order, and returns the GluonObservableObject<String> it gets back, so callers read or
 * listen on that object for the response string. The only state is that delegate. Unlike the
 * digital-signature services, every method here takes sessionId as its last parameter, after
 * module and type, so argument order must be checked when moving calls between them.
 */
package com.dorrira.modelduty.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.duty.core.impl.DutyCoreServiceGluonConnectImpl;
import com.dorrira.duty.core.service.DutyCoreService;

import org.json.JSONArray;

public class DutyService {
	
	/**
	 * The single delegate behind every method, set once in the constructor and never reassigned.
	 */
	private DutyCoreService dutyCoreService;
	
	public DutyService(){
		// The concrete implementation is fixed here and cannot be injected, so using another
		// backend means changing this line.
		dutyCoreService = new DutyCoreServiceGluonConnectImpl();
	}
	
	/**
	 * The returned object comes straight from the core service and is not wrapped or transformed
	 * here.
	 */
	public GluonObservableObject<String> assignedDutyGlobal(String url, String userName, String passWord, String module, String type, long fromDate, long toDate, String sessionId) {
        return dutyCoreService.assignedDutyGlobal(url, userName, passWord, module, type, fromDate, toDate, sessionId);
    }
	
	public GluonObservableObject<String> assignedDutyDetail(String url, String userName, String passWord, String module, String type, int category, int statisticCode, long fromDate, long toDate, String sessionId) {
        return dutyCoreService.assignedDutyDetail(url, userName, passWord, module, type, category, statisticCode, fromDate, toDate, sessionId);
    }
	
	/**
	 * rowPerPage and numPage select the page and are forwarded with no check, so zero or negative
	 * values reach the core service as they are.
	 */
	public GluonObservableObject<String> assignedDutyList(String url, String userName, String passWord, String module, String type, int category, int statisticCode, long objectId, long fromDate, long toDate, int rowPerPage, int numPage, String sessionId) {
        return dutyCoreService.assignedDutyList(url, userName, passWord, module, type, category, statisticCode, objectId, fromDate, toDate, rowPerPage, numPage, sessionId);
    }
	
	public GluonObservableObject<String> dutyDetail(String url, String userName, String passWord, String module, String type, long taskId, String sessionId) {
        return dutyCoreService.dutyDetail(url, userName, passWord, module, type, taskId, sessionId);
    }
	
	/**
	 * taskId and exchangeTaskId are separate ids, and both are forwarded together with the comment
	 * text.
	 */
	public GluonObservableObject<String> comments(String url, String userName, String passWord, String module, String type, long taskId, long exchangeTaskId, String content, String sessionId) {
        return dutyCoreService.comments(url, userName, passWord, module, type, taskId, exchangeTaskId, content, sessionId);
    }

	public GluonObservableObject<String> commentDelete(String url, String userName, String passWord, String module, String type, long exchangeTaskId, String sessionId) {
        return dutyCoreService.commentDelete(url, userName, passWord, module, type, exchangeTaskId, sessionId);
    }

	/**
	 * The executionUnit array is passed on as the same object reference, so changes the caller
	 * makes to it before the core service reads it are seen there.
	 */
	public GluonObservableObject<String> reminds(String url, String userName, String passWord, String module, String type, long taskId, int numberRemind, boolean sendSMS, String contentSMS,
			boolean sendEmail, String subjectEmail, String contentEmail, JSONArray executionUnit, String sessionId) {
        return dutyCoreService.reminds(url, userName, passWord, module, type, taskId, numberRemind, sendSMS, contentSMS, sendEmail, subjectEmail, contentEmail, executionUnit, sessionId);
    }

	public GluonObservableObject<String> remindDelete(String url, String userName, String passWord, String module, String type, long taskId, int numberRemind, String sessionId) {
        return dutyCoreService.remindDelete(url, userName, passWord, module, type, taskId, numberRemind, sessionId);
    }

	public GluonObservableObject<String> confirmationCompleted(String url, String userName, String passWord, String module, String type, long taskId, long dateReport, String contentReport, String sessionId) {
        return dutyCoreService.confirmationCompleted(url, userName, passWord, module, type, taskId, dateReport, contentReport, sessionId);
    }

	/**
	 * This variant has no numPage, while dutyCommandPageList takes numPage between rowPerPage and
	 * sortField.
	 */
	public GluonObservableObject<String> dutyCommandList(String url, String userName, String passWord, String module, String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage, String sortField, boolean ascending, String sessionId) {
        return dutyCoreService.dutyCommandList(url, userName, passWord, module, type, keywords, labelCode, fromTime, toTime, rowPerPage, sortField, ascending, sessionId);
    }

	/**
	 * Same as dutyCommandList with numPage added, which is an easy argument to misplace.
	 */
	public GluonObservableObject<String> dutyCommandPageList(String url, String userName, String passWord, String module, String type, String keywords, String labelCode, long fromTime, long toTime, int rowPerPage, int numPage, String sortField, boolean ascending, String sessionId) {
        return dutyCoreService.dutyCommandPageList(url, userName, passWord, module, type, keywords, labelCode, fromTime, toTime, rowPerPage, numPage, sortField, ascending, sessionId);
    }
}
