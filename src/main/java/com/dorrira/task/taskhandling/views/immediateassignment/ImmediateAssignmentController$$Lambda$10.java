/*
 * Routes mouse events to the static _lambda$initEvenForAttachButon$11. It holds no controller
 * reference, so one shared instance serves every caller.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ImmediateAssignmentController$$Lambda$10 implements EventHandler {
    /**
     * Created once when the class loads. lambdaFactory$ returns this same object on each call, so
     * repeated registrations reuse one handler.
     */
    private static final ImmediateAssignmentController$$Lambda$10 instance = new ImmediateAssignmentController$$Lambda$10();

    private ImmediateAssignmentController$$Lambda$10() {
    }

    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        ImmediateAssignmentController._lambda$initEvenForAttachButon$11((MouseEvent) event);
    }
}
