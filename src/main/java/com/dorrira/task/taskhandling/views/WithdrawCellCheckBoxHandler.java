package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.WithdrawTask;

import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Checkbox mouse-release handler bound to one cell, its selection map and item. It calls
 * onCheckBoxReleased, which syncs the map with the box.
 */
final class WithdrawCellCheckBoxHandler implements EventHandler {
    private final WithdrawCellController cell;
    private final Map mapProcess;
    private final WithdrawTask item;

    private WithdrawCellCheckBoxHandler(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        this.cell = withdrawCellController;
        this.mapProcess = map;
        this.item = withdrawTask;
    }

    public static EventHandler create(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        return new WithdrawCellCheckBoxHandler(withdrawCellController, map, withdrawTask);
    }

    /**
     * The cast holds because the handler is only set through setOnMouseReleased.
     */
    public void handle(Event event) {
        WithdrawCellController.onCheckBoxReleased(this.cell, this.mapProcess, this.item, (MouseEvent) event);
    }
}
