package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.WithdrawTask;

import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Job-title mouse-release handler bound to one cell, its selection map and item. It calls
 * onPersonJobTitleReleased, which toggles the checkbox and the map.
 */
final class WithdrawCellJobTitleLabelHandler implements EventHandler {
    private final WithdrawCellController cell;
    private final Map mapProcess;
    private final WithdrawTask item;

    private WithdrawCellJobTitleLabelHandler(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        this.cell = withdrawCellController;
        this.mapProcess = map;
        this.item = withdrawTask;
    }

    public static EventHandler create(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        return new WithdrawCellJobTitleLabelHandler(withdrawCellController, map, withdrawTask);
    }

    public void handle(Event event) {
        WithdrawCellController.onPersonJobTitleReleased(this.cell, this.mapProcess, this.item, (MouseEvent) event);
    }
}
