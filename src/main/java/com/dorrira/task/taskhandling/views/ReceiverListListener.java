/*
 * Listens once for the receiver list to arrive, then shows the receivers and hides the loading
 * popup.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ListChangeListener;

class ReceiverListListener implements ListChangeListener<ReceiverUser> {

    final DirectorateForwardController controller;

    ReceiverListListener(final DirectorateForwardController controller) {
        this.controller = controller;
    }

    public void onChanged(ListChangeListener.Change<? extends ReceiverUser> c) {
        // An empty list leaves the stored list, the receiver box and the popup as they were.
        if (!c.getList().isEmpty()) {
            DirectorateForwardController.setReceiverList(controller, c.getList());
            controller.createListReceiverVBox(DirectorateForwardController.getReceiverList(controller));
            DirectorateForwardController.getProgressPopup(controller).hidden();
        }
        // Runs whether or not data arrived, detaching the controller's stored receiver listener so
        // later list changes are ignored.
        DirectorateForwardController.getReceiverObservable(controller).removeListener(
                DirectorateForwardController.getReceiverChangeListener(controller));
    }

}
