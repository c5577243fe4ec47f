/*
 * Turns a raw EventHandler into the controller's static handler for clicks that set due-date
 * visibility, with the controller captured by create.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Being raw, it can be registered for any event type, but handle requires a MouseEvent.
 */
final class OnSetVisibleDueDateClicked implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnSetVisibleDueDateClicked(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnSetVisibleDueDateClicked(controller);
	}

	@Override
	public void handle(final Event event) {
		// A non-MouseEvent fails this unchecked cast with ClassCastException before the controller
		// method is called.
		DirectorateAndDepartmentForwardHandleController.onSetVisibleDueDateClicked(this.controller, (MouseEvent) event);
	}
}
