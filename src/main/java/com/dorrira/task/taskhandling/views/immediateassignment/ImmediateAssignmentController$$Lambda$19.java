/*
 * Carries a controller and a String into a connectivity callback. On each result, the controller,
 * the string and the Boolean flag go in that order to the static _lambda$initDataDepartment$31.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class ImmediateAssignmentController$$Lambda$19 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final ImmediateAssignmentController controller;
    /**
     * Fixed at construction. Every accept call on this instance passes the same value, so a
     * different string needs a new consumer from lambdaFactory$.
     */
    private final String text;

    private ImmediateAssignmentController$$Lambda$19(ImmediateAssignmentController immediateAssignmentController, String value) {
        this.controller = immediateAssignmentController;
        this.text = value;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, String value) {
        return new ImmediateAssignmentController$$Lambda$19(immediateAssignmentController, value);
    }

    public void accept(Boolean connected) {
        ImmediateAssignmentController._lambda$initDataDepartment$31(this.controller, this.text, connected);
    }
}
