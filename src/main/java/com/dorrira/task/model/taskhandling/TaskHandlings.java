/*
 * Sends task-workflow and document actions to the server through TaskService and hands each reply
 * back to the caller as an integer status code. Each public method turns its model objects into
 * org.json arrays or objects with the private helpers below, passes them to the service, and gets
 * a GluonObservableObject<String> back. It then attaches a ChangeListener that parses the first
 * reply into a code and appends it to a new ObservableList, which the method returns at once.
 * Callers read the outcome by watching that list for its single element: the parsed code, or -1
 * when the reply is not accepted as JSON.
 */
package com.dorrira.task.model.taskhandling;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.destination.Destination;
import com.dorrira.file.model.AttachFile;
import com.dorrira.organization.model.Organization;
import com.dorrira.task.convert.TaskUtils;
import com.dorrira.task.model.task.FromDepartmentList;
import com.dorrira.task.model.task.NumberIncurred;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.task.model.task.WithdrawTask;
import com.dorrira.task.service.TaskService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only state is one listener field per action, plus a code and message pair; each call creates
 * its own result list and reply object.
 */
public class TaskHandlings {

	private int code;
	private String message;
	/**
	 * Created once in the constructor and shared by every action method; each call gets its own
	 * reply object from it.
	 */
	private TaskService taskService;

	/**
	 * Each field holds the listener most recently attached by its action. The lambda listeners
	 * remove whatever listener the field holds when the reply arrives, while the anonymous-class
	 * ones remove themselves.
	 */
	private ChangeListener<String> changeListenerReportTask = null;
	private ChangeListener<String> changeListenerAssignUsersForward = null;
	private ChangeListener<String> changeListenerDirectorateDepartmentForward = null;
	private ChangeListener<String> changeListenerChangeHandleWay = null;
	private ChangeListener<String> changeListenerBackForwardTask = null;
	private ChangeListener<String> changeListenerWithdrawTask = null;
	private ChangeListener<String> changeListenerFeedbackForward = null;
	private ChangeListener<String> changeListenerEndTask = null;
	private ChangeListener<String> changeListenerCreateAssign = null;

	/**
	 * These three fields back the document actions, publish, delete and take; the fields above
	 * back the task-flow actions.
	 */
	private ChangeListener<String> changeListenerPublishDocRelease = null;
	private ChangeListener<String> changeListenerDeleteDocNetwork = null;
	private ChangeListener<String> changeListenerTakeDocNetwork = null;

	public TaskHandlings() {
		taskService = new TaskService();
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ObservableList<Integer> reportTask(String url, String userName, String passWord, String module, String type, String jobIds,
			long workflowTransitionId, long resourceCodeId, String content, Map<String, ReceiverUser> mapProcess, List<Integer> attachFiles,
			boolean task, String taskContent, long approvedDatePresidentTime, long approvedDateManagerTime, boolean email, boolean sms,
			boolean follow, boolean urgent, boolean supUrgent, String sessionId, String partitionValue) {
		// The map is flattened with the Map overload of getJsonRecipients, giving one recipient
		// object per entry. The attachment ids are passed through as a plain JSON array.
		GluonObservableObject<String> gluonObservableObject = taskService.reportTask(url, userName, passWord, module, type, jobIds,
				workflowTransitionId, resourceCodeId, content, getJsonRecipients(mapProcess), getAttachFilesWithoutKey(attachFiles), task, taskContent,
				approvedDatePresidentTime, approvedDateManagerTime, email, sms, follow, urgent, supUrgent, sessionId, partitionValue);

		// The list is empty when returned; it gets its single element only when the reply object
		// changes, so callers must observe it rather than read it straight away.
		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		// The listener removes itself after the first change. If the method is called again
		// before a reply, the field then holds the newer listener.
		changeListenerReportTask = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> o, String oldValue, String newValue) {
				// TaskUtils.checkStringJson decides whether the reply can be parsed. Only then is
				// it converted and its code extracted, for example a reply whose code is 0 adds 0.
				if (TaskUtils.checkStringJson(newValue)) {
					listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
				} else {
					// -1 marks a reply that failed the JSON check, so callers can tell it apart
					// from a code parsed out of the reply.
					listStringProperties.add(-1);
				}
				// Removing the listener after the first change keeps later updates of the same
				// reply object from adding more codes to the list.
				gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerReportTask);
		return listStringProperties;
	}

	public ObservableList<Integer> assignUsersForward(String url, String userName, String passWord, String module, String type,
			boolean task, String taskContent, int processDays, long dueDate, long approvedDatePresidentTime, long approvedDateManagerTime,
			boolean email, boolean sms, boolean follow, boolean urgent, boolean supUrgent, String content, String jobIds,
			long workflowTransitionId, long resourceCodeId, Map<String, ReceiverUser> mapProcess, List<Integer> attachFiles, String sessionId,
			String partitionValue) {
		// The service takes the arguments in a different order from this method's parameters:
		// jobIds, workflowTransitionId, resourceCodeId, content, processDays and dueDate come
		// before the recipients. Any change to either signature must keep this mapping.
		GluonObservableObject<String> gluonObservableObject = taskService.assignUserForward(url, userName, passWord, module, type, jobIds,
				workflowTransitionId, resourceCodeId, content, processDays, dueDate, getJsonRecipients(mapProcess),
				getAttachFilesWithoutKey(attachFiles), task, taskContent, approvedDatePresidentTime, approvedDateManagerTime, email, sms, follow,
				urgent, supUrgent, sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		// Runs once for the first reply, then detaches the listener stored in the field at that
		// moment.
		changeListenerAssignUsersForward = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			// The field is read when the reply arrives, not when the lambda is created, so a newer
			// call on this instance changes which listener is removed here.
			gluonObservableObject.removeListener(changeListenerAssignUsersForward);
		};
		gluonObservableObject.addListener(changeListenerAssignUsersForward);
		return listStringProperties;
	}

	public ObservableList<Integer> directorateDepartmentForward(String url, String userName, String passWord, String module,
			String type, String jobId, long workflowTransitionId, long resourceCodeId, long processTypeId, int processDays, long dueDate,
			boolean allowExtensionProcess, String content, boolean task, String taskContent, long approvedDatePresidentTime,
			long approvedDateManagerTime, boolean email, boolean sms, boolean follow, boolean urgent, boolean supUrgent,
			List<FromDepartmentList> listDpartment, List<Integer> attachFiles, String sessionId, String partitionValue) {
		// The department list goes through the List overload of getJsonRecipients, so only
		// receivers marked as chosen by default are sent.
		GluonObservableObject<String> gluonObservableObject = taskService.directorateDepartmentTask(url, userName, passWord, module,
				type, jobId, workflowTransitionId, resourceCodeId, processTypeId, processDays, dueDate, allowExtensionProcess, content, task,
				taskContent, approvedDatePresidentTime, approvedDateManagerTime, email, sms, follow, urgent, supUrgent,
				getJsonRecipients(listDpartment), getAttachFilesWithoutKey(attachFiles), sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerDirectorateDepartmentForward = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerDirectorateDepartmentForward);
		};
		gluonObservableObject.addListener(changeListenerDirectorateDepartmentForward);
		return listStringProperties;
	}

	public ObservableList<Integer> changeHandleWay(String url, String userName, String passWord, String module, String type, long jobId,
			long workflowTransitionId, long resourceCodeId, String content, long processTypeId, String sessionId, String partitionValue) {
		// No recipients or attachments are sent for this action; only ids, content and the new
		// process type id go to the service.
		GluonObservableObject<String> gluonObservableObject = taskService.changeHandleWay(url, userName, passWord, module, type, jobId,
				workflowTransitionId, resourceCodeId, content, processTypeId, sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerChangeHandleWay = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerChangeHandleWay);
		};
		gluonObservableObject.addListener(changeListenerChangeHandleWay);
		return listStringProperties;
	}

	public ObservableList<Integer> backForwardTask(String url, String userName, String passWord, String module, String type, long jobId,
			long workflowTransitionId, long resourceCodeId, String content, String sessionId, String partitionValue) {
		// getAttachFiles takes no input, so the service always receives the same single
		// placeholder attachment object, whatever the user attached.
		GluonObservableObject<String> gluonObservableObject = taskService.backForwardTask(url, userName, passWord, module, type, jobId,
				workflowTransitionId, resourceCodeId, content, getAttachFiles(), sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerBackForwardTask = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerBackForwardTask);
		};
		gluonObservableObject.addListener(changeListenerBackForwardTask);
		return listStringProperties;
	}

	public ObservableList<Integer> withdrawTask(String url, String userName, String passWord, String module, String type, long jobId,
			long workflowTransitionId, long resourceCodeId, Map<Long, WithdrawTask> mapProcess, String sessionId, String partitionValue) {
		// The withdraw map is reduced to a list of job ids; the map keys play no part in the
		// payload.
		GluonObservableObject<String> gluonObservableObject = taskService.withdrawTask(url, userName, passWord, module, type, jobId,
				workflowTransitionId, resourceCodeId, getJobRetracts(mapProcess), sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerWithdrawTask = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerWithdrawTask);
		};
		gluonObservableObject.addListener(changeListenerWithdrawTask);
		return listStringProperties;
	}

	public ObservableList<Integer> feedbackForward(String url, String userName, String passWord, String module, String type, long jobId,
			long feedbackProcessId, long workflowTransitionId, long resourceCodeId, String content, String sessionId, String partitionValue) {
		// As in backForwardTask, the attachment argument is the fixed single placeholder from
		// getAttachFiles.
		GluonObservableObject<String> gluonObservableObject = taskService.feedbackForward(url, userName, passWord, module, type, jobId,
				feedbackProcessId, workflowTransitionId, resourceCodeId, content, getAttachFiles(), sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerFeedbackForward = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerFeedbackForward);
		};
		gluonObservableObject.addListener(changeListenerFeedbackForward);
		return listStringProperties;
	}

	public ObservableList<Integer> endTask(String url, String userName, String passWord, String module, String type, String jobIds,
			long workflowTransitionId, long resourceCodeId, String sessionId, String partitionValue) {
		// Sends only identifiers: no content and no attachments are included in the call.
		GluonObservableObject<String> gluonObservableObject = taskService.endTask(url, userName, passWord, module, type, jobIds,
				workflowTransitionId, resourceCodeId, sessionId, partitionValue);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		// Uses an anonymous class so that removeListener(this) always detaches this exact
		// listener, even if the shared field is replaced.
		changeListenerEndTask = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> o, String oldValue, String newValue) {
				if (TaskUtils.checkStringJson(newValue)) {
					listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
				} else {
					listStringProperties.add(-1);
				}
				gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerEndTask);
		return listStringProperties;
	}

	public ObservableList<Integer> endTaskWithAttachContent(String url, String userName, String passWord, String sessionId, String module,
			String type, String jobIds, long workflowTransitionId, long resourceCodeId, String partitionValue, String content,
			List<Integer> attachFiles) {
		// Unlike the other actions, sessionId comes fourth and partitionValue sits before content,
		// both here and in the service call.
		GluonObservableObject<String> gluonObservableObject = taskService.endTaskWithAttachContent(url, userName, passWord, sessionId, module,
				type, jobIds, workflowTransitionId, resourceCodeId, partitionValue, content, getAttachFilesWithoutKey(attachFiles));

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		// Shares changeListenerEndTask with endTask, so whichever of the two ran last owns the
		// field. Removal does not depend on the field, because the listener passes this.
		changeListenerEndTask = new ChangeListener<String>() {
			@Override
			public void changed(ObservableValue<? extends String> o, String oldValue, String newValue) {
				if (TaskUtils.checkStringJson(newValue)) {
					listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
				} else {
					listStringProperties.add(-1);
				}
				gluonObservableObject.removeListener(this);
			}
		};
		gluonObservableObject.addListener(changeListenerEndTask);
		return listStringProperties;
	}

	public ObservableList<Integer> createAssignment(String url, String userName, String passWord, String module, String type, long workAriseId,
			String title, String content, List<Organization> recipients, long fromDueTime, long toDueTime,
			NumberIncurred numberGenerateInfo, List<Integer> attachFiles, String sessionId) {
		// Recipients become organization-level objects with no receiverId, and the number settings
		// are sent as a single JSON object, not an array.
		GluonObservableObject<String> gluonObservableObject = taskService.createAssignment(url, userName, passWord, module, type, workAriseId,
				title, content, getRecipientsForCreateAssign(recipients), fromDueTime, toDueTime,
				getJsonNumberGenerateInfo(numberGenerateInfo), getAttachFilesWithoutKey(attachFiles), sessionId);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerCreateAssign = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerCreateAssign);
		};
		gluonObservableObject.addListener(changeListenerCreateAssign);
		return listStringProperties;
	}

	public ObservableList<Integer> publishDocRelease(String url, String uNName, String pWWord, String module, String type, long taskId,
			long resourceCodeId, long workflowTransitionId, long docBookId, int bookYear, String publishNumber, String publishSymbol,
			String publishNumberFull, long publishCounterId, long publishDateTime, long publishSignDateTime, long docTypeId, long signer,
			List<Destination> destinations, List<AttachFile> attachFiles, String sessionId) {
		// Destinations and attachment entries go through helpers that return an empty array for a
		// null list. A null list therefore sends [] rather than failing.
		GluonObservableObject<String> gluonObservableObject = taskService.publishDocRelease(url, uNName, pWWord, module, type, taskId,
				resourceCodeId, workflowTransitionId, docBookId, bookYear, publishNumber, publishSymbol, publishNumberFull, publishCounterId,
				publishDateTime, publishSignDateTime, docTypeId, signer, getDestinationsPublishDocRelease(destinations),
				getAttachFilesPublishDocRelease(attachFiles), sessionId);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerPublishDocRelease = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerPublishDocRelease);
		};
		gluonObservableObject.addListener(changeListenerPublishDocRelease);
		return listStringProperties;
	}

	public ObservableList<Integer> deleteDocNetwork(String url, String uNName, String pWWord, String module, String type, long taskId,
			long resourceCodeId, String reason, String sessionId) {
		// Sends only the task identity and a reason, with no JSON payload built in this class.
		GluonObservableObject<String> gluonObservableObject = taskService.deleteDocNetwork(url, uNName, pWWord, module, type, taskId,
				resourceCodeId, reason, sessionId);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerDeleteDocNetwork = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerDeleteDocNetwork);
		};
		gluonObservableObject.addListener(changeListenerDeleteDocNetwork);
		return listStringProperties;
	}

	public ObservableList<Integer> takeDocNetwork(String url, String uNName, String pWWord, String module, String type, long taskId,
			long resourceCodeId, long docBookId, int bookYear, long docTypeId, long docNumber, String docSymbol, String docNumberFull,
			long docCounterId, long publishDateTime, long receiveDateTime, List<AttachFile> attachFiles, String sessionId) {
		// Attachments are built without the selectedPublish flag that the publish action includes.
		GluonObservableObject<String> gluonObservableObject = taskService.takeDocNetwork(url, uNName, pWWord, module, type, taskId,
				resourceCodeId, docBookId, bookYear, docTypeId, docNumber, docSymbol, docNumberFull, docCounterId, publishDateTime,
				receiveDateTime, getAttachFilesReceiveDocNetwork(attachFiles), sessionId);

		ObservableList<Integer> listStringProperties = FXCollections.observableArrayList();
		changeListenerTakeDocNetwork = (o, oldValue, newValue) -> {
			if (TaskUtils.checkStringJson(newValue)) {
				listStringProperties.add(TaskUtils.convertTaskHandlings(newValue).getCode());
			} else {
				listStringProperties.add(-1);
			}
			gluonObservableObject.removeListener(changeListenerTakeDocNetwork);
		};
		gluonObservableObject.addListener(changeListenerTakeDocNetwork);
		return listStringProperties;
	}

	/**
	 * Builds recipient objects only for receivers whose isDefaultChoose is true, tagging each with
	 * its department's organization id. For example, departments D1 (receivers A chosen, B not)
	 * and D2 (C chosen) yield two objects, A with D1's id and C with D2's id. An empty list gives
	 * []; a null list throws NullPointerException at size().
	 */
	private JSONArray getJsonRecipients(List<FromDepartmentList> lisDepartment) {
		JSONArray jArray = new JSONArray();
		// The outer index walks departments and the inner index walks that department's receivers.
		// getReceivers() is called again on each access, so it must return the same list each
		// time.
		for (int i = 0; i < lisDepartment.size(); i++) {
			for (int j = 0; j < lisDepartment.get(i).getReceivers().size(); j++) {
				if (lisDepartment.get(i).getReceivers().get(j).isDefaultChoose()) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("receiverId", lisDepartment.get(i).getReceivers().get(j).getReceiverId());
					// The organization id comes from the department, not the receiver, so all
					// chosen receivers of one department share it.
					jsonObj.put("receiveOrgId", lisDepartment.get(i).getOrganizationId());
					jsonObj.put("mainReceive", lisDepartment.get(i).getReceivers().get(j).isIsMainCheck());
					jArray.put(jsonObj);
				}
			}
		}
		return jArray;
	}

	/**
	 * Emits one recipient object per map entry, with no filtering on any choice flag. The array
	 * order follows the map's key-set iteration order, and the key itself is only used to look up
	 * the value.
	 */
	private JSONArray getJsonRecipients(Map<String, ReceiverUser> mapReceiver) {
		JSONArray jArray = new JSONArray();
		Set<String> set = mapReceiver.keySet();
		ReceiverUser receiverUser;
		// Each key is looked up again with get. A null value stored in the map would throw
		// NullPointerException at the first getter below.
		for (Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
			String key = iterator.next();
			receiverUser = mapReceiver.get(key);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("receiverId", receiverUser.getReceiverId());
			jsonObj.put("receiveOrgId", receiverUser.getOrganizationId());
			jsonObj.put("mainReceive", receiverUser.isIsMainCheck());
			jArray.put(jsonObj);
		}
		return jArray;
	}

	/**
	 * Produces one {"jobId": …} object per map value. For example, two entries whose WithdrawTask
	 * job ids are 11 and 12 yield [{"jobId":11},{"jobId":12}], in key-set iteration order.
	 */
	private JSONArray getJobRetracts(Map<Long, WithdrawTask> mapReceiver) {
		JSONArray jobRetracts = new JSONArray();
		Set<Long> set = mapReceiver.keySet();
		WithdrawTask withdrawTask;
		for (Iterator<Long> iterator = set.iterator(); iterator.hasNext();) {
			Long key = iterator.next();
			withdrawTask = mapReceiver.get(key);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("jobId", withdrawTask.getJobId());
			jobRetracts.put(jsonObj);
		}
		return jobRetracts;
	}

	/**
	 * Always returns a one-element array whose name, extension and content fields are empty
	 * strings; it has no parameter and never carries real file data.
	 */
	private JSONArray getAttachFiles() {
		JSONArray jsonarray = new JSONArray();
		JSONObject jsobj = new JSONObject();
		jsobj.put("name", "");
		jsobj.put("extension", "");
		jsobj.put("content", "");
		jsonarray.put(jsobj);
		return jsonarray;
	}

	/**
	 * Copies the integer ids in list order into a flat array; for example, [3, 7] becomes [3,7]. A
	 * null list throws NullPointerException at size(), unlike the null-checked helpers further
	 * down.
	 */
	private JSONArray getAttachFilesWithoutKey(List<Integer> attach) {
		JSONArray jsonarray = new JSONArray();
		for (int i = 0; i < attach.size(); i++) {
			jsonarray.put(attach.get(i));
		}
		return jsonarray;
	}

	/**
	 * Maps the four fields patternId, counterId, value and valueFull straight into one object. A
	 * null argument throws NullPointerException at the first getter.
	 */
	private JSONObject getJsonNumberGenerateInfo(NumberIncurred numberGenerateInfo) {
		JSONObject jsonobj = new JSONObject();
		jsonobj.put("patternId", numberGenerateInfo.getPatternId());
		jsonobj.put("counterId", numberGenerateInfo.getCounterId());
		jsonobj.put("value", numberGenerateInfo.getValue());
		jsonobj.put("valueFull", numberGenerateInfo.getValueFull());
		return jsonobj;
	}

	/**
	 * One object per organization with receiveOrgId and mainReceive only; no user-level receiver
	 * id is included.
	 */
	private JSONArray getRecipientsForCreateAssign(List<Organization> listOrganization) {
		JSONArray jsonarray = new JSONArray();
		// A null list is treated like an empty one and yields [].
		if (listOrganization != null) {
			for (int i = 0; i < listOrganization.size(); i++) {
				JSONObject jsonobj = new JSONObject();
				jsonobj.put("receiveOrgId", listOrganization.get(i).getReceiveOrgId());
				jsonobj.put("mainReceive", listOrganization.get(i).isMainReceive());
				jsonarray.put(jsonobj);
			}
		}
		return jsonarray;
	}

	/**
	 * Each attachment becomes {id, actionAttach, selectedPublish}, where id is the file entry id.
	 * A null list yields [].
	 */
	private JSONArray getAttachFilesPublishDocRelease(List<AttachFile> listAttachFileEntryId) {
		JSONArray attachFilesPublishDocRelease = new JSONArray();
		if (listAttachFileEntryId != null) {
			for (AttachFile attach : listAttachFileEntryId) {
				JSONObject obj = new JSONObject();
				obj.put("id", attach.getFileEntryId());
				obj.put("actionAttach", attach.getActionAttach());
				// selectedPublish is the only field this payload has beyond the receive-side
				// helper below.
				obj.put("selectedPublish", attach.isSelectedPublish());
				attachFilesPublishDocRelease.put(obj);
			}
		}
		return attachFilesPublishDocRelease;
	}

	/**
	 * Copies id, name, type and the fromDocReceipt flag of each destination in list order. A null
	 * list yields an empty array.
	 */
	private JSONArray getDestinationsPublishDocRelease(List<Destination> lisDestinations) {
		JSONArray destinations = new JSONArray();
		if (lisDestinations != null) {
			for (Destination destiantion : lisDestinations) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("id", destiantion.getId());
				jsonObject.put("name", destiantion.getName());
				jsonObject.put("type", destiantion.getType());
				jsonObject.put("fromDocReceipt", destiantion.isFromDocReceipt());
				destinations.put(jsonObject);
			}
		}
		return destinations;
	}

	/**
	 * Same shape as the publish helper minus selectedPublish: each entry carries only the file
	 * entry id and its actionAttach value. A null list yields [].
	 */
	private JSONArray getAttachFilesReceiveDocNetwork(List<AttachFile> listAttachFileEntryId) {
		JSONArray attachFilesReceiveDocNetwork = new JSONArray();
		if (listAttachFileEntryId != null) {
			for (AttachFile attach : listAttachFileEntryId) {
				JSONObject obj = new JSONObject();
				obj.put("id", attach.getFileEntryId());
				obj.put("actionAttach", attach.getActionAttach());
				attachFilesReceiveDocNetwork.put(obj);
			}
		}
		return attachFilesReceiveDocNetwork;
	}
}
