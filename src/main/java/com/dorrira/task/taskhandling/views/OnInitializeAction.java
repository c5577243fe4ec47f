/*
 * Wraps the controller's static initialize-action handler in a raw EventHandler that expects
 * JavaFX ActionEvents and carries the controller captured by create.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Raw EventHandler: nothing at compile time stops it being added for other event types.
 */
final class OnInitializeAction implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnInitializeAction(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnInitializeAction(controller);
	}

	@Override
	public void handle(final Event event) {
		// The event is narrowed to ActionEvent by an unchecked cast, which throws for other event
		// classes.
		DirectorateAndDepartmentForwardHandleController.onInitializeAction(this.controller, (ActionEvent) event);
	}
}
