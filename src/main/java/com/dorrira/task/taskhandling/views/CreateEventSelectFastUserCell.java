/*
 * Adapts a controller-bound cell factory to the raw JavaFX Callback type, so that a CharmListView
 * can ask for cells without reaching into the controller. A static factory builds each instance
 * and captures the controller.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.util.Callback;

/**
 * Holds only the controller, fixed at construction, so one instance can serve every cell request
 * of a list.
 */
final class CreateEventSelectFastUserCell implements Callback {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private CreateEventSelectFastUserCell(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static Callback create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new CreateEventSelectFastUserCell(controller);
	}

	@Override
	public Object call(final Object listView) {
		// The raw Object is cast unchecked, so a caller that passes anything but a CharmListView
		// gets a ClassCastException here.
		return DirectorateAndDepartmentForwardHandleController.createEventSelectFastUserCell(this.controller, (CharmListView) listView);
	}
}
