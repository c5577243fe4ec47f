/*
 * Sends Gluon LifecycleEvents to the controller's static initialize-lifecycle handler through a
 * raw EventHandler whose only state is the controller given to create.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.LifecycleEvent;

import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * This is one of three initialize adapters, for action, change and lifecycle; each forwards to its
 * own controller method.
 */
final class OnInitializeLifecycle implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnInitializeLifecycle(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnInitializeLifecycle(controller);
	}

	@Override
	public void handle(final Event event) {
		// The cast to Gluon's LifecycleEvent is unchecked and throws ClassCastException for any
		// other event.
		DirectorateAndDepartmentForwardHandleController.onInitializeLifecycle(this.controller, (LifecycleEvent) event);
	}
}
