/*
 * Binds a mouse-click handler to one controller and one ChangeHandleRow. A click anywhere on the
 * node it is registered with then reaches the controller's static click method along with that
 * row.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ChangeHandleRow;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class OnChangeHandleClicked implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;
	/**
	 * Fixed at creation, so one handler instance stands for one row; reusing it for another row
	 * would report the first one.
	 */
	private final ChangeHandleRow row;

	private OnChangeHandleClicked(final DirectorateAndDepartmentForwardHandleController controller, final ChangeHandleRow row) {
		this.controller = controller;
		this.row = row;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller, final ChangeHandleRow row) {
		return new OnChangeHandleClicked(controller, row);
	}

	@Override
	public void handle(final Event event) {
		// The event is cast unchecked to MouseEvent, while the row and controller come from the
		// fields and not from the event.
		DirectorateAndDepartmentForwardHandleController.onChangeHandleClicked(this.controller, this.row, (MouseEvent) event);
	}
}
