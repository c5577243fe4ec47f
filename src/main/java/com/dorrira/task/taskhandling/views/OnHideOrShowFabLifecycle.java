/*
 * Passes Gluon LifecycleEvents for the floating button's show-or-hide logic to the controller
 * through a raw EventHandler built by create.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * This is the lifecycle counterpart to OnHideOrShowFabInvalidated; both send their events to the
 * same controller instance.
 */
final class OnHideOrShowFabLifecycle implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnHideOrShowFabLifecycle(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnHideOrShowFabLifecycle(controller);
	}

	@Override
	public void handle(final Event event) {
		// The unchecked cast requires a LifecycleEvent; events of other types throw
		// ClassCastException before the controller runs.
		DirectorateAndDepartmentForwardHandleController.onHideOrShowFabLifecycle(this.controller, (LifecycleEvent) event);
	}
}
