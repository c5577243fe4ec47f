/*
 * Implements ConnectivityServiceWifiAndCellPhoneData.Consumer. It forwards each accepted Boolean
 * to TaskListController._lambda$null$22 with the TaskListController held in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class TaskListController$$Lambda$26 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$26(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$26(taskListController);
    }

    @Override // com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.Consumer
    public void accept(Boolean bool) {
        // The Boolean goes through boxed with no null check or unboxing, so null values reach the
        // target unchanged.
        TaskListController._lambda$null$22(this.arg$1, bool);
    }
}
