/*
 * Drives the meeting-attendance dialog: initAction wires the submit, cancel and close handlers,
 * and submit hides the dialog and calls endTask with the chosen action type. endTask checks
 * connectivity and the form, builds request identifiers from ServiceCache, and sends the vote
 * through VotingHelp. It then waits for the returned observable list to change. A one-time
 * listener reads the first element as a result code, updates shared static state and, on success,
 * navigates to the task list.
 */
package com.dorrira.task.taskhandling.views.vote;

import com.gluonhq.charm.glisten.control.Toast;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.modelvoting.model.VotingHelp;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskdetail.views.TaskDetailController;
import com.dorrira.task.taskhandling.views.EndTaskDialogController;
import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;
import com.dorrira.util.HelpSwitchView;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class AgreeAndDisagreeMeetDialogController extends EndTaskDialogController {
    private VotingHelp votingHelp = new VotingHelp();

    /**
     * Kept in a field so the anonymous listener can remove itself by reference. Each endTask call
     * that passes validation replaces it.
     */
    ListChangeListener<Integer> listChangeListenerResulAgreeAndDisagreeMeetDialog = null;

    /**
     * Must run before the buttons are used, because it installs their handlers. actionType is
     * captured here and later passed unchanged into the vote request.
     */
    public void initAction(int actionType) {
        submitButton.setOnAction(event -> {
            detailController.getDialog().hide();
            pressSubmitButton = true;
            endTask(actionType);
        });

        cancelButton.setOnAction(event -> {
            detailController.getDialog().hide();
            // dialog may be null, so only the detail controller's dialog is certain to be hidden
            // on cancel.
            if (dialog != null) {
                dialog.hide();
            }
        });
        if (dialog != null) {
            dialog.setOnCloseRequest(event -> {
                // The floating action button is restored on close only when three conditions hold:
                // the app id matches this value, workflow transitions exist, and the current
                // screen is the task detail.
                if (DocumentManager.APP_ID.equals("com.dorrira.vpdtthuduchcm")) {
                    if (!TaskDetailController.obsListWorkflowTransition.isEmpty()) {
                        if ("detailtask".equals(ServiceCache.getValue("screenCurent"))) {
                            TaskDetailController.fab.show();
                        }
                    }
                }
            });
        }
    }

    public void endTask(int actionType) {
        ConnectivityServiceWifiAndCellPhoneData.checkInternet(true, internet -> {
            if (internet) {
                if (checkValidateForm()) {
                    showProcessBar();
                    DocumentManager.isHandledInApp = true;
                    // A task opened from a notification uses the notification's task id instead of
                    // the cached one. An empty id becomes "0".
                    String taskId = ("true".equals(ServiceCache.getValue("IsNotificatinView"))) ? ServiceCache.getValue("TaskNotificationId") : ServiceCache.getValue("task_id");
                    if (taskId.isEmpty()) {
                        taskId = "0";
                    }
                    String workflowTransitionIdString = ServiceCache.getValue("workflowTransitionId");
                    // An empty transition id falls back to zero. For example, "" gives 0 and "15"
                    // gives 15.
                    long workflowTransitionId = workflowTransitionIdString.isEmpty() ? 0l : Long.parseLong(workflowTransitionIdString);
                    long fileConsultId = Long.parseLong(ServiceCache.getValue("objectId"));
                    /**
                     * AgreeAndDisagreeMeet: Đồng ý tham dự họp và từ chối tham dự họp
                     */
                    ObservableList<Integer> observableListResult = votingHelp.AgreeAndDisagreeMeet(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + "/sh-portlet/service-hub/get-data", DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2),
                            "02", "020603", taskId, workflowTransitionId,
                            fileConsultId, actionType, DocumentManager.OBSERVABLELIST_ACCOUNT.get(3));

                    // Runs when the result list changes. The first element is the server code, and
                    // only 0 is treated as success.
                    listChangeListenerResulAgreeAndDisagreeMeetDialog = new ListChangeListener<Integer>() {
                        @Override
                        public void onChanged(Change<? extends Integer> c) {
                            if (!c.getList().isEmpty()) {
                                int code = c.getList().get(0);
                                if (code == 0) {
                                    toast = new Toast(taskDetailBundle.getString("messageSuccess"));
                                    // The selection counter and first activity id are reset
                                    // together, but only when the counter is nonzero. Otherwise
                                    // the activity id is left unchanged.
                                    if (!(DocumentManager.COUNTSELECTED_TASK == 0)) {
                                        DocumentManager.COUNTSELECTED_TASK = 0;
                                        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1;
                                    }
                                    // On success, the cached task list is emptied, the
                                    // notification flag is reset and the detail button is hidden,
                                    // all before navigating to the task list.
                                    ObservableListCache.obsListTaskList.clear();
                                    ServiceCache.setKeyValue("IsNotificatinView", "false");
                                    if (TaskDetailController.fab != null) {
                                        TaskDetailController.fab.hide();
                                    }
                                    DrawerManager.reLoadNavigationSync();
                                    DrawerManager.SIMPLEBOOLEANPROPERTY_NAVIGATION_TASK.set(true);
                                    HelpSwitchView.prepareEventGoToNext("tasklist");
                                } else {
                                    toast = new Toast(taskDetailBundle.getString("messageError"));
                                    // A nonzero code clears isHandledInApp, undoing the flag set
                                    // before the request.
                                    DocumentManager.isHandledInApp = false;
                                }
                                toast.show();
                                hidenProcessBar();
                                detailController.dismissProgressBar();
                            }
                            // The listener detaches after its first change, even when the list was
                            // empty, so later changes to the same list are ignored.
                            observableListResult.removeListener(listChangeListenerResulAgreeAndDisagreeMeetDialog);
                        }
                    };
                    observableListResult.addListener(listChangeListenerResulAgreeAndDisagreeMeetDialog);
                }
            }
        });
    }
}
