/*
 * Implements the connectivity utility's Consumer so that each Boolean it delivers reaches the
 * controller's _lambda$forward$19, along with the controller fixed at creation.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class ForwardConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    
    private final DirectorateForwardController controller;
    
    private ForwardConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(
        DirectorateForwardController controller
    ) {
        return new ForwardConsumer(controller);
    }
    
    @Override
    public void accept(Boolean t) {
        // The Boolean is forwarded as is, and a null reference is not filtered out here.
        DirectorateForwardController._lambda$forward$19(controller, t);
    }
    
}
