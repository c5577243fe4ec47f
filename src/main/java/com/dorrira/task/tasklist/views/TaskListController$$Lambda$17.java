/*
 * Implements ConnectivityServiceWifiAndCellPhoneData.Consumer for a TaskListController. Each
 * accepted Boolean is passed to TaskListController._lambda$addDataBatch$21 along with the
 * controller in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class TaskListController$$Lambda$17 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$17(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$17(taskListController);
    }

    @Override // com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.Consumer
    public void accept(Boolean bool) {
        // The Boolean is forwarded boxed and is never unboxed here, so a null value reaches the
        // target as null.
        TaskListController._lambda$addDataBatch$21(this.arg$1, bool);
    }
}
