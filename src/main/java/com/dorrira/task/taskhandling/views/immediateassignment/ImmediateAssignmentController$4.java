/*
 * Handles the first value of an observable integer result list. A value of 0 builds a success
 * alert, clears the selected receivers and the main choice, and reloads home whenever the alert's
 * showing state changes. Any other value builds an error alert that opens the loading popup once
 * it is hidden. In both cases the alert is shown later on the JavaFX thread and the listener
 * detaches from result. The static helpers are the bodies run by the small handler classes.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.glisten.control.Alert;
import com.gluonhq.charm.glisten.control.LifecycleEvent;
import com.dorrira.core.util.Contants;
import com.dorrira.navigation.views.DrawerManager;
import com.dorrira.util.HelpSwitchView;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Alert.AlertType;

class ProcessListener implements ListChangeListener<Integer> {
    final ImmediateAssignmentController controller;

    /**
     * The list that this listener observes, kept so that the listener can be removed after the
     * first change.
     */
    final ObservableList result;

    ProcessListener(ImmediateAssignmentController controller, ObservableList result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void onChanged(final ListChangeListener.Change<? extends Integer> change) {
        if (!change.getList().isEmpty()) {
            controller.hidenProcessBar();
            // The Integer is unboxed for this comparison, so a null first element would throw
            // NullPointerException.
            if (change.getList().get(0) == 0) {
                controller.setAlert(new Alert(AlertType.INFORMATION));
                controller.getAlert().setTitleText(controller.getResources().getString("messageSuccess"));
                controller.getSelectedReceivers().clear();
                controller.removeMainChoiceReciever(controller.getMainChoiceReciever());
                // khi alert thay doi trang thai hien thi thi reload lai trang chu
                controller.getAlert().showingProperty().addListener(HomeRefreshListener.create());
            } else {
                controller.setAlert(new Alert(AlertType.ERROR));
                controller.getAlert().setTitleText(controller.getResources().getString("messageError"));
                controller.getAlert().setOnHidden(AlertHiddenHandler.create(this));
            }
            // Deferring the call lets onChanged return before showAndWait blocks.
            Platform.runLater(AlertShowRunnable.create(this));
        }
        // Removal happens even for an empty list, so only one change is ever handled.
        result.removeListener(controller.getProcessListener());
    }
    
    static void reloadHome(final Observable observable) {
        DrawerManager.reLoadNavigationSync();
        HelpSwitchView.createListListenner(Contants.HOME);
        HelpSwitchView.prepareEventGoToNext(Contants.HOME);
    }

    static void showLoadingPopup(final ProcessListener processListener, final LifecycleEvent event) {
        processListener.controller.getLoadingPopup().show();
    }

    static void showAlertAndWait(final ProcessListener processListener) {
        processListener.controller.getAlert().showAndWait();
    }

}
