/*
 * Delegates invalidation callbacks to _lambda$hideOrShowFabWhenSelectDatePicker$26, passing the
 * captured controller and the Observable unchanged; it holds no other state.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class HideOrShowFabInvalidationListener implements InvalidationListener {
    
    /**
     * This reference keeps the controller reachable for as long as the listener itself stays
     * registered.
     */
    private final DirectorateForwardController controller;
    
    private HideOrShowFabInvalidationListener(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static InvalidationListener create(DirectorateForwardController controller) {
        return new HideOrShowFabInvalidationListener(controller);
    }
    
    @Override
    public void invalidated(Observable observable) {
        DirectorateForwardController._lambda$hideOrShowFabWhenSelectDatePicker$26(controller, observable);
    }
    
}
