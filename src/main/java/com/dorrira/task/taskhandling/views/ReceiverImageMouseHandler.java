/*
 * Holds a controller plus one ReceiverUser, an ObservableList, an index, a CheckBox and an
 * ImageView, all fixed by create, and forwards them on each event, with the event cast to
 * MouseEvent, to _lambda$createReceiverVBox$21.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

final class ReceiverImageMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    private final ReceiverUser user;
    private final ObservableList list;
    private final int index;
    private final CheckBox box;
    private final ImageView view;
    
    /**
     * The parameter order (user, list, index, box, view) differs from ReceiverBoxMouseHandler, so
     * callers of create must follow this order and not the box handler's.
     */
    private ReceiverImageMouseHandler(DirectorateForwardController controller, ReceiverUser user,
        ObservableList list, int index, CheckBox box, ImageView view) {
        this.controller = controller;
        this.user = user;
        this.list = list;
        this.index = index;
        this.box = box;
        this.view = view;
    }
    
    public static EventHandler create(DirectorateForwardController controller, ReceiverUser user,
         ObservableList list, int index, CheckBox box, ImageView view) {
        return new ReceiverImageMouseHandler(controller, user, list, index, box, view);
    }

    @Override
    public void handle(Event t) {
        // The values reach the controller in the same order they were stored, and non-mouse events
        // make the cast throw ClassCastException.
        DirectorateForwardController._lambda$createReceiverVBox$21(
            controller, user, list, index, box, view, (MouseEvent) t
        );
    }
    
}
