/*
 * Relays invalidation of an observed value to the controller's
 * _lambda$hideOrShowFabWhenSelectDatePicker$28, handing over the Observable that fired and the
 * controller stored at creation.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class HideOrShowFabChangeInvalidationListener implements InvalidationListener {
    
    private final DirectorateForwardController controller;
    
    private HideOrShowFabChangeInvalidationListener(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    /**
     * Each call returns a distinct listener, so keep the returned reference if it must later be
     * removed with removeListener.
     */
    public static InvalidationListener create(DirectorateForwardController controller) {
        return new HideOrShowFabChangeInvalidationListener(controller);
    }
    
    @Override
    public void invalidated(Observable observable) {
        DirectorateForwardController._lambda$hideOrShowFabWhenSelectDatePicker$28(controller, observable);
    }
    
}
