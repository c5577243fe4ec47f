package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.WithdrawTask;

import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Name-label mouse-release handler bound to one cell, its selection map and item. It calls
 * onPersonNameReleased, which toggles the checkbox and the map.
 */
final class WithdrawCellNameLabelHandler implements EventHandler {
    private final WithdrawCellController cell;
    private final Map mapProcess;
    private final WithdrawTask item;

    private WithdrawCellNameLabelHandler(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        this.cell = withdrawCellController;
        this.mapProcess = map;
        this.item = withdrawTask;
    }

    public static EventHandler create(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        return new WithdrawCellNameLabelHandler(withdrawCellController, map, withdrawTask);
    }

    public void handle(Event event) {
        WithdrawCellController.onPersonNameReleased(this.cell, this.mapProcess, this.item, (MouseEvent) event);
    }
}
