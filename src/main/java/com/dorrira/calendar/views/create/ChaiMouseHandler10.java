/*
 * Turns a mouse event into a call to a static HelpDialogController method. The controller and the
 * single ChaiMain item bound when the handler was made are passed with it.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.ChaiMain;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ChaiMouseHandler10 implements EventHandler {
    private final HelpDialogController controller;
    private final ChaiMain main;

    private ChaiMouseHandler10(HelpDialogController controller, ChaiMain main) {
        this.controller = controller;
        this.main = main;
    }

    public static EventHandler lambdaFactory$(HelpDialogController controller, ChaiMain main) {
        return new ChaiMouseHandler10( controller,  main);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so registering this handler for a non-mouse event
        // type throws ClassCastException.
        HelpDialogController._lambda$null$10(controller, main, (MouseEvent) arg0);
    }
}
