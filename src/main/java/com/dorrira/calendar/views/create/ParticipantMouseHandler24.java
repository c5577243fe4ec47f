/*
 * Routes a mouse event to a static HelpDialogController method. The controller, a CheckBox and the
 * Participant bound when the handler was made are passed with it.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.Participant;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.input.MouseEvent;

final class ParticipantMouseHandler24 implements EventHandler {
    private final HelpDialogController controller;
    private final CheckBox box;
    private final Participant participant;

    private ParticipantMouseHandler24(HelpDialogController controller, CheckBox box, Participant participant) {
        this.controller = controller;
        this.box = box;
        this.participant = participant;
    }

    /**
     * This factory has the same parameters as the one in ParticipantMouseHandler25, so the method
     * that runs depends only on which class was used to build the handler.
     */
    public static EventHandler lambdaFactory$(HelpDialogController controller, CheckBox box, Participant participant) {
        return new ParticipantMouseHandler24( controller,  box,  participant);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so registering the handler for another event type
        // throws ClassCastException.
        HelpDialogController._lambda$null$24(controller, box, participant, (MouseEvent) arg0);
    }
}
