/*
 * Turns a mouse event into a call to a static HelpDialogController method. The controller,
 * CheckBox and ChaiMain item bound at creation are passed with it.
 */
package com.dorrira.calendar.views.create;

import com.dorrira.calendar.model.ChaiMain;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.input.MouseEvent;

final class ChaiMouseHandler17 implements EventHandler {
    private final HelpDialogController controller;
    private final CheckBox box;
    private final ChaiMain main;

    private ChaiMouseHandler17(HelpDialogController controller, CheckBox box, ChaiMain main) {
        this.controller = controller;
        this.box = box;
        this.main = main;
    }

    /**
     * This factory has the same parameters as the ones in ChaiMouseHandler18 and 19, so the target
     * method is chosen only by which class is used.
     */
    public static EventHandler lambdaFactory$(HelpDialogController controller, CheckBox box, ChaiMain main) {
        return new ChaiMouseHandler17( controller,  box,  main);
    }

    @Override
    public void handle(Event arg0) {
        // The raw Event is cast to MouseEvent, so any other event type throws ClassCastException.
        HelpDialogController._lambda$null$17(controller, box, main, (MouseEvent) arg0);
    }
}
