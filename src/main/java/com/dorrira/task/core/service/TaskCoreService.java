/*
 * Declares a set of operations that each take a serverUrl and return a
 * GluonObservableObject<String>, except init, which returns a boolean. Callers therefore get an
 * observable holder whose value and state they watch, not a plain String. Every operation except
 * init begins with the same five strings: id, token, language, publicKey and serverUrl. These are
 * followed by operation-specific arguments and, in most cases, a trailing signature string.
 * Structured inputs such as receivers and attachments are passed as org.json JSONArray values, and
 * createAssignment also takes a JSONObject.
 */
package com.dorrira.task.core.service;

import com.gluonhq.connect.GluonObservableObject;

import org.json.JSONArray;
import org.json.JSONObject;

public interface TaskCoreService {

	/**
	 * The argument types are easy to misorder here: jobStatus is an int and isParent a boolean,
	 * then seven longs follow, from fromDate to jobStatusSearch, including fullTextSearch.
	 * Swapping any two of those longs still compiles.
	 */
	GluonObservableObject<String> countsAndListTask(String id, String token, String language, String publicKey,
			String serverUrl, String root, int jobStatus, String organizationCode, String userId, boolean isParent,
			long fromDate, long endDate, long fullTextSearch, long fullTextSearchFlag, long fullTextSearchType, long searchOnParentJob, long jobStatusSearch,
			String signature);
	/**
	 * Unlike most operations here, this takes no signature argument; the call ends with receiverId
	 * and receiverName.
	 */
	GluonObservableObject<String> exchangeOfReflect(String id, String token, String language, String publicKey,
			String serverUrl, long reflectId, String receiverId, String receiverName);
	GluonObservableObject<String> getFieldsOfReflect(String id, String token, String language, String publicKey, String serverUrl,
			long reflectId, int nodeId, String signature);
	GluonObservableObject<String> getKindDecisionOfReflect(String id, String token, String language, String publicKey, String serverUrl,
			String signature);
	GluonObservableObject<String> getOrganizationOfReflect(String id, String token, String language, String publicKey,
			String serverUrl, String signature);
	GluonObservableObject<String> getWardOfReflect(String id, String token, String language, String publicKey, String serverUrl,
			long districtId, String signature);
	/**
	 * The two getDetailReflect overloads differ only by the int typeList before signature. A call
	 * with an int in that slot selects this one, and a call without it selects the next.
	 */
	GluonObservableObject<String> getDetailReflect(String id, String token, String language, String publicKey, String serverUrl,
			long reflectId, int typeList, String signature);
	GluonObservableObject<String> getDetailReflect(String id, String token, String language, String publicKey, String serverUrl,
			long reflectId, String signature);
	/**
	 * Here pageSize and page come before startTime and endTime. district, ward and unit are three
	 * adjacent longs, so a misplaced id still compiles.
	 */
	GluonObservableObject<String> getListReflects(String id, String token, String language, String publicKey, String serverUrl,
			int pageSize, int page, long startTime, long endTime, int type, String receiver,
			long district, long ward, long unit, int reflectPlus, String searchType, boolean isSearchWard, String signature);
	/**
	 * The argument order differs from getListReflects: startTime and endTime come before pageSize
	 * and page here. There is also no ward, unit, reflectPlus or searchType argument.
	 */
	GluonObservableObject<String> getListStatisticReflect(String id, String token, String language, String publicKey, String serverUrl,
			long startTime, long endTime, int pageSize, int page, long district, int type,
			String receiver, boolean isSearchWard, String signature);
	GluonObservableObject<String> getNumberIncurred(String id, String token, String language, String publicKey, String serverUrl,
			String signature);
	/**
	 * fieldId is an int while decisionKindId and organizationId are longs. Many adjacent contact
	 * strings follow, and attachFiles is the only JSONArray, placed just before signature.
	 */
	GluonObservableObject<String> handlingReflect(String id, String token, String language, String publicKey, String serverUrl,
			long reflectId, int handleType, long decisionKindId, String decisionNumber, String decisionContent, int fieldId,
			long organizationId, String receiverId, String receiverName, String address, String phone, String email,
			String handlerName, String result, JSONArray attachFiles, String signature);
	GluonObservableObject<String> makeMarkInterestOfReflect(String id, String token, String language, String publicKey, String serverUrl,
			long reflectId, boolean status, String signature);
	GluonObservableObject<String> statisticReflectDistrict(String id, String token, String language, String publicKey, String serverUrl,
			long startTime, long endTime, String signature);
	GluonObservableObject<String> statisticReflectUnit(String id, String token, String language, String publicKey, String serverUrl,
			long startTime, long endTime, int pageSize, int page, String signature);
	/**
	 * assignDepartmentTask and assignUserTask share most arguments but not their order. Here note
	 * follows isCycleMessage, after resourceCodeId and organizationReceiverId, and attachContent
	 * and receivers sit near the end before organizationCode.
	 */
	GluonObservableObject<String> assignDepartmentTask(String id, String token, String language, String publicKey, String serverUrl,
			String root, long taskId, long taskWorkflowId, long taskActivityId, int resourceCodeId, long organizationReceiverId,
			boolean isCycleMessage, String note, boolean sendMail, String title, long startTime, long dueTime,
			boolean notifySms, boolean notifyEmail, boolean notifyApp, boolean isPriority, boolean isSecret,
			JSONArray attachContent, JSONArray receivers, String organizationCode, String signature);
	/**
	 * Compared with assignDepartmentTask, note comes before resourceCodeId, attachContent and
	 * receivers directly follow organizationReceiverId, and there is no taskWorkflowId or
	 * isCycleMessage.
	 */
	GluonObservableObject<String> assignUserTask(String id, String token, String language, String publicKey, String serverUrl,
			String root, long taskId, long taskActivityId, String note, int resourceCodeId, long organizationReceiverId,
			JSONArray attachContent, JSONArray receivers, boolean sendMail, String title, long startTime, long dueTime,
			boolean notifySms, boolean notifyEmail, boolean notifyApp, boolean isPriority, boolean isSecret,
			String organizationCode, String signature);
	GluonObservableObject<String> backForwardTask(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, String note, JSONArray attachContent,
			String organizationCode, String signature);
	/**
	 * This is the only operation that takes a JSONObject, otherData, and unlike the other task
	 * operations it has no organizationCode argument.
	 */
	GluonObservableObject<String> createAssignment(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, String name, String note, JSONArray receivers, long startTime, long dueTime,
			JSONObject otherData, JSONArray attachContent, String signature);
	GluonObservableObject<String> deleteDocNetwork(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskActivityId, String organizationCode, String signature);
	GluonObservableObject<String> getUserPerform(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long organizationId, int page, int pageSize, String organizationCode, String signature);
	/**
	 * Six longs sit among the arguments (senderId, startTime, endTime, receiverId,
	 * organizationReceiverId, organizationSenderId), and both attachContent and receiver are
	 * JSONArrays, so order matters.
	 */
	GluonObservableObject<String> publishDocRelease(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, long senderId, int state, String name, String note,
			String externalCode, long startTime, long endTime, long receiverId, long organizationReceiverId,
			long organizationSenderId, JSONArray attachContent, JSONArray receiver, String signature);
	GluonObservableObject<String> reportTask(String id, String token, String language, String publicKey, String serverUrl,
			String root, long taskId, long taskActivityId, String note, JSONArray attachContent,
			JSONArray receivers, boolean sendMail, String title, long startTime, long dueTime,
			boolean notifySms, boolean notifyEmail, boolean notifyApp, boolean isPriority, boolean isSecret,
			String organizationCode, String signature);
	/**
	 * Shares most arguments with publishDocRelease but in another order: state and senderId come
	 * before name and note, and a single dueTime stands where publishDocRelease has startTime and
	 * endTime.
	 */
	GluonObservableObject<String> takeDocNetwork(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, int state, long senderId,
			long organizationSenderId, String name, String note, long receiverId, long organizationReceiverId,
			long dueTime, JSONArray attachContent, String signature);
	GluonObservableObject<String> unlinkDoc(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, String docLink, String signature);
	GluonObservableObject<String> changeTaskHandleWay(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, String note, long organizationReceiverId,
			String organizationCode, String signature);
	/**
	 * expirationDate is an int here, unlike the long times taken elsewhere, and isAccept and
	 * reasonExtend follow taskId.
	 */
	GluonObservableObject<String> commandRequestExpirationDate(String id, String token, String language, String publicKey,
			String serverUrl, int expirationDate, long taskId, boolean isAccept, String reasonExtend, String signature);
	@Deprecated
	GluonObservableObject<String> endTask(String id, String token, String language, String publicKey, String serverUrl,
			String root, long taskId, long taskActivityId, String endDate, String signature);
	GluonObservableObject<String> feedBackTask(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, long organizationReceiverId, String receiveFeedback,
			JSONArray attachContent, String organizationCode, String signature);
	GluonObservableObject<String> getOrganization(String id, String token, String language, String publicKey, String serverUrl,
			String organizationCode, String signature);
	GluonObservableObject<String> getTaskDocDetail(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, String organizationCode, String signature);
	GluonObservableObject<String> getTaskHistory(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, String organizationCode, String signature);
	GluonObservableObject<String> getTaskWithdraw(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskActivityId, String organizationCode, String signature);
	/**
	 * Identifies the item by a long jobId rather than a taskId.
	 */
	GluonObservableObject<String> requestChangeHandle(String id, String token, String language, String publicKey, String serverUrl,
			long jobId, String reason, String signature);
	GluonObservableObject<String> requestDepartmentList(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskActivityId, String organizationCode, String signature);
	GluonObservableObject<String> withdrawTask(String id, String token, String language, String publicKey, String serverUrl,
			long taskId, long taskWorkflowId, long taskActivityId, JSONArray receivers, String organizationCode,
			String signature);
	/**
	 * signature sits before attachContent here rather than last. The two types differ, so a call
	 * written in the usual order fails to compile instead of passing values to the wrong
	 * parameters.
	 */
	GluonObservableObject<String> endTaskWithAttachContent(String id, String token, String language, String publicKey, String serverUrl,
			String root, String note, long taskId, long taskActivityId, String organizationCode, String signature,
			JSONArray attachContent);
	/**
	 * The only member that does not return an observable. It takes a token, a server URL and a
	 * domain, separately from the per-call token and serverUrl the other operations receive, and
	 * returns a boolean.
	 */
	boolean init(String TOKEN,String URLSERVER,String DOMAIN);

	/**
	 * The two getTasks overloads differ only by this leading long organizationReceiverId. Neither
	 * takes a signature. searchFullText is a String, separate from the long fullTextSearch, and
	 * page and perPage are longs, not ints as elsewhere.
	 */
	GluonObservableObject<String> getTasks(String id, String token, String language, String publicKey, String serverUrl, long organizationReceiverId, String searchFullText, int resourceTypeForSearch, int resourceCodeId,
			String root, String organizationCode, boolean isParentJob, long fromDate, long endDate, long fullTextSearch, long searchOnParentJob,
			long page, long perPage, long eOfficeTaskType, String needDataFields);

	/**
	 * From fromDate to eOfficeTaskType, seven longs in a row follow, so the compiler cannot catch
	 * values passed in the wrong position.
	 */
	GluonObservableObject<String> getTasks(String id, String token, String language, String publicKey, String serverUrl, String searchFullText, int resourceTypeForSearch, int resourceCodeId,
			String root, String organizationCode, boolean isParentJob, long fromDate, long endDate, long fullTextSearch,
			long searchOnParentJob, long page, long perPage, long eOfficeTaskType, String needDataFields)
	;

}
