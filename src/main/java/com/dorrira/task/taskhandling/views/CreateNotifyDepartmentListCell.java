/*
 * Exposes the controller's notify-department cell factory as a raw Callback for a CharmListView.
 * The private constructor leaves create as the only way to build one, and each instance is bound
 * to one controller.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.util.Callback;

final class CreateNotifyDepartmentListCell implements Callback {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private CreateNotifyDepartmentListCell(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static Callback create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new CreateNotifyDepartmentListCell(controller);
	}

	@Override
	public Object call(final Object listView) {
		// The cast to CharmListView is unchecked; the result is returned as-is, so it has whatever
		// type the controller's factory produces.
		return DirectorateAndDepartmentForwardHandleController.createNotifyDepartmentListCell(this.controller, (CharmListView) listView);
	}
}
