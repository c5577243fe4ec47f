/*
 * Receives a connectivity result as a Boolean and passes it, with the captured controller, to the
 * static _lambda$initDataNumberGenerate$30.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class ImmediateAssignmentController$$Lambda$18 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$18(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$18(immediateAssignmentController);
    }

    /**
     * No check is made on the flag here. Whatever value arrives, including false, is handed to the
     * controller method, which decides what each case means.
     */
    public void accept(Boolean connected) {
        ImmediateAssignmentController._lambda$initDataNumberGenerate$30(this.controller, connected);
    }
}
