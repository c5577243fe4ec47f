package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Row mouse-release handler bound to one cell. It calls onRowReleased, which consumes the
 * event and hides the keyboard.
 */
final class WithdrawCellRowHandler implements EventHandler {
    private final WithdrawCellController cell;

    private WithdrawCellRowHandler(WithdrawCellController withdrawCellController) {
        this.cell = withdrawCellController;
    }

    public static EventHandler create(WithdrawCellController withdrawCellController) {
        return new WithdrawCellRowHandler(withdrawCellController);
    }

    public void handle(Event event) {
        WithdrawCellController.onRowReleased(this.cell, (MouseEvent) event);
    }
}
