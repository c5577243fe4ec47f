/*
 * Turns a raw EventHandler into the controller's static handler for clicks in the fast-user
 * selection, passing the controller that create captured.
 */
package com.dorrira.task.taskhandling.views;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * Raw EventHandler: registering it for non-mouse events compiles, but handling such an event would
 * fail at the cast.
 */
final class OnEventSelectFastUserClicked implements EventHandler {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnEventSelectFastUserClicked(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static EventHandler create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnEventSelectFastUserClicked(controller);
	}

	@Override
	public void handle(final Event event) {
		// An unchecked cast to MouseEvent takes place before the controller is called; any other
		// event subtype raises ClassCastException.
		DirectorateAndDepartmentForwardHandleController.onEventSelectFastUserClicked(this.controller, (MouseEvent) event);
	}
}
