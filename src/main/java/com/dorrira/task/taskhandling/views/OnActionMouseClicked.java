/*
 * Turns a raw JavaFX EventHandler into a call on the controller's static mouse-click handler,
 * passing the controller that create captured.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Declared with the raw EventHandler type, so it can be registered for any event type, but handle
 * accepts only mouse events.
 */
final class OnActionMouseClicked implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnActionMouseClicked(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnActionMouseClicked(controller);
	}

	@Override
	public void handle(final Event event) {
		// Any event that is not a MouseEvent fails this cast with ClassCastException before the
		// controller is reached.
		DirectorateAndDepartmentForwardHandleController.onActionMouseClicked(this.controller, (MouseEvent) event);
	}
}
