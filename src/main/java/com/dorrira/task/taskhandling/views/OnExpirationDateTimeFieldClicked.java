/*
 * Binds clicks on the expiration date-time field to the controller's static click handler through
 * a raw EventHandler that create builds around one controller.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Raw-typed, so the compiler does not limit which events it is added for; only MouseEvent
 * instances are handled.
 */
final class OnExpirationDateTimeFieldClicked implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnExpirationDateTimeFieldClicked(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnExpirationDateTimeFieldClicked(controller);
	}

	@Override
	public void handle(final Event event) {
		// The MouseEvent cast is unchecked and throws ClassCastException for any other kind of
		// event.
		DirectorateAndDepartmentForwardHandleController.onExpirationDateTimeFieldClicked(this.controller, (MouseEvent) event);
	}
}
