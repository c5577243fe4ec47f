/*
 * Exposes the controller's static FAB hide-or-show handler as an InvalidationListener, so it can
 * observe any property that affects whether the floating button is visible.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Stateless apart from the controller, so the same instance can be added to more than one
 * observable.
 */
final class OnHideOrShowFabInvalidated implements InvalidationListener {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnHideOrShowFabInvalidated(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static InvalidationListener create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnHideOrShowFabInvalidated(controller);
	}

	@Override
	public void invalidated(final Observable observable) {
		// The Observable is forwarded as is, so the controller can tell which observable fired.
		DirectorateAndDepartmentForwardHandleController.onHideOrShowFabInvalidated(this.controller, observable);
	}
}
