/*
 * Handles the single result code of a forward request. The first list element picks the outcome: 0
 * means success and anything else means error. On success it clears the receivers and the cached
 * task list, resets the view, reloads navigation and attaches a showing listener that prepares the
 * move to the task list. On error it shows the popup menu again once the alert hides. In both
 * cases the alert is shown later on the FX thread, and the listener detaches itself from the
 * result list.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.service.cache.memory.ObservableListCache;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert.AlertType;

class ResultListChangeListener implements ListChangeListener<Integer> {

    final DirectorateForwardController controller;

    /**
     * Must be the list this listener is added to, since onChanged removes the controller's result
     * listener from it.
     */
    final ObservableList result;

    ResultListChangeListener(final DirectorateForwardController controller, final ObservableList result) {
        this.controller = controller;
        this.result = result;
    }
    
    /**
     * Runs when the success alert's showing state is invalidated; it resets the selected-task
     * counter and first activity id, then queues navigation to the task list.
     */
    static void onResultShowing(final Observable source){
        // The reset happens only when a count is set, and then it also puts the activity id back
        // to -1.
        if(DocumentManager.COUNTSELECTED_TASK!=0){
            DocumentManager.COUNTSELECTED_TASK = 0;
            DocumentManager.WORKFLOW_ACTIVITY_ID_FIRST=-1L;
        }
        HelpSwitchView.prepareEventGoToNext("tasklist");
        
    }
    
    /**
     * Runs when the error alert hides, reopening the controller's popup menu so the user can try
     * again.
     */
    static void onLifecycleShow(final ResultListChangeListener source,final LifecycleEvent event){
        DirectorateForwardController.getPopupMenu(source.controller).show();
    }
    
    static void onShowAndWait(final ResultListChangeListener source){
        DirectorateForwardController.getAlert(source.controller).showAndWait();
    }

    @Override
    public void onChanged(ListChangeListener.Change<? extends Integer> c) {
        if (!c.getList().isEmpty()) {
            controller.hidenProcessBar();
            // Unboxes the first element, so a null element throws NullPointerException; for
            // example, [0] takes the success branch and [1] or [-1] take the error branch.
            if (c.getList().get(0) == 0) {
                DocumentManager.isHandledInApp  = true;
                DirectorateForwardController.setAlert(controller, new Alert(AlertType.INFORMATION));
                DirectorateForwardController.getAlert(controller).setTitleText(DirectorateForwardController.getResourceBundle(controller).getString("messageSuccess"));
                DirectorateForwardController.getSelectedReceivers(controller).clear();
                DirectorateForwardController.getReceiverList(controller).clear();
                DirectorateForwardController.getReceiverObservable(controller).clear();
                // Receivers are cleared from the selection, the stored list and the observable
                // source before the main choice is removed, so nothing from this forward is left.
                controller.removeMainChoiceReciever(controller.getMainChoiceReciever());
                // The listener is added to the new alert created above, so each successful result
                // attaches to its own alert.
                DirectorateForwardController.getAlert(controller).showingProperty().addListener(ResultShowingListener.create());
                // Emptying the cached task list makes the task list view load fresh data after the
                // move.
                ObservableListCache.obsListTaskList.clear();
 
                // lưu thông tin khởi tạo là hồ sơ không được mở từ viewNotify sang view tasklist_view
                ServiceCache.setKeyValue("IsNotificatinView", "false");

                controller.resetView();

                DrawerManager.reLoadNavigationSync();

            } else {
                // Error branch: the failure alert reopens the popup menu when it hides and marks
                // the task as not handled in the app.
                DirectorateForwardController.setAlert(controller, new Alert(AlertType.ERROR));
                DirectorateForwardController.getAlert(controller).setTitleText(DirectorateForwardController.getResourceBundle(controller).getString("messageError"));
                DirectorateForwardController.getAlert(controller).setOnHidden(ShowPopupHandler.create(this));
                DocumentManager.isHandledInApp  = false;
            }
            // showAndWait blocks, so it is queued to run after this change notification returns
            // rather than inside it.
            Platform.runLater(ShowAndWaitRunnable.create(this));
        }

        // Runs whether or not the list was empty, so only the first result notification is
        // handled.
        result.removeListener(DirectorateForwardController.getResultChangeListener(controller));
    }

}
