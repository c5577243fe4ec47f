/*
 * Routes a mouse event to a static HelpDialogController method together with the VBox bound at
 * creation. No controller is held or passed.
 */
package com.dorrira.calendar.views.create;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

final class OtherDialogMouseHandler29 implements EventHandler {
    private final VBox box;

    private OtherDialogMouseHandler29(VBox box) {
        this.box = box;
    }

    public static EventHandler lambdaFactory$(VBox box) {
        return new OtherDialogMouseHandler29(box);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so any other event type throws ClassCastException.
        HelpDialogController._lambda$createParticipantsOrtherDialog$29(box, (MouseEvent) arg0);
    }
}
