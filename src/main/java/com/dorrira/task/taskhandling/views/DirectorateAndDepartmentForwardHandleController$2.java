/*
 * Listens for the duration/expiration list to change and copies its first element either into the
 * date picker or into the processing-duration text field.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.date.DateUtils;

import javafx.collections.ListChangeListener;

class ExpirationListChangeListener implements ListChangeListener<Long> {
    final DirectorateAndDepartmentForwardHandleController controller;
    /**
     * Picks the target: true converts the Long into a date for the picker, false writes it as
     * text.
     */
    final boolean isStatus;
    ExpirationListChangeListener(DirectorateAndDepartmentForwardHandleController controller, boolean isStatus) {
        this.controller = controller;
        this.isStatus = isStatus;
    }
    @Override
    public void onChanged(
            ListChangeListener.Change<? extends Long> change) {
        // Only element 0 is read; an empty list changes nothing.
        if (!change.getList().isEmpty()) {
            if (isStatus) {
                controller.expirationDateDayChooseDatePicker
                        .setDateLocal(DateUtils
                                .convertLocalDateLong((Long) change.getList().get(0)));
            } else {
                // String concatenation turns, for example, 5 into "5", and a null element into
                // "null".
                controller.getTxtDurationProcessing()
                        .setText(change.getList().get(0) + "");
            }
        }
        // Runs even for an empty list, so if the getter returns this instance it fires only once.
        controller.getDurationExpirationProperty()
                .removeListener(controller.getExpirationListChangeListener());
    }
    
}
