package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

/**
 * Implements the connectivity Consumer of ConnectivityServiceWifiAndCellPhoneData and hands each
 * reported Boolean, with the captured controller, to UserForwardController._lambda$null$0.
 */
final class UserForwardController$$Lambda$33 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$33(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$33(userForwardController);
    }

    @Override
    public void accept(Boolean connected) {
        // The Boolean is forwarded without unboxing, so a null report reaches the target method as
        // null.
        UserForwardController._lambda$null$0(this.controller, connected);
    }
}
