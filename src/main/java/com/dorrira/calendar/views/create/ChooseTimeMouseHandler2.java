/*
 * Routes a mouse event to a static HelpDialogController method named for createChooseTimeDialog.
 * The controller and the NSSDatePicker captured when the handler was made are passed with it.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.util.NSSDatePicker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ChooseTimeMouseHandler2 implements EventHandler {
    private final HelpDialogController controller;
    private final NSSDatePicker picker;

    private ChooseTimeMouseHandler2(HelpDialogController controller, NSSDatePicker picker) {
        this.controller = controller;
        this.picker = picker;
    }

    /**
     * The constructor is private, so each handler comes from this factory, bound to one controller
     * and one picker for its whole life.
     */
    public static EventHandler lambdaFactory$(HelpDialogController controller, NSSDatePicker picker) {
        return new ChooseTimeMouseHandler2( controller,  picker);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so registering the handler for another event type
        // throws ClassCastException.
        HelpDialogController._lambda$createChooseTimeDialog$2(controller, picker, (MouseEvent) arg0);
    }
}
