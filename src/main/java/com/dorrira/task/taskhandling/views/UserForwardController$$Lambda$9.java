/*
 * Adapts a connectivity Consumer to UserForwardController: each Boolean passed to accept goes,
 * together with the controller captured at creation, to the controller's static
 * _lambda$initData$17 method.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final /* synthetic */ class UserForwardController$$Lambda$9 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final UserForwardController arg$1;

    private UserForwardController$$Lambda$9(UserForwardController userForwardController) {
        this.arg$1 = userForwardController;
    }

    /**
     * Returns a new instance on each call, so each consumer stays bound to the controller it was
     * built with.
     */
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$9(userForwardController);
    }

    public void accept(Boolean bool) {
        UserForwardController._lambda$initData$17(this.arg$1, bool);
    }
}
