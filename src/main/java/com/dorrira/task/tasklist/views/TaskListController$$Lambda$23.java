/*
 * Implements ConnectivityServiceWifiAndCellPhoneData.Consumer for a TaskListController. Each
 * accepted Boolean is sent to TaskListController._lambda$createComboboxUserDelegate$30 with the
 * controller held in arg$1.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class TaskListController$$Lambda$23 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final TaskListController arg$1;

    private TaskListController$$Lambda$23(TaskListController taskListController) {
        this.arg$1 = taskListController;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(TaskListController taskListController) {
        return new TaskListController$$Lambda$23(taskListController);
    }

    @Override // com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.Consumer
    public void accept(Boolean bool) {
        // The Boolean is handed over boxed and unchanged, so the target itself must deal with a
        // possible null.
        TaskListController._lambda$createComboboxUserDelegate$30(this.arg$1, bool);
    }
}
