/*
 * Reacts to the first integer posted to an observed list: 0 shows a success alert and clears task
 * state, while any other value shows an error alert. The alert goes through access$302 and
 * access$300, a showing listener on it does the follow-up, and it is displayed later on the FX
 * thread.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Alert;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

class DirectorateAndDepartmentForwardHandleController$4 implements ListChangeListener<Integer> {
    final DirectorateAndDepartmentForwardHandleController controller;
    final ObservableList observableList;

    DirectorateAndDepartmentForwardHandleController$4(DirectorateAndDepartmentForwardHandleController controller, ObservableList list) {
        this.controller = controller;
        this.observableList = list;
    }

    public void onChanged(Change<? extends Integer> c) {
        // An empty list skips the alert entirely but still reaches the listener removal at the
        // end.
        if (!c.getList().isEmpty()) {
            this.controller.hidenProcessBar();
            // Only element 0 counts: a list of [0, 5] takes the success branch, and [2] takes the
            // error branch.
            int result = (Integer) c.getList().get(0);
            if (result == 0) {
                Alert alert = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                DirectorateAndDepartmentForwardHandleController.access$302(this.controller, alert);
                DirectorateAndDepartmentForwardHandleController.access$300(this.controller).setTitleText(DirectorateAndDepartmentForwardHandleController.access$400(this.controller).getString("messageSuccess"));
                // Runs on changes to the alert's showing state, resetting the selection counters
                // and the add flag and queuing the move to the task list.
                DirectorateAndDepartmentForwardHandleController.access$300(this.controller).showingProperty().addListener((observable) -> {
                    if (DocumentManager.COUNTSELECTED_TASK != 0) {
                        DocumentManager.COUNTSELECTED_TASK = 0;
                        DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1L;
                    }

                    DirectorateAndDepartmentForwardHandleController.didPressAddPersion = false;
                    HelpSwitchView.prepareEventGoToNext("tasklist");
                });
                // The cache, notification key, view and navigation are reset now, before the
                // deferred alert appears.
                ObservableListCache.obsListTaskList.clear();
                ServiceCache.setKeyValue("IsNotificatinView", "false");
                this.controller.resetView();
                DrawerManager.reLoadNavigationSync();
            } else {
                Alert alert = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                DirectorateAndDepartmentForwardHandleController.access$302(this.controller, alert);
                DirectorateAndDepartmentForwardHandleController.access$300(this.controller).setTitleText(DirectorateAndDepartmentForwardHandleController.access$400(this.controller).getString("messageError"));
                DirectorateAndDepartmentForwardHandleController.access$300(this.controller).showingProperty().addListener((observable) -> {
                    // Showing or hiding the error alert also calls show on whatever access$600
                    // returns.
                    DirectorateAndDepartmentForwardHandleController.access$600(this.controller).show();
                });
                DocumentManager.isHandledInApp = false;
            }

            // Deferred with runLater so onChanged returns and the removal below runs before
            // showAndWait blocks.
            Platform.runLater(() -> {
                DirectorateAndDepartmentForwardHandleController.access$300(this.controller).showAndWait();
            });
        }

        this.observableList.removeListener(DirectorateAndDepartmentForwardHandleController.access$500(this.controller));
    }
}
