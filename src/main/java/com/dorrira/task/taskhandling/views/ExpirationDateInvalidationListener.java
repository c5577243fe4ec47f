/*
 * Bridges JavaFX invalidation callbacks to the controller: each time an observed value is
 * invalidated, the Observable is handed unchanged, with the stored controller, to
 * _lambda$listenerForExpirationDateTimeField$30.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class ExpirationDateInvalidationListener implements InvalidationListener {
    
    private final DirectorateForwardController controller;
    
    private ExpirationDateInvalidationListener(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    /**
     * Each call builds a new listener, so removing it later with removeListener needs the same
     * instance that was registered.
     */
    public static InvalidationListener create(DirectorateForwardController controller) {
        return new ExpirationDateInvalidationListener(controller);
    }
    
    @Override
    public void invalidated(Observable observable) {
        DirectorateForwardController._lambda$listenerForExpirationDateTimeField$30(controller, observable);
    }
    
}
