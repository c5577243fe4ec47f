/*
 * Binds one CheckBox, ReceiverUser, ImageView, ObservableList and int index to the controller,
 * then forwards them with each event cast to MouseEvent to _lambda$createReceiverVBox$20. All six
 * values are fixed when create is called, so every event a given handler receives targets the same
 * box, user, view, list and index.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

final class ReceiverBoxMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    private final CheckBox box;
    private final ReceiverUser user;
    private final ImageView view;
    private final ObservableList list;
    /**
     * The index is stored as given, and nothing here checks it against the list's size.
     */
    private final int index;
    
    private ReceiverBoxMouseHandler(DirectorateForwardController controller, CheckBox box,
        ReceiverUser user, ImageView view, ObservableList list, int index) {
        this.controller = controller;
        this.box = box;
        this.user = user;
        this.view = view;
        this.list = list;
        this.index = index;
    }
    
    public static EventHandler create(
        DirectorateForwardController controller, CheckBox box,
        ReceiverUser user, ImageView view, ObservableList list, int index) {
        return new ReceiverBoxMouseHandler(controller, box, user, view, list, index);
    }
    
    @Override
    public void handle(Event t) {
        // The argument order here is box, user, view, list, index, which differs from the image
        // and label receiver handlers; it must match the target method's parameter list.
        DirectorateForwardController._lambda$createReceiverVBox$20(controller, box, user, view, list, index, (MouseEvent) t);
    }
    
}
