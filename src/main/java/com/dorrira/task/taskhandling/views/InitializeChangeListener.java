/*
 * Adapts a raw ChangeListener to _lambda$initialize$3, passing the stored controller, the
 * ObservableValue, and the old and new values cast to Boolean.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class InitializeChangeListener implements ChangeListener {
    
    private final DirectorateForwardController controller;
    
    private InitializeChangeListener(DirectorateForwardController controller) {
        this.controller = controller;
    }
    
    public static ChangeListener create(DirectorateForwardController controller) {
        return new InitializeChangeListener(controller);
    }
    
    @Override
    public void changed(ObservableValue ov, Object t, Object t1) {
        // Both values are cast to Boolean, so the listener fits only Boolean-valued observables;
        // null old or new values pass through as null.
        DirectorateForwardController._lambda$initialize$3(controller, ov, (Boolean) t, (Boolean) t1);
    }
    
}
