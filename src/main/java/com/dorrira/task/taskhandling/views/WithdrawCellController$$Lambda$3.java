package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.WithdrawTask;

import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Job-title mouse-release handler bound to one cell, its selection map and item. It calls
 * _lambda$updateItem$2, which toggles the checkbox and the map.
 */
final /* synthetic */ class WithdrawCellController$$Lambda$3 implements EventHandler {
    private final WithdrawCellController arg$1;
    private final Map arg$2;
    private final WithdrawTask arg$3;

    private WithdrawCellController$$Lambda$3(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        this.arg$1 = withdrawCellController;
        this.arg$2 = map;
        this.arg$3 = withdrawTask;
    }

    public static EventHandler lambdaFactory$(WithdrawCellController withdrawCellController, Map map, WithdrawTask withdrawTask) {
        return new WithdrawCellController$$Lambda$3(withdrawCellController, map, withdrawTask);
    }

    public void handle(Event event) {
        WithdrawCellController._lambda$updateItem$2(this.arg$1, this.arg$2, this.arg$3, (MouseEvent) event);
    }
}
