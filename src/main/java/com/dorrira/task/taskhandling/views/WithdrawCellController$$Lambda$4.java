package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Row mouse-release handler bound to one cell. It calls _lambda$updateItem$3, which consumes the
 * event and hides the keyboard.
 */
final /* synthetic */ class WithdrawCellController$$Lambda$4 implements EventHandler {
    private final WithdrawCellController arg$1;

    private WithdrawCellController$$Lambda$4(WithdrawCellController withdrawCellController) {
        this.arg$1 = withdrawCellController;
    }

    public static EventHandler lambdaFactory$(WithdrawCellController withdrawCellController) {
        return new WithdrawCellController$$Lambda$4(withdrawCellController);
    }

    public void handle(Event event) {
        WithdrawCellController._lambda$updateItem$3(this.arg$1, (MouseEvent) event);
    }
}
