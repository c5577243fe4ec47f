package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

/**
 * Implements the connectivity Consumer callback of ConnectivityServiceWifiAndCellPhoneData. The
 * reported Boolean and the captured controller go to UserForwardController._lambda$forward$18.
 */
final class UserForwardController$$Lambda$10 implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final UserForwardController controller;

    private UserForwardController$$Lambda$10(UserForwardController userForwardController) {
        this.controller = userForwardController;
    }

    /**
     * Each call builds a separate adapter bound to the given controller.
     */
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer lambdaFactory$(UserForwardController userForwardController) {
        return new UserForwardController$$Lambda$10(userForwardController);
    }

    @Override
    public void accept(Boolean connected) {
        // The Boolean is never unboxed here, so a null report reaches the target method as null.
        UserForwardController._lambda$forward$18(this.controller, connected);
    }
}
