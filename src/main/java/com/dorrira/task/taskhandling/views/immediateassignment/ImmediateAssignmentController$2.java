/*
 * Reacts to a change in the number-incurred list by storing its first element on the controller
 * and showing that element's full value in the field, then detaching the controller's listener.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.task.model.task.NumberIncurred;

import javafx.collections.ListChangeListener;

class NumberIncurredListener implements ListChangeListener<NumberIncurred> {
    final ImmediateAssignmentController controller;

    NumberIncurredListener(ImmediateAssignmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(ListChangeListener.Change<? extends NumberIncurred> change) {
        if (!change.getList().isEmpty()) {
            // Only the first element is used, and later entries in the same list are ignored.
            controller.numberIncurred = change.getList().get(0);
            controller.getNumberIncurredField().setText(controller.numberIncurred.getValueFull());
        }
        // This runs whether or not the list was empty, so an empty change still ends listening and
        // the field keeps its previous text.
        controller.obsNumberIncurred.removeListener(controller.getNumberIncurredListener());

    }
    
}
