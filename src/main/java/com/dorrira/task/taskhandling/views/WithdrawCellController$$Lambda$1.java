package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.WithdrawTask;

import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Checkbox mouse-release handler bound to one cell, its selection map and item. It calls
 * _lambda$updateItem$0, which syncs the map with the box.
 */
final /* synthetic */ class WithdrawCellController$$Lambda$1 implements EventHandler {
    private final WithdrawCellController arg$1;
    private final Map arg$2;
    private final WithdrawTask arg$3;

    private WithdrawCellController$$Lambda$1(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        this.arg$1 = withdrawCellController;
        this.arg$2 = map;
        this.arg$3 = withdrawTask;
    }

    public static EventHandler lambdaFactory$(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        return new WithdrawCellController$$Lambda$1(withdrawCellController, map, withdrawTask);
    }

    /**
     * The cast holds because the handler is only set through setOnMouseReleased.
     */
    public void handle(Event event) {
        WithdrawCellController._lambda$updateItem$0(this.arg$1, this.arg$2, this.arg$3, (MouseEvent) event);
    }
}
