/*
 * Passes connectivity changes from the Wi-Fi and mobile-data service to the controller's static
 * handler, with one consumer made per controller instance through the create factory.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class ConnectivityConsumer implements ConnectivityServiceWifiAndCellPhoneData.Consumer {
    private final DirectorateForwardController controller;

    private ConnectivityConsumer(DirectorateForwardController controller) {
        this.controller = controller;
    }

    public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(DirectorateForwardController controller) {
        return new ConnectivityConsumer(controller);
    }

    @Override
    public void accept(Boolean connected) {
        // The Boolean is forwarded exactly as received, boxed, so any null handling is left to the
        // controller.
        DirectorateForwardController.onConnectivityChanged(controller, connected);
    }
}
