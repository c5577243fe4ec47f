/*
 * Rebuilds the department statistic panels once department report data arrives. When the watched
 * list changes and its first element is non-null, the controller's in-process and processed boxes
 * are emptied and refilled on the JavaFX thread, with one entry per data item in each box. The
 * wait overlay is then hidden if one was supplied. Afterwards the listener detaches itself, so it
 * reacts to a single notification only.
 */
package com.dorrira.documentmanager.statistics.views.statisticdocbody;

import com.dorrira.documentmanager.model.statistics.DepartmentDocReports;
import com.dorrira.loaddatawait.views.LoadDataWaitController;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

class DepartmentReportListener implements ListChangeListener<DepartmentDocReports> {

    final StatisticBodyController statisticBodyController;
    final LoadDataWaitController loadDataWaitController;
    final ObservableList observableListGluonConnect;

    DepartmentReportListener(StatisticBodyController statisticBodyController, LoadDataWaitController loadDataWaitController, ObservableList observableListGluonConnect) {
        this.statisticBodyController = statisticBodyController;
        this.loadDataWaitController = loadDataWaitController;
        this.observableListGluonConnect = observableListGluonConnect;
    }

    @Override
    public void onChanged(Change<? extends DepartmentDocReports> c) {
        if (c.getList().get(0) != null) {
            // runLater queues the work onto the JavaFX application thread, where scene-graph nodes
            // must be changed.
            Platform.runLater(() -> {
                statisticBodyController.deptInProcessVBox.getChildren().clear();
                statisticBodyController.deptProcessedVBox.getChildren().clear();
                // Each data item adds one entry to both boxes, so the two boxes always end up with
                // the same number of entries.
                c.getList().get(0).getData().forEach(object -> {
                    statisticBodyController.createInProcessVBox(object, statisticBodyController.deptInProcessVBox);
                    statisticBodyController.createProcessedVBox(object, statisticBodyController.deptProcessedVBox);
                });

                if (loadDataWaitController != null) {
                    loadDataWaitController.hidden();
                }
            });
        }
        // This runs whether or not the first element was null, so a null first result still ends
        // listening and no later update is shown.
        observableListGluonConnect.removeListener(statisticBodyController.departmentReportListener);
    }
}
