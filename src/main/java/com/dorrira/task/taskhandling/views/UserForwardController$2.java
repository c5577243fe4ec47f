/*
 * Reacts to the result code of a forward request, held in an observed Integer list. When the list
 * has a value, the progress bar is hidden and an alert is built from element 0, where 0 means
 * success and any other value means failure. Success clears the cached task list, sets
 * IsNotificatinView to false and resets the view; once the alert's showing property changes, the
 * task selection is reset and navigation goes to tasklist. Failure clears
 * DocumentManager.isHandledInApp and reopens userForwardPopup when showing changes.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Alert;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

class UserForwardController$2 implements ListChangeListener<Integer> {
    final /* synthetic */ UserForwardController this$0;
    final /* synthetic */ ObservableList val$result;

    UserForwardController$2(UserForwardController this$0, ObservableList observableList) {
        this.this$0 = this$0;
        this.val$result = observableList;
    }

    public void onChanged(Change<? extends Integer> c) {
        if (!c.getList().isEmpty()) {
            this.this$0.hidenProcessBar();
            if (((Integer) c.getList().get(0)).intValue() == 0) {
                this.this$0.mAlert = new Alert(javafx.scene.control.Alert.AlertType.INFORMATION);
                this.this$0.mAlert.setTitleText(this.this$0.bundle.getString("messageSuccess"));
                // The listener fires on the alert's showing change, not right now, so navigation
                // to tasklist waits for the alert.
                this.this$0.mAlert.showingProperty().addListener(UserForwardController$2$$Lambda$1.lambdaFactory$());
                ObservableListCache.obsListTaskList.clear();
                ServiceCache.setKeyValue("IsNotificatinView", "false");
                this.this$0.resetView();
            } else {
                DocumentManager.isHandledInApp = false;
                this.this$0.mAlert = new Alert(javafx.scene.control.Alert.AlertType.ERROR);
                this.this$0.mAlert.setTitleText(this.this$0.bundle.getString("messageError"));
                this.this$0.mAlert.showingProperty().addListener(UserForwardController$2$$Lambda$2.lambdaFactory$(this));
            }
            // Queued on the JavaFX thread so the alert opens after this change handler has
            // returned.
            Platform.runLater(UserForwardController$2$$Lambda$3.lambdaFactory$(this));
        }
        // Runs even for an empty list, so remoteServiceListener is detached from val$result after
        // any change.
        this.val$result.removeListener(this.this$0.remoteServiceListener);
    }

    // After the success alert: reset the task selection and go back to the task list
    static /* synthetic */ void _lambda$onChanged$0(Observable observable) {
        if (DocumentManager.COUNTSELECTED_TASK != 0) {
            DocumentManager.COUNTSELECTED_TASK = 0;
            DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST = -1L;
        }
        HelpSwitchView.prepareEventGoToNext("tasklist");
    }

    static /* synthetic */ void _lambda$onChanged$1(UserForwardController$2 listener, Observable observable) {
        listener.this$0.userForwardPopup.show();
    }

    static /* synthetic */ void _lambda$onChanged$2(UserForwardController$2 listener) {
        listener.this$0.mAlert.showAndWait();
    }
}
