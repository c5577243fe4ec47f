/*
 * Exposes task, document-workflow and reflect operations to callers by forwarding every call
 * unchanged to a TaskCoreService backend. The constructor builds that backend once as a
 * TaskCoreServiceGluonConnectImpl and stores it in a field that every method reads, so all calls
 * on one instance share the same backend object. Each method passes its connection arguments (url,
 * credentials, module, sprint, session and often a partition value) and its operation-specific
 * values straight through. It returns the backend's GluonObservableObject<String> without reading
 * or wrapping it. No method needs another to be called first, but the shorter getTasks overload
 * delegates to the longer one.
 */
package com.dorrira.task.service;

import com.gluonhq.connect.GluonObservableObject;
import com.dorrira.task.core.impl.TaskCoreServiceGluonConnectImpl;
import com.dorrira.task.core.service.TaskCoreService;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskService {
    /**
     * Backend that receives every call. It is assigned only in the constructor and never
     * reassigned in this class, so it is set for the whole life of the instance.
     */
    private TaskCoreService taskCoreService;

    /**
     * Instantiates the Gluon Connect backed implementation directly instead of accepting one from
     * the caller, so each TaskService owns its own backend. Using a different backend means
     * changing this constructor.
     */
    public TaskService() {
        taskCoreService = new TaskCoreServiceGluonConnectImpl();
    }

    /**
     * Forwards the unlink request, with docConnectId naming the link to remove. The observable
     * comes straight from the backend, so the caller must read any result or failure from it,
     * because nothing is checked here.
     */
    public GluonObservableObject<String> unlinkDoc(String url, String userName, String passWord,
                                                   String module, String sprint, long docConnectId,
                                                   String sessionId, String partitionValue) {
        return taskCoreService.unlinkDoc(url, userName, passWord, module, sprint, docConnectId, sessionId, partitionValue);
    }

    /**
     * Reports on the jobs named in jobIds, which is a single String rather than a list. This
     * method does not copy the recipient and attachment JSONArrays and passes them by reference.
     * The two approval times and the five adjacent boolean flags keep the positions they arrive
     * in. Swapping two of those booleans would still compile, so keep the order exactly when
     * editing either signature.
     */
    public GluonObservableObject<String> reportTask(String url, String userName, String passWord,
                                                    String module, String sprint, String jobIds, long workflowTransitionId,
                                                    long resourceCodeId, String content, JSONArray jsonRecipients, JSONArray attachFile,
                                                    boolean task, String taskContent, long approvedDatePresidentTime, long approvedDateManagerTime,
                                                    boolean email, boolean sms, boolean follow, boolean urgent, boolean supUrgent,
                                                    String sessionId, String partitionValue) {
        return taskCoreService.reportTask(url, userName, passWord, module, sprint, jobIds,
                workflowTransitionId, resourceCodeId, content, jsonRecipients, attachFile,
                task, taskContent, approvedDatePresidentTime, approvedDateManagerTime,
                email, sms, follow, urgent, supUrgent, sessionId, partitionValue);
    }

    /**
     * Shares the filter arguments of getTasks (label, keywords, sort, editor organization and the
     * receive, process and due date ranges) but has no page number and no partitionValue. Callers
     * that pair a count with a page of results should pass the same filter values to both calls.
     */
    public GluonObservableObject<String> countsAndListTask(String url, String userName, String passWord,
                                                           String module, String sprint, String labelCode, int rowPerPage, String keywords,
                                                           String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate,
                                                           long toReceiveDate, long fromProcessDate, long toProcessDate,
                                                           long fromDueDate, long toDueDate, String sessionId) {
        return taskCoreService.countsAndListTask(url, userName, passWord, module, sprint,
                labelCode, rowPerPage, keywords, sortField, ascending, organizationEditorId,
                fromReceiveDate, toReceiveDate, fromProcessDate, toProcessDate,
                fromDueDate, toDueDate, sessionId);
    }

    /**
     * Convenience overload without processerId that calls the fuller overload below with
     * processerId 0. For example, labelCode "A", rowPerPage 20 and numPage 1 reach the backend as
     * getTasks(..., 0, "A", 20, 1, ...), with every other argument unchanged.
     */
    public GluonObservableObject<String> getTasks(String url, String userName, String passWord,
                                                  String module, String sprint, String labelCode, int rowPerPage, int numPage, String keywords,
                                                  String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate,
                                                  long toReceiveDate, long fromProcessDate, long toProcessDate,
                                                  long fromDueDate, long toDueDate, String sessionId) {

        // The literal 0 fills the processerId slot between sprint and labelCode. Java selects the
        // longer overload here because this call has one more argument than the current method.
        return getTasks(url, userName, passWord, module, sprint, 0, labelCode, rowPerPage, numPage, keywords, sortField, ascending, organizationEditorId, fromReceiveDate,
                toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, sessionId);
    }

    /**
     * Full listing call. rowPerPage and numPage select the page, and the three from/to pairs bound
     * the receive, process and due dates. Every argument reaches the backend in the order
     * received, so changing the parameter order here must be matched in the backend call.
     */
    public GluonObservableObject<String> getTasks(String url, String userName, String passWord,
                                                  String module, String sprint, long processerId, String labelCode, int rowPerPage, int numPage, String keywords,
                                                  String sortField, boolean ascending, long organizationEditorId, long fromReceiveDate,
                                                  long toReceiveDate, long fromProcessDate, long toProcessDate,
                                                  long fromDueDate, long toDueDate, String sessionId) {

        return taskCoreService.getTasks(url, userName, passWord, module, sprint, processerId, labelCode, rowPerPage, numPage, keywords, sortField, ascending, organizationEditorId, fromReceiveDate,
                toReceiveDate, fromProcessDate, toProcessDate, fromDueDate, toDueDate, sessionId);
    }

    /**
     * Fetches detail for a single task by taskId, sending partitionValue along with the session.
     */
    public GluonObservableObject<String> getTaskDocDetail(String url, String userName, String passWord,
                                                          String module, String sprint, long taskId, String sessionId, String partitionValue) {
        return taskCoreService.getTaskDocDetail(url, userName, passWord, module, sprint, taskId, sessionId, partitionValue);
    }

    /**
     * Named directorateDepartmentTask here but forwarded to the backend's assignDepartmentTask, so
     * search for both names when tracing this flow. processTypeId, processDays and dueTime set the
     * handling and deadline, fromTime and toTime give a window, and the trailing send, follow and
     * urgency flags match the other assign call. All of them are passed by position in the order
     * received.
     */
    public GluonObservableObject<String> directorateDepartmentTask(String url, String userName, String passWord,
                                                                   String module, String sprint, String jobIds, long workflowTransitionId,
                                                                   long resourceCodeId, long processTypeId, int processDays, long dueTime,
                                                                   boolean allowExtensionProcess, String commandContent, boolean sendTask,
                                                                   String titleTask, long fromTime, long toTime,
                                                                   boolean sendEmail, boolean sendSMS, boolean followTime,
                                                                   boolean urgent, boolean supUrgent, JSONArray jsonRecipient,
                                                                   JSONArray documentAttach, String sessionId, String partitionValue) {
        return taskCoreService.assignDepartmentTask(url, userName, passWord, module, sprint, jobIds,
                workflowTransitionId, resourceCodeId, processTypeId, processDays, dueTime,
                allowExtensionProcess, commandContent, sendTask, titleTask,
                fromTime, toTime, sendEmail, sendSMS, followTime, urgent,
                supUrgent, jsonRecipient, documentAttach, sessionId, partitionValue);
    }

    /**
     * Pages through users for one job and workflow transition using rowPerPage and numPage, which
     * go to the backend without bounds checks.
     */
    public GluonObservableObject<String> getUserPerform(String url, String userName, String passWord, String module, String sprint, long jobId, long workflowTransitionId, int rowPerPage, int numPage, String sessionId, String partitionValue) {
        return taskCoreService.getUserPerform(url, userName, passWord, module, sprint, jobId, workflowTransitionId, rowPerPage, numPage, sessionId, partitionValue);
    }

    /**
     * Reads data for a single jobId and transition. withdrawTask below takes the same pair plus
     * resourceCodeId and a jobRetracts array.
     */
    public GluonObservableObject<String> getTaskWithdraw(String url, String userName, String passWord, String module, String sprint, long jobId, long workflowTransitionId, String sessionId, String partitionValue) {
        return taskCoreService.getTaskWithdraw(url, userName, passWord, module, sprint, jobId, workflowTransitionId, sessionId, partitionValue);
    }

    /**
     * Forwards to the backend's assignUserTask, not to a method named assignUserForward. Unlike
     * directorateDepartmentTask it has no processTypeId or allowExtensionProcess, and it places
     * commandContent before processDays. The two signatures are not interchangeable even though
     * most of their arguments match.
     */
    public GluonObservableObject<String> assignUserForward(String url, String userName, String passWord, String module, String sprint, String jobIds, long workflowTransitionId, long resourceCodeId, String commandContent, int processDays, long dueTime, JSONArray jsonRecipient, JSONArray documentAttach, boolean sendTask, String titleTask, long fromTime, long toTime, boolean sendEmail, boolean sendSMS, boolean followTime, boolean urgent, boolean supUrgent, String sessionId, String partitionValue) {
        return taskCoreService.assignUserTask(url, userName, passWord, module, sprint, jobIds, workflowTransitionId, resourceCodeId, commandContent, processDays, dueTime, jsonRecipient, documentAttach, sendTask, titleTask, fromTime, toTime, sendEmail, sendSMS, followTime, urgent, supUrgent, sessionId, partitionValue);
    }

    /**
     * Forwards to changeTaskHandleWay. Here processTypeId comes after commandContent, just before
     * the session and partition arguments, whereas in directorateDepartmentTask it follows
     * resourceCodeId.
     */
    public GluonObservableObject<String> changeHandleWay(String url, String userName, String passWord, String module, String sprint, long jobId, long workflowTransitionId, long resourceCodeId, String commandContent, long processTypeId, String sessionId, String partitionValue) {
        return taskCoreService.changeTaskHandleWay(url, userName, passWord, module, sprint, jobId, workflowTransitionId, resourceCodeId, commandContent, processTypeId, sessionId, partitionValue);
    }

    /**
     * Acts on one jobId rather than a jobIds string. commandContent and the attachFile array go to
     * the backend as given, without being copied.
     */
    public GluonObservableObject<String> backForwardTask(String url, String userName, String passWord, String module, String sprint
            , long jobId, long workflowTransitionId, long resourceCodeId,
                                                         String commandContent, JSONArray attachFile, String sessionId, String partitionValue) {
        return taskCoreService.backForwardTask(url, userName, passWord, module, sprint, jobId, workflowTransitionId, resourceCodeId, commandContent, attachFile, sessionId, partitionValue);
    }

    /**
     * jobRetracts is passed to the backend without being copied or validated. An empty or null
     * array reaches the backend unchanged.
     */
    public GluonObservableObject<String> withdrawTask(String url, String userName, String passWord, String module, String sprint
            , long jobId, long workflowTransitionId, long resourceCodeId,
                                                      JSONArray jobRetracts, String sessionId, String partitionValue) {
        return taskCoreService.withdrawTask(url, userName, passWord, module, sprint, jobId, workflowTransitionId, resourceCodeId, jobRetracts, sessionId, partitionValue);
    }

    /**
     * Forwards to feedBackTask. feedbackProcessId sits between jobId and workflowTransitionId, and
     * because all three are longs, a mix-up in their order compiles silently and sends swapped
     * values.
     */
    public GluonObservableObject<String> feedbackForward(String url, String userName, String passWord, String module, String sprint
            , long jobId, long feedbackProcessId, long workflowTransitionId, long resourceCodeId,
                                                         String commandContent, JSONArray attachFile, String sessionId, String partitionValue) {
        return taskCoreService.feedBackTask(url, userName, passWord, module, sprint, jobId, feedbackProcessId, workflowTransitionId, resourceCodeId, commandContent, attachFile, sessionId, partitionValue);
    }

    /**
     * Ends the jobs listed in jobIds without sending extra content. The next method is the variant
     * that also sends a document and attachments.
     */
    public GluonObservableObject<String> endTask(String url, String userName, String passWord, String module, String sprint
            , String jobIds, long workflowTransitionId, long resourceCodeId,
                                                 String sessionId, String partitionValue) {
        return taskCoreService.endTask(url, userName, passWord, module, sprint, jobIds, workflowTransitionId, resourceCodeId, sessionId, partitionValue);
    }
    
    /**
     * Its parameter order differs from the rest of the class: sessionId follows passWord, and
     * partitionValue comes before doc and docAttachs. The backend call keeps that same order, so
     * callers used to a trailing sessionId must adjust.
     */
    public GluonObservableObject<String> endTaskWithAttachContent(String url, String userName, String passWord,
            String sessionId, String module, String sprint, String jobIds, long workflowTransitionId,
            long resourceCodeId, String partitionValue, String doc, JSONArray docAttachs) {
        return taskCoreService.endTaskWithAttachContent(url, userName, passWord, sessionId, module, sprint, jobIds, workflowTransitionId, resourceCodeId, partitionValue, doc, docAttachs);
    }

    /**
     * Sends only a jobId with the connection and session values. No reason or content is part of
     * this call.
     */
    public GluonObservableObject<String> requestChangeHandle(String url, String userName, String passWord, String module,
                                                             String sprint, long jobId, String sessionId, String partitionValue) {
        return taskCoreService.requestChangeHandle(url, userName, passWord, module, sprint, jobId, sessionId, partitionValue);
    }

    /**
     * Carries numDayNeed, an expected finish time and a lock flag. No job identifier is among its
     * arguments.
     */
    public GluonObservableObject<String> commandRequestExpirationDate(String url, String userName, String passWord,
                                                                      String module, String sprint, int numDayNeed,
                                                                      long expectedTimeFinish, boolean lock,
                                                                      String sessionId,
                                                                      String partitionValue) {
        return taskCoreService.commandRequestExpirationDate(url, userName, passWord, module, sprint, numDayNeed,
                expectedTimeFinish, lock, sessionId, partitionValue);
    }

    /**
     * Identifies the request by both jobId and relationProcessId, and forwards each unchanged.
     */
    public GluonObservableObject<String> requestDepartmentList(String url, String userName, String passWord,
                                                               String module, String sprint,
                                                               long jobId, long relationProcessId, String sessionId, String partitionValue) {
        return taskCoreService.requestDepartmentList(url, userName, passWord, module, sprint,
                jobId, relationProcessId, sessionId, partitionValue);
    }

    /**
     * Needs only connection and session values and includes partitionValue.
     * getOrganizationOfReflect further down omits it.
     */
    public GluonObservableObject<String> getOrganization(String url, String userName, String passWord,
                                                         String module, String sprint, String sessionId, String partitionValue) {
        return taskCoreService.getOrganization(url, userName, passWord, module, sprint, sessionId, partitionValue);
    }

    /**
     * Takes no partitionValue. The caller reads the result from the returned observable.
     */
    public GluonObservableObject<String> getNumberIncurred(String url, String userName, String passWord,
                                                           String module, String sprint, String sessionId) {
        return taskCoreService.getNumberIncurred(url, userName, passWord, module, sprint, sessionId);
    }

    /**
     * numberJson is the only JSONObject parameter in the class. It and the recipient and
     * attachment arrays are passed by reference without copies. target, timeFinish and option are
     * longs forwarded as they arrive.
     */
    public GluonObservableObject<String> createAssignment(String url, String userName, String passWord,
                                                          String module, String sprint, long target, String title,
                                                          String content, JSONArray jsonRecipient, long timeFinish,
                                                          long option, JSONObject numberJson,
                                                          JSONArray attachDocument, String sessionId) {
        return taskCoreService.createAssignment(url, userName, passWord, module, sprint, target, title, content, jsonRecipient, timeFinish, option, numberJson, attachDocument, sessionId);
    }

    /**
     * Forwards kindLaw and the int os together. This layer gives neither value any meaning or
     * validation.
     */
    public GluonObservableObject<String> getFieldsOfReflect(String url, String userName, String passWord,
                                                            String module, String sprint, long kindLaw, int os, String sessionId) {
        return taskCoreService.getFieldsOfReflect(url, userName, passWord, module, sprint, kindLaw, os, sessionId);
    }

    /**
     * Filters by districtId alone.
     */
    public GluonObservableObject<String> getWardOfReflect(String url, String userName, String passWord,
                                                          String module, String sprint, long districtId, String sessionId) {
        return taskCoreService.getWardOfReflect(url, userName, passWord, module, sprint, districtId, sessionId);
    }

    /**
     * Needs only connection and session values and sends no filter.
     */
    public GluonObservableObject<String> getKindDecisionOfReflect(String url, String userName, String passWord,
                                                                  String module, String sprint, String sessionId) {
        return taskCoreService.getKindDecisionOfReflect(url, userName, passWord, module, sprint, sessionId);
    }

    /**
     * Paged listing: offSet and currentPage control paging, column and orderBy control sorting,
     * and findMode with the field, province, status, text, time and deadline arguments filter. All
     * of them go to the backend in the order received.
     */
    public GluonObservableObject<String> getListReflects(String url, String userName, String passWord,
                                                         String module, String sprint, int offSet, int currentPage,
                                                         long reflectFieldId, long reflectProvinceId,
                                                         int reflectProcessStatus, String searchContent,
                                                         long fromTime, long toTime, long deadLineProcess,
                                                         int findMode, String column, boolean orderBy,
                                                         String sessionId) {
        return taskCoreService.getListReflects(url, userName, passWord, module, sprint, offSet, currentPage,
                reflectFieldId, reflectProvinceId, reflectProcessStatus, searchContent,
                fromTime, toTime, deadLineProcess, findMode, column, orderBy, sessionId);
    }

    /**
     * Two overloads share this name. This one sends only ratableId, and the next adds an int
     * processId. Java picks between them by argument count, so adding a parameter to either must
     * keep their arities different.
     */
    public GluonObservableObject<String> getDetailReflect(String url, String userName, String passWord,
                                                          String module, String sprint, long ratableId, String sessionId) {
        return taskCoreService.getDetailReflect(url, userName, passWord, module ,sprint, ratableId, sessionId);
    }

    /**
     * Same lookup as above with the extra processId forwarded just before sessionId.
     */
    public GluonObservableObject<String> getDetailReflect(String url, String userName, String passWord,
                                                          String module, String sprint, long ratableId, int processId, String sessionId) {
        return taskCoreService.getDetailReflect(url, userName, passWord, module, sprint, ratableId, processId, sessionId);
    }

    /**
     * Sends one handling record for ratableId. reflectEventHandlingId and typeHandling are ints,
     * while organizationId and time are longs. The long run of adjacent String fields, from
     * personCreate through content_other, must keep its order because swapping any two still
     * compiles.
     */
    public GluonObservableObject<String> handlingReflect(String url, String userName, String passWord,
                                                         String module, String sprint, long ratableId, int reflectEventHandlingId, long organizationId,
                                                         String personCreate, String number, int typeHandling, long time,
                                                         String content, String resolveContent, String result, String trace,
                                                         String nameSchool, String violationContent, String content_other,
                                                         JSONArray attachFiles, String sessionId) {
        return taskCoreService.handlingReflect(url, userName, passWord, module, sprint, ratableId, reflectEventHandlingId, organizationId,
                personCreate, number, typeHandling, time, content, resolveContent, result, trace,
                nameSchool, violationContent, content_other, attachFiles, sessionId);
    }


    /**
     * Posts content against reflectId, which is named differently from the ratableId used by the
     * neighbouring reflect calls.
     */
    public GluonObservableObject<String> exchangeOfReflect(String url, String userName, String passWord,
                                                           String module, String sprint, long reflectId, String content,
                                                           String sessionId) {
        return taskCoreService.exchangeOfReflect(url, userName, passWord, module, sprint, reflectId, content, sessionId);
    }

    /**
     * A single boolean, markOrUnmark, is passed as given. This layer does not look up the current
     * state before sending it.
     */
    public GluonObservableObject<String> makeMarkInterestOfReflect(String url, String userName, String passWord,
                                                                   String module, String sprint, long ratableId,
                                                                   boolean markOrUnmark, String sessionId) {
        return taskCoreService.makeMarkInterestOfReflect(url, userName, passWord, module, sprint, ratableId,
                markOrUnmark, sessionId);
    }

    /**
     * Like getOrganization but without partitionValue.
     */
    public GluonObservableObject<String> getOrganizationOfReflect(String url, String userName, String passWord,
                                                                  String module, String sprint, String sessionId){
        return taskCoreService.getOrganizationOfReflect(url, userName, passWord, module, sprint, sessionId);
    }

    /**
     * Takes a fromDate and toDate range with no paging.
     */
    public GluonObservableObject<String> statisticReflectDistrict(String url, String userName, String passWord, String module, String sprint, long fromDate, long toDate, String sessionId){
        return taskCoreService.statisticReflectDistrict(url, userName, passWord, module, sprint, fromDate, toDate, sessionId);
    }

    /**
     * Same date range as the district statistic plus offSet and currentPage for paging.
     */
    public GluonObservableObject<String> statisticReflectUnit(String url, String userName, String passWord, String module, String sprint, long fromDate, long toDate, int offSet, int currentPage, String sessionId){
        return taskCoreService.statisticReflectUnit(url, userName, passWord, module, sprint, fromDate, toDate, offSet, currentPage, sessionId);
    }

    /**
     * Adds organization, type, a sort column and order to the paged date-range statistic. All are
     * forwarded positionally.
     */
    public GluonObservableObject<String> getListStatisticReflect(String url, String userName, String passWord, String module, String sprint, long fromDate, long toDate, int offSet, int currentPage, long organization, int type, String column, boolean order, String sessionId){
        return taskCoreService.getListStatisticReflect(url, userName, passWord, module, sprint, fromDate, toDate, offSet, currentPage, organization, type, column, order, sessionId);
    }

    /**
     * Uses uNName and pWWord as the credential parameter names, which fill the same positions as
     * userName and passWord elsewhere. The publish number arrives in three forms (publishNumber,
     * publishSymbol, publishNumberFull), and nothing here checks that they agree.
     */
    public GluonObservableObject<String> publishDocRelease(String url, String uNName, String pWWord,
                                                           String module, String sprint, long taskId,
                                                           long resourceCodeId, long workflowTransitionId,
                                                           long docBookId, int bookYear,
                                                           String publishNumber, String publishSymbol,
                                                           String publishNumberFull, long publishCounterId,
                                                           long publishDateTime, long publishSignDateTime,
                                                           long docTypeId, long signer,
                                                           JSONArray destinations, JSONArray attachFiles, String sessionId) {
        return taskCoreService.publishDocRelease(url, uNName, pWWord,
                module, sprint, taskId,
                resourceCodeId, workflowTransitionId,
                docBookId, bookYear, publishNumber,
                publishSymbol, publishNumberFull,
                publishCounterId, publishDateTime,
                publishSignDateTime, docTypeId, signer,
                destinations, attachFiles, sessionId);
    }

    /**
     * Sends a free-text reason with taskId and resourceCodeId. An empty or null reason is not
     * rejected at this layer.
     */
    public GluonObservableObject<String> deleteDocNetwork(String url, String uNName, String pWWord,
                                                          String module, String sprint, long taskId,
                                                          long resourceCodeId, String reason, String sessionId) {
        return taskCoreService.deleteDocNetwork(url, uNName, pWWord, module, sprint, taskId, resourceCodeId, reason, sessionId);
    }

    /**
     * docNumber is a long here, while publishNumber in publishDocRelease is a String, so a value
     * moved between the two calls needs converting.
     */
    public GluonObservableObject<String> takeDocNetwork(String url, String uNName, String pWWord,
                                                        String module, String sprint, long taskId,
                                                        long resourceCodeId, long docBookId,
                                                        int bookYear, long docTypeId,
                                                        long docNumber, String docSymbol,
                                                        String docNumberFull, long docCounterId,
                                                        long publishDateTime, long receiveDateTime,
                                                        JSONArray attachFiles, String sessionId) {
        return taskCoreService.takeDocNetwork(url, uNName, pWWord, module, sprint,
                taskId, resourceCodeId, docBookId, bookYear,
                docTypeId, docNumber, docSymbol,
                docNumberFull, docCounterId, publishDateTime,
                receiveDateTime, attachFiles,
                sessionId);
    }
}
