/*
 * Turns task, document and reflect operations into JSON request strings and sends them through one
 * NSSGluonConnect. Most methods build a "data" object from their arguments and wrap it in an outer
 * object with "module" and "type". They serialize that object with toString and pass it, with the
 * server URL, credentials and session id, to getGluonObservableObject, returning its observable
 * unchanged. The connector made in the constructor is the only state the methods share, and no
 * call depends on an earlier one. Nothing here reads the response.
 */
package com.dorrira.task.core.impl;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.task.core.service.TaskCoreService;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request method copies the caller's module and type verbatim into the outer payload and
 * adds no outer constant of its own, so the operation the payload names is set entirely by those
 * two arguments.
 */
public class TaskCoreServiceGluonConnectImpl implements TaskCoreService{

	/**
	 * Carries every request sent by this class; all methods except init route through it, and it
	 * is set once in the constructor and never replaced.
	 */
	private NSSGluonConnect nssGluonConnect;

	/**
	 * Creates the connector eagerly, so each instance of this service owns its own NSSGluonConnect
	 * rather than sharing one.
	 */
	public TaskCoreServiceGluonConnectImpl() {
		nssGluonConnect = new NSSGluonConnect();
	}
	
	/**
	 * Returns false without using its arguments or the connector; none of the request methods
	 * needs init to run first, since each receives the server URL and credentials directly.
	 */
	@Override
	public boolean init(String serverURL, String username, String password) {
		return false;
	}


	/**
	 * Sends the same filter and sort fields as the getTasks overload that takes a processerId, but
	 * without numPage or processerId, so the payload carries only the page size. The seven range
	 * values go into a nested "filter" object, and the rest sit directly in "data".
	 */
	@Override
	public GluonObservableObject<String> countsAndListTask(String serverURL, String username, String password,
			String module, String type, String labelCode, int rowPerPage, String keywords, String sortField,
			boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate,
			long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {

		// org.json stores boxed primitives as given, so each of these keys is always present, even
		// when the caller passes 0.
		JSONObject filter = new JSONObject();
		filter.put("organizationEditorId", organizationEditorId);
		filter.put("fromReceiveDate", fromReceiveDate);
		filter.put("toReceiveDate", toReceiveDate);
		filter.put("fromProcessDate", fromProcessDate);
		filter.put("toProcessDate", toProcessDate);
		filter.put("fromDueDate", fromDueDate);
		filter.put("toDueDate", toDueDate);

		// With org.json, putting a null value removes the key, so a null labelCode, keywords or
		// sortField leaves that key out of the payload instead of sending JSON null.
		JSONObject data = new JSONObject();
		data.put("labelCode", labelCode);
		data.put("rowPerPage", rowPerPage);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("filter", filter);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		// The payload is serialized to a string here, before the connector runs, so later changes
		// to these JSON objects would not alter what is sent.
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Forwards to the fuller overload with processerId 0 and every other argument in the same
	 * order, so the payload always includes "processerId": 0 rather than omitting the key.
	 */
	@Override
	public GluonObservableObject<String> getTasks(String serverURL, String username, String password, String module,
			String type, String labelCode, int rowPerPage, int numPage, String keywords, String sortField,
			boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate, long fromProcessDate,
			long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {
		return getTasks(serverURL, username, password, module, type, 0, labelCode, rowPerPage, numPage, keywords,
				sortField, ascending, organizationEditorId, fromReceiveDate, toReceiveDate, fromProcessDate,
				toProcessDate, fromDueDate, toDueDate, sessionId);
	}

	/**
	 * Builds the same nested filter and data shape as countsAndListTask, plus numPage and
	 * processerId in "data". For example, rowPerPage 20 and numPage 3 are sent as "rowPerPage":20
	 * and "numPage":3 unchanged; this method does no page arithmetic.
	 */
	@Override
	public GluonObservableObject<String> getTasks(String serverURL, String username, String password, String module,
			String type, long processerId, String labelCode, int rowPerPage, int numPage, String keywords,
			String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate, long toReceiveDate,
			long fromProcessDate, long toProcessDate, long fromDueDate, long toDueDate, String sessionId) {

		JSONObject filter = new JSONObject();
		filter.put("organizationEditorId", organizationEditorId);
		filter.put("fromReceiveDate", fromReceiveDate);
		filter.put("toReceiveDate", toReceiveDate);
		filter.put("fromProcessDate", fromProcessDate);
		filter.put("toProcessDate", toProcessDate);
		filter.put("fromDueDate", fromDueDate);
		filter.put("toDueDate", toDueDate);

		JSONObject data = new JSONObject();
		data.put("labelCode", labelCode);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("keywords", keywords);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		data.put("filter", filter);
		// JSON object keys are unordered, so adding processerId after the filter does not change
		// the meaning of the payload.
		data.put("processerId", processerId);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends taskId under the key "jobId", together with partitionValue, and nothing else.
	 * getTaskHistory builds an identical data object and differs only in the module and type the
	 * caller passes.
	 */
	@Override
	public GluonObservableObject<String> getTaskDocDetail(String serverURL, String username, String password,
			String module, String type, long taskId, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", taskId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * The parameter workflowTransitId is written under the key "workflowTransitionId", the name
	 * the other methods use. Paging here is rowPerPage plus numPage.
	 */
	@Override
	public GluonObservableObject<String> getUserPerform(String serverURL, String username, String password,
			String module, String type, long jobId, long workflowTransitId, int rowPerPage, int numPage,
			String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("workflowTransitionId", workflowTransitId);
		data.put("rowPerPage", rowPerPage);
		data.put("numPage", numPage);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * The flags task, email, sms, follow, urgent and supUrgent, with taskContent and the two
	 * approval times, are grouped into a nested "expandoAttributes" object, while the routing
	 * fields stay flat in "data". reportTask builds the same shape without processDays and
	 * dueDate.
	 */
	@Override
	public GluonObservableObject<String> assignUserTask(String serverURL, String username, String password,
			String module, String type, String jobIds, long workflowTransitionId, long resourceCodeId, String content,
			int processDays, long dueDate, JSONArray recipients, JSONArray attachFiles, boolean task,
			String taskContent, long approvedDatePresidentTime, long approvedDateManagerTime, boolean email, boolean sms,
			boolean follow, boolean urgent, boolean supUrgent, String sessionId, String partitionValue) {
		JSONObject joExpando = new JSONObject();
		joExpando.put("task", task);
		joExpando.put("taskContent", taskContent);
		joExpando.put("approvedDatePresidentTime", approvedDatePresidentTime);
		joExpando.put("approvedDateManagerTime", approvedDateManagerTime);
		joExpando.put("email", email);
		joExpando.put("sms", sms);
		joExpando.put("follow", follow);
		joExpando.put("urgent", urgent);
		joExpando.put("supUrgent", supUrgent);

		JSONObject data = new JSONObject();
		data.put("jobIds", jobIds);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("content", content);
		data.put("processDays", processDays);
		data.put("dueDate", dueDate);
		// The JSONArray arguments are stored as values and serialized only at toString. A null
		// array leaves its key out, and an empty array is sent as [].
		data.put("recipients", recipients);
		data.put("attachFiles", attachFiles);
		data.put("expandoAttributes", joExpando);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Builds the same payload as assignUserTask plus processTypeId and allowExtensionProcess. The
	 * outer keys are put first here, but JSONObject keys are unordered, so the serialized content
	 * is equivalent.
	 */
	@Override
	public GluonObservableObject<String> assignDepartmentTask(String serverURL, String username, String password,
			String module, String type, String jobId, long workflowTransitionId, long resourceCodeId,
			long processTypeId, int processDays, long dueDate, boolean allowExtensionProcess, String content,
			boolean task, String taskContent, long approvedDatePresidentTime, long approvedDateManagerTime,
			boolean email, boolean sms, boolean follow, boolean urgent, boolean supUrgent, JSONArray recipients,
			JSONArray attachFiles, String sessionId, String partitionValue) {
		JSONObject param = new JSONObject();
		param.put("type", type);
		param.put("module", module);
		JSONObject data = new JSONObject();
		// The single jobId string goes under the plural key "jobIds", the same key assignUserTask
		// fills.
		data.put("jobIds", jobId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("processTypeId", processTypeId);
		data.put("processDays", processDays);
		data.put("dueDate", dueDate);
		data.put("allowExtensionProcess", allowExtensionProcess);
		data.put("content", content);
		data.put("partitionValue", partitionValue);

		JSONObject jSONExpandoAttributes = new JSONObject();
		jSONExpandoAttributes.put("task", task);
		jSONExpandoAttributes.put("taskContent", taskContent);
		jSONExpandoAttributes.put("approvedDatePresidentTime", approvedDatePresidentTime);
		jSONExpandoAttributes.put("approvedDateManagerTime", approvedDateManagerTime);
		jSONExpandoAttributes.put("email", email);
		jSONExpandoAttributes.put("sms", sms);
		jSONExpandoAttributes.put("follow", follow);
		jSONExpandoAttributes.put("urgent", urgent);
		jSONExpandoAttributes.put("supUrgent", supUrgent);

		// The arrays and the nested attributes are added last, and data is linked into param just
		// before sending; the order of these puts does not affect the JSON content.
		data.put("recipients", recipients);
		data.put("attachFiles", attachFiles);
		data.put("expandoAttributes", jSONExpandoAttributes);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends only jobIds, workflowTransitionId, resourceCodeId and partitionValue.
	 * endTaskWithAttachContent sends the same fields plus content and attachFiles.
	 */
	@Deprecated
	@Override
	public GluonObservableObject<String> endTask(String serverURL, String username, String password, String module,
			String type, String jobIds, long workflowTransitionId, long resourceCodeId, String sessionId,
			String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobIds", jobIds);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}
	
	/**
	 * Here sessionId is the fourth parameter, right after password, and not near the end as in the
	 * other methods, so positional callers must pass it in that slot.
	 */
	@Override
	public GluonObservableObject<String> endTaskWithAttachContent(String serverURL, String username, String password, String sessionId,
			String module, String type, String jobIds, long workflowTransitionId, long resourceCodeId, String partitionValue, String content, JSONArray attachFiles) {
		
		JSONObject data = new JSONObject();
		data.put("jobIds", jobIds);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("partitionValue", partitionValue);
		data.put("content", content);
		data.put("attachFiles", attachFiles);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Takes a single long jobId, not a jobIds string, and sends processTypeId with it. The
	 * parameter workflowTransitId is written as "workflowTransitionId" in the payload.
	 */
	@Override
	public GluonObservableObject<String> changeTaskHandleWay(String serverURL, String username, String password,
			String module, String type, long jobId, long workflowTransitId, long resourceCodeId, String content,
			long processTypeId, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("workflowTransitionId", workflowTransitId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("content", content);
		data.put("processTypeId", processTypeId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends only jobId, workflowTransitionId and partitionValue. withdrawTask adds resourceCodeId
	 * and the jobRetracts array.
	 */
	@Override
	public GluonObservableObject<String> getTaskWithdraw(String serverURL, String username, String password,
			String module, String type, long jobId, long workflowTransitionId, String sessionId,
			String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * jobRetracts is passed through as given, and nothing here reads or checks its elements; a
	 * null array drops the key.
	 */
	@Override
	public GluonObservableObject<String> withdrawTask(String serverURL, String username, String password, String module,
			String type, long jobId, long workflowTransitionId, long resourceCodeId, JSONArray jobRetracts,
			String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("jobRetracts", jobRetracts);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends docConnectId with partitionValue only; no job or workflow keys are included.
	 */
	@Override
	public GluonObservableObject<String> unlinkDoc(String serverURL, String username, String password, String module,
			String type, long docConnectId, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("docConnectId", docConnectId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * backForwardTask and feedBackTask build the same data object, except that feedBackTask also
	 * sends feedbackProcessId.
	 */
	@Override
	public GluonObservableObject<String> backForwardTask(String serverURL, String username, String password,
			String module, String type, long jobId, long workflowTransitionId, long resourceCodeId, String content,
			JSONArray attachFiles, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("content", content);
		data.put("attachFiles", attachFiles);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * feedbackProcessId sits next to jobId. Both are longs, so a 0 passed by the caller is sent
	 * literally rather than left out.
	 */
	@Override
	public GluonObservableObject<String> feedBackTask(String serverURL, String username, String password, String module,
			String type, long jobId, long feedbackProcessId, long workflowTransitionId, long resourceCodeId,
			String content, JSONArray attachFiles, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", jobId);
		data.put("feedbackProcessId", feedbackProcessId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("content", content);
		data.put("attachFiles", attachFiles);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Uses the same expandoAttributes block as assignUserTask, but "data" carries no processDays
	 * or dueDate.
	 */
	@Override
	public GluonObservableObject<String> reportTask(String serverURL, String username, String password, String module,
			String type, String jobIds, long workflowTransitionId, long resourceCodeId, String content,
			JSONArray recipients, JSONArray attachFiles, boolean task, String taskContent,
			long approvedDatePresidentTime, long approvedDateManagerTime, boolean email, boolean sms, boolean follow,
			boolean urgent, boolean supUrgent, String sessionId, String partitionValue) {
		JSONObject joExpando = new JSONObject();
		joExpando.put("task", task);
		joExpando.put("taskContent", taskContent);
		joExpando.put("approvedDatePresidentTime", approvedDatePresidentTime);
		joExpando.put("approvedDateManagerTime", approvedDateManagerTime);
		joExpando.put("email", email);
		joExpando.put("sms", sms);
		joExpando.put("follow", follow);
		joExpando.put("urgent", urgent);
		joExpando.put("supUrgent", supUrgent);

		JSONObject data = new JSONObject();
		data.put("jobIds", jobIds);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("content", content);
		data.put("recipients", recipients);
		data.put("attachFiles", attachFiles);
		data.put("expandoAttributes", joExpando);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Builds a deadline query whose start is the current time. When isDateProcess is true, the
	 * length is given in hours; otherwise an explicit endDate is sent. The "type" of 1 or 2 inside
	 * data is separate from the caller's outer "type".
	 */
	@Override
	public GluonObservableObject<String> commandRequestExpirationDate(String serverURL, String username,
			String password, String module, String type, int numDay, long dateChoose, boolean isDateProcess,
			String sessionId, String partitionValue) {
		// Calendar.getInstance uses the default time zone, and getTimeInMillis gives epoch
		// milliseconds, so startDate is the moment this method runs rather than a caller-supplied
		// value.
		Calendar mCalendar = Calendar.getInstance();
		JSONObject mObject = new JSONObject();
		JSONObject mData = new JSONObject();
		try {
			mObject.put("module", module);
			mObject.put("type", type);
			mData.put("startDate", mCalendar.getTimeInMillis());

			// Example: numDay 3 sends "hourNumber":24 with "type":1 and no endDate. With
			// isDateProcess false, dateChoose is sent as "endDate" with "type":2, and numDay is
			// ignored.
			if (isDateProcess) {
				// 8 working hours per day
				mData.put("hourNumber", numDay * 8);
				mData.put("type", 1);
			} else {
				mData.put("endDate", dateChoose);
				mData.put("type", 2);
			}

			// allDay is always false, and partitionValue goes into data in both branches.
			mData.put("allDay", false);
			mData.put("partitionValue", partitionValue);
			mObject.put("data", mData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, mObject.toString(), sessionId);
	}

	/**
	 * Sends only jobId and partitionValue inside data.
	 */
	@Override
	public GluonObservableObject<String> requestChangeHandle(String serverURL, String username, String password,
			String module, String type, long jobId, String sessionId, String partitionValue) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		JSONObject mData = new JSONObject();
		mData.put("jobId", jobId);
		mData.put("partitionValue", partitionValue);
		param.put("data", mData);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Builds the same payload as requestChangeHandle plus workflowTransitionId.
	 */
	@Override
	public GluonObservableObject<String> requestDepartmentList(String serverURL, String username, String password,
			String module, String type, long jobId, long workflowTransitionId, String sessionId, String partitionValue) {
		JSONObject mJsonObject = new JSONObject();
		mJsonObject.put("module", module);
		mJsonObject.put("type", type);
		JSONObject mData = new JSONObject();
		mData.put("jobId", jobId);
		mData.put("workflowTransitionId", workflowTransitionId);
		mData.put("partitionValue", partitionValue);
		mJsonObject.put("data", mData);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, mJsonObject.toString(),
				sessionId);
	}

	/**
	 * Unlike the others, this method builds no "data" object and writes partitionValue on the
	 * outer object beside module and type.
	 */
	@Override
	public GluonObservableObject<String> getOrganization(String serverURL, String username, String password,
			String module, String type, String sessionId, String partitionValue) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("partitionValue", partitionValue);
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Uses the same data shape as getTaskDocDetail: taskId under "jobId" plus partitionValue.
	 */
	@Override
	public GluonObservableObject<String> getTaskHistory(String serverURL, String username, String password,
			String module, String type, long taskId, String sessionId, String partitionValue) {
		JSONObject data = new JSONObject();
		data.put("jobId", taskId);
		data.put("partitionValue", partitionValue);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends only module and type, with no "data" key at all; getKindDecisionOfReflect and
	 * getOrganizationOfReflect instead send an empty "data" object.
	 */
	@Override
	public GluonObservableObject<String> getNumberIncurred(String url, String userName, String passWord, String module,
			String type, String sessionId) {
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);

		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * createAssignment and the reflect methods below take url, userName and passWord and send no
	 * partitionValue. numberGenerateInfo is nested whole as a JSON object; if it is null, the key
	 * is dropped.
	 */
	@Override
	public GluonObservableObject<String> createAssignment(String url, String userName, String passWord, String module,
			String type, long workAriseId, String title, String content, JSONArray recipients,long fromDueTime,long toDueTime,
			JSONObject numberGenerateInfo, JSONArray attachFiles, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("workAriseId", workAriseId);
		data.put("title", title);
		data.put("content", content);
		data.put("recipients", recipients);
		data.put("fromDueTime", fromDueTime);
		data.put("toDueTime", toDueTime);
		data.put("numberGenerateInfo", numberGenerateInfo);
		data.put("attachFiles", attachFiles);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * typeField is written under "type" inside data, so the payload carries two "type" keys at
	 * different levels: the caller's type outside and typeField inside.
	 */
	@Override
	public GluonObservableObject<String> getFieldsOfReflect(String url, String userName, String passWord, String module,
			String type, long parentId, int typeField, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("parentId",parentId);
		data.put("type",typeField);
	
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Sends only districtId inside data.
	 */
	@Override
	public GluonObservableObject<String> getWardOfReflect(String url, String userName, String passWord, String module, String type, long districtId,
			String sessionId) {
		JSONObject data = new JSONObject();
		data.put("districtId", districtId);
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * data stays empty and is serialized as "data":{}.
	 */
	@Override
	public GluonObservableObject<String> getKindDecisionOfReflect(String url, String userName, String passWord, String module, String type,
	String sessionId) {
		JSONObject data = new JSONObject();
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Paging uses start and end indices rather than rowPerPage and numPage. markedInterest is an
	 * int here, while makeMarkInterestOfReflect sends it as a boolean.
	 */
	@Override
	public GluonObservableObject<String> getListReflects(String url, String userName, String passWord, String module, String type,int start,int end, 
			long categoryId, long wardId, int status, String keyword, long createDateFrom, long createDateTo, long labelId, int markedInterest,
			String sortField, boolean ascending, String sessionId) {
		
		JSONObject data = new JSONObject();
		data.put("start", start);
		data.put("end", end);
		data.put("categoryId", categoryId);
		data.put("wardId", wardId);
		data.put("status", status);
		data.put("keyword", keyword);
		data.put("createDateFrom", createDateFrom);
		data.put("createDateTo", createDateTo);
		data.put("labelId", labelId);
		data.put("markedInterest", markedInterest);
		data.put("sortField", sortField);
		data.put("ascending", ascending);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

	/**
	 * Sends only reflectId; the overload below adds labelId.
	 */
	@Override
	public GluonObservableObject<String> getDetailReflect(String url, String userName, String passWord, String module, String type, long reflectId,
			String sessionId) {
		JSONObject data = new JSONObject();
		data.put("reflectId", reflectId);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * labelId is an int here but a long in getListReflects; both are written under the same key.
	 */
	@Override
	public GluonObservableObject<String> getDetailReflect(String url, String userName, String passWord, String module, String type,
			long reflectId, int labelId, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("reflectId", reflectId);
		data.put("labelId", labelId);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * All fields are copied flat into data. org.json drops a null string or a null fileAttachments
	 * rather than sending null, while the ints and longs are always present.
	 */
	@Override
	public GluonObservableObject<String> handlingReflect(String url, String userName, String passWord, String module, String type,
			long reflectId, int eventValue, long phongBanId,String content, String decisionNumber, int decisionType, long decisionDate,
			String decisionContent, String contentResolve, String feedbackContent, String reportContent,
			String recordViolationNumber, String recordViolationContent, String personReflect,JSONArray fileAttachments, 
			String sessionId) {
		
		JSONObject data = new JSONObject();
		data.put("reflectId", reflectId);
		data.put("eventValue", eventValue);
		data.put("phongBanId", phongBanId);
		data.put("content", content);
		data.put("decisionNumber", decisionNumber);
		data.put("decisionType", decisionType);
        data.put("decisionDate", decisionDate);
		data.put("decisionContent", decisionContent);
        data.put("contentResolve", contentResolve);
        data.put("feedbackContent", feedbackContent);
        data.put("reportContent", reportContent);
        data.put("recordViolationNumber", recordViolationNumber);
        data.put("recordViolationContent", recordViolationContent);
        data.put("personReflect", personReflect); 

        data.put("fileAttachments", fileAttachments);
        
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Sends only reflectId and content.
	 */
	@Override
	public GluonObservableObject<String> exchangeOfReflect(String url, String userName, String passWord, String module, String type, long reflectId,
			String content, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("reflectId", reflectId);
		data.put("content", content);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * markedInterest is sent as a JSON boolean.
	 */
	@Override
	public GluonObservableObject<String> makeMarkInterestOfReflect(String url, String userName, String passWord, String module, String type, long reflectId,
			boolean markedInterest, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("reflectId", reflectId);
		data.put("markedInterest", markedInterest);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
	
	/**
	 * Like getKindDecisionOfReflect, sends an empty data object.
	 */
	@Override
	public GluonObservableObject<String> getOrganizationOfReflect(String url, String userName, String passWord, String module, String type,
			String sessionId) {
		JSONObject data = new JSONObject();
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}

    /**
     * Sends only fromDate and toDate; statisticReflectUnit adds start and end.
     */
    @Override
	public GluonObservableObject<String> statisticReflectDistrict(String url, String userName, String passWord,
			String module, String type,long fromDate,long toDate, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
    
    /**
     * start and end are sent as given, with no check that start is below end.
     */
    @Override
	public GluonObservableObject<String> statisticReflectUnit(String url, String userName, String passWord,
    		String module, String type,long fromDate,long toDate,int start,int end, String sessionId) {
    	JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("start", start);
		data.put("end", end);
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
    
    /**
     * Adds organizationId, statisticCode and the sort options to the date range and paging keys of
     * statisticReflectUnit.
     */
    @Override
	public GluonObservableObject<String> getListStatisticReflect(String url, String userName, String passWord,
			String module, String type,long fromDate,long toDate,int start,int end,long organizationId,int statisticCode,
			String sortField,boolean ascending,String sessionId) {
		JSONObject data = new JSONObject();
		data.put("fromDate", fromDate);
		data.put("toDate", toDate);
		data.put("start", start);
		data.put("end", end);
		data.put("organizationId", organizationId);
		data.put("statisticCode", statisticCode);
		data.put("sortField", sortField);
		data.put("ascending", ascending);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(url, userName, passWord, param.toString(), sessionId);
	}
    

	/**
	 * taskId is sent as "jobId". The publish number parts (publishNumber, publishSymbol and
	 * publishNumberFull) are sent separately as given, and nothing here combines them or checks
	 * them against each other.
	 */
	@Override
	public GluonObservableObject<String> publishDocRelease(String serverURL, String username, String password,
			String module, String type, long taskId, long resourceCodeId, long workflowTransitionId,
			long docBookId, int bookYear, String publishNumber, String publishSymbol, String publishNumberFull,
			long publishCounterId, long publishDateTime, long publishSignDateTime, long docTypeId, long signerId,
			JSONArray destinations, JSONArray attachFiles, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("jobId", taskId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("workflowTransitionId", workflowTransitionId);
		data.put("docBookId", docBookId);
		data.put("bookYear", bookYear);
		data.put("publishNumber", publishNumber);
		data.put("publishSymbol", publishSymbol);
		data.put("publishNumberFull", publishNumberFull);
		data.put("publishCounterId", publishCounterId);
		data.put("publishDateTime", publishDateTime);
		data.put("publishSignDateTime", publishSignDateTime);
		data.put("docTypeId", docTypeId);
		data.put("signerId", signerId);
		data.put("destinations", destinations);
		data.put("attachFiles", attachFiles);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends jobId, resourceCodeId and a reason string; a null reason drops that key.
	 */
	@Override
	public GluonObservableObject<String> deleteDocNetwork(String serverURL, String username, String password,
			String module, String type, long taskId, long resourceCodeId, String reason, String sessionId) {

		JSONObject data = new JSONObject();
		data.put("jobId", taskId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("reason", reason);

		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);

		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}

	/**
	 * Sends the same jobId and resourceCodeId as deleteDocNetwork plus book, numbering and date
	 * fields. docNumber is a long here, while publishDocRelease sends publishNumber as a string.
	 */
	@Override
	public GluonObservableObject<String> takeDocNetwork(String serverURL, String username, String password,
			String module, String type, long taskId, long resourceCodeId, long docBookId, int bookYear,
			long docTypeId, long docNumber, String docSymbol, String docNumberFull, long docCounterId,
			long publishDateTime, long receiveDateTime, JSONArray attachFiles, String sessionId) {
		JSONObject data = new JSONObject();
		data.put("jobId", taskId);
		data.put("resourceCodeId", resourceCodeId);
		data.put("docBookId", docBookId);
		data.put("bookYear", bookYear);
		data.put("docTypeId", docTypeId);
		data.put("docNumber", docNumber);
		data.put("docSymbol", docSymbol);
		data.put("docNumberFull", docNumberFull);
		data.put("docCounterId", docCounterId);
		data.put("publishDateTime", publishDateTime);
		data.put("receiveDateTime", receiveDateTime);
		data.put("attachFiles", attachFiles);
		
		JSONObject param = new JSONObject();
		param.put("module", module);
		param.put("type", type);
		param.put("data", data);
		
		System.out.println("---------------------------------------------takeDocNetwork=" + param.toString());
		return nssGluonConnect.getGluonObservableObject(serverURL, username, password, param.toString(), sessionId);
	}


}
