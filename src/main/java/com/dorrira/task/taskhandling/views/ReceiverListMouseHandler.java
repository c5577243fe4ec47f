/*
 * Keeps a controller, an ObservableList and a ReceiverUser and forwards them, with each event cast
 * to MouseEvent, to _lambda$createReceiverVBox$23; unlike the other receiver handlers it carries
 * no index, CheckBox or ImageView.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ReceiverListMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    private final ObservableList list;
    private final ReceiverUser user;
    
    private ReceiverListMouseHandler(DirectorateForwardController controller, ObservableList list,
        ReceiverUser user) {
        this.controller = controller;
        this.list = list;
        this.user = user;
    }
    
    public static EventHandler create(DirectorateForwardController controller,
        ObservableList list, ReceiverUser user) {
        // Here the list comes before the user, which is the reverse of the user-then-list order
        // used by the image and label handlers.
        return new ReceiverListMouseHandler(controller, list, user);
    }
    
    
    @Override
    public void handle(Event t) {
        DirectorateForwardController._lambda$createReceiverVBox$23(
            controller, list, user, (MouseEvent) t
        );
    }
    
}
