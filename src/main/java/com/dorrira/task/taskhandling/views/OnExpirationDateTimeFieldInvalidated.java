/*
 * Adapts the controller's expiration date-time invalidation handler to InvalidationListener. Each
 * instance is tied to the controller given to create, and the invalidated observable is passed on
 * as it came.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Has no field besides the controller, so it needs no cleanup beyond being removed from whatever
 * observable it was added to.
 */
final class OnExpirationDateTimeFieldInvalidated implements InvalidationListener {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnExpirationDateTimeFieldInvalidated(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static InvalidationListener create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnExpirationDateTimeFieldInvalidated(controller);
	}

	@Override
	public void invalidated(final Observable observable) {
		// No cast is needed here, unlike the event adapters; the Observable goes to the controller
		// unchanged.
		DirectorateAndDepartmentForwardHandleController.onExpirationDateTimeFieldInvalidated(this.controller, observable);
	}
}
