/*
 * Routes Gluon LifecycleEvents for the expiration date-time field to the controller's static
 * lifecycle handler. It uses a raw EventHandler whose only state is the controller given to
 * create.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Because EventHandler is raw here, the event type it is registered for is not checked against
 * LifecycleEvent at compile time.
 */
final class OnExpirationDateTimeFieldLifecycle implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnExpirationDateTimeFieldLifecycle(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnExpirationDateTimeFieldLifecycle(controller);
	}

	@Override
	public void handle(final Event event) {
		// Casts to Gluon's LifecycleEvent; an event of any other class fails here with
		// ClassCastException.
		DirectorateAndDepartmentForwardHandleController.onExpirationDateTimeFieldLifecycle(this.controller, (LifecycleEvent) event);
	}
}
