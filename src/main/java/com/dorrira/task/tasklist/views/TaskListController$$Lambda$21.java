/*
 * Implements ConnectivityServiceWifiAndCellPhoneData.Consumer. It forwards each accepted Boolean
 * to TaskListController._lambda$createComboboxOrg$27 together with the controller and a String,
 * both fixed at creation.
 */
package com.dorrira.task.tasklist.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class TaskListController$$Lambda$21 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final TaskListController arg$1;
    private final String arg$2;

    private TaskListController$$Lambda$21(TaskListController taskListController, String str) {
        this.arg$1 = taskListController;
        // The String is captured once, so later accept calls keep seeing this same value even if
        // the caller's variable changes afterwards.
        this.arg$2 = str;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(TaskListController taskListController, String str) {
        return new TaskListController$$Lambda$21(taskListController, str);
    }

    @Override // com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData.Consumer
    public void accept(Boolean bool) {
        TaskListController._lambda$createComboboxOrg$27(this.arg$1, this.arg$2, bool);
    }
}
