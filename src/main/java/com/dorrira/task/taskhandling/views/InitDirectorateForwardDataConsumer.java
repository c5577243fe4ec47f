/*
 * Receives the Boolean delivered through the connectivity utility's Consumer callback and forwards
 * it, with the controller fixed at construction, to _lambda$initDirectorateForwardData$18.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class InitDirectorateForwardDataConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    
    private final DirectorateForwardController controller;
    
    private InitDirectorateForwardDataConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(
        DirectorateForwardController controller
    ) {
        // The private constructor leaves this factory as the only way to build one, and each call
        // returns a distinct instance.
        return new InitDirectorateForwardDataConsumer(controller);
    }
    
    @Override
    public void accept(Boolean t) {
        DirectorateForwardController._lambda$initDirectorateForwardData$18(controller, t);
    }
    
}
