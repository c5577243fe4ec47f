/*
 * Captures a controller, a ReceiverUser, an ObservableList, an index, a CheckBox and an ImageView
 * at creation, and passes them with each event, cast to MouseEvent, to
 * _lambda$createReceiverVBox$22.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ReceiverUser;

import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

final class ReceiverLabelMouseHandler implements EventHandler {
    
    private final DirectorateForwardController controller;
    private final ReceiverUser user;
    private final ObservableList list;
    private final int index;
    private final CheckBox box;
    private final ImageView view;
    
    /**
     * It shares its parameter order (user, list, index, box, view) with ReceiverImageMouseHandler,
     * and only the target method differs.
     */
    private ReceiverLabelMouseHandler(DirectorateForwardController controller, ReceiverUser user,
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
        return new ReceiverLabelMouseHandler(controller, user, list, index, box, view);
    }
    
    @Override
    public void handle(Event t) {
        // None of the captured values change after construction, so repeated clicks always pass
        // the same user, list, index, box and view.
        DirectorateForwardController._lambda$createReceiverVBox$22(
             controller, user, list, index, box, view, (MouseEvent) t
        );
    }
    
}
