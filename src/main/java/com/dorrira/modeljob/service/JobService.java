/*
 * Forwards each job request, with its connection details (url, user name, password, session id),
 * to one JobCoreService backed by the Gluon Connect implementation, and returns that service's
 * GluonObservableObject<String> unchanged. Nothing here parses, checks or caches; callers read the
 * raw string from the returned object once it is filled. Each JobService instance builds its own
 * core service when constructed, and every method uses it.
 */
package com.dorrira.modeljob.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.job.core.impl.JobCoreServiceGluonConnectImpl;
import com.dorrira.job.core.service.JobCoreService;

import org.json.JSONArray;

public class JobService {
	
	/**
	 * Created per JobService instance and shared by all the forwarding methods below.
	 */
	private JobCoreService jobCoreService = new JobCoreServiceGluonConnectImpl();

	public GluonObservableObject<String> stnmtFindJob(String url, String userName, String passWord,
			String sessionId, String keywords, int byType, int byStatusType, String fieldId,
			String recordTypeId, long fromReceiveTime, long toReceiveTime, long fromDueTime,
			long toDueTime, String code, int page, int delta, String sortByCol, boolean sortByType,
			JSONArray departments) {
		// The four long time bounds share one type, as do most String arguments, so a swapped pair
		// here would still compile; keep the order matched to the core service signature.
		return jobCoreService.stnmtFindJob(url, userName, passWord, sessionId, keywords,
				byType, byStatusType, fieldId, recordTypeId, fromReceiveTime, toReceiveTime,
				fromDueTime, toDueTime, code, page, delta, sortByCol, sortByType, departments);
	}

	public GluonObservableObject<String> stnmtGetJobDetail(String url, String userName, String passWord,
			String sessionId, String objectId, String code) {
		// objectId and code are passed as given, with no null or empty check here.
		return jobCoreService.stnmtGetJobDetail(url, userName, passWord, sessionId, objectId, code);
	}
	
	public GluonObservableObject<String> stnmtGetJobCycle(String url, String userName, String passWord,
			String sessionId, String code, int page, int delta, String sortByCol, boolean sortByType) {
		// Paging and sort arguments (page, delta, sortByCol, sortByType) go through untouched;
		// their meaning is set by the core service.
		return jobCoreService.stnmtGetJobCycle(url, userName, passWord, sessionId, code, page, delta, sortByCol, sortByType);
	}
	
	public GluonObservableObject<String> stnmtGetISODoc(String url, String userName, String passWord,
			String sessionId, String code, int page, int delta, String sortByCol, boolean sortByType) {
		// Same argument shape as stnmtGetJobCycle, so the two are easy to mix up at call sites.
		return jobCoreService.stnmtGetISODoc(url, userName, passWord, sessionId, code, page, delta, sortByCol, sortByType);
	}
	
	public GluonObservableObject<String> stnmtGetExchange(String url, String userName, String passWord,
			String sessionId, String code, int page, int delta, String sortByCol, boolean sortByType) {
		return jobCoreService.stnmtGetExchange(url, userName, passWord, sessionId, code, page, delta, sortByCol, sortByType);
	}

	public GluonObservableObject<String> stnmtSignalJob(String url, String userName, String passWord,
			String sessionId, String objectId, String code, String eventValue, String content, JSONArray jsonSteps) {
		// jsonSteps is passed by reference, so changes the caller makes to it before the request
		// is built may be seen.
		return jobCoreService.stnmtSignalJob(url, userName, passWord, sessionId, objectId, code, eventValue, content, jsonSteps);
	}
	
	public GluonObservableObject<String> stnmtAddCommand(String url, String userName, String passWord,
			String sessionId, String userNameAddCommand, long createTime, String code, String content) {
		// userNameAddCommand is a separate argument from the login userName, so the two can
		// differ.
		return jobCoreService.stnmtAddCommand(url, userName, passWord, sessionId, userNameAddCommand, createTime, code, content);
	}
}
