/*
 * Waits for a connectivity result and then calls the static _lambda$forward$39 with the captured
 * controller, a List captured at construction and the Boolean flag, in that order.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

import java.util.List;

final class ImmediateAssignmentController$$Lambda$27 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final ImmediateAssignmentController controller;
    /**
     * Raw List held by reference. Changes made to it between construction and the connectivity
     * callback are what the controller receives.
     */
    private final List list;

    private ImmediateAssignmentController$$Lambda$27(ImmediateAssignmentController immediateAssignmentController, List list) {
        this.controller = immediateAssignmentController;
        this.list = list;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, List list) {
        return new ImmediateAssignmentController$$Lambda$27(immediateAssignmentController, list);
    }

    /**
     * The flag is not examined here. Both outcomes reach the controller method, so any branching
     * on connectivity happens there.
     */
    public void accept(Boolean connected) {
        ImmediateAssignmentController._lambda$forward$39(this.controller, this.list, connected);
    }
}
