/*
 * Wraps the controller's search-department cell factory in a raw Callback, so a CharmListView can
 * be given it as its cell factory. Each instance keeps one controller, passed to create.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.util.Callback;

final class CreateSearchDepartmentListCell implements Callback {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private CreateSearchDepartmentListCell(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static Callback create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new CreateSearchDepartmentListCell(controller);
	}

	@Override
	public Object call(final Object listView) {
		// This passes the list view on after an unchecked cast, which fails with
		// ClassCastException for any other argument type.
		return DirectorateAndDepartmentForwardHandleController.createSearchDepartmentListCell(this.controller, (CharmListView) listView);
	}
}
