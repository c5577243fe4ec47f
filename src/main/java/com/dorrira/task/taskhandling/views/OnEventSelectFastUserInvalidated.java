/*
 * Wraps the controller's static fast-user invalidation handler in a JavaFX InvalidationListener.
 * One instance can watch several observables, because the source arrives as the argument.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Carries no per-observable state, only the controller, so sharing one instance among observables
 * is possible.
 */
final class OnEventSelectFastUserInvalidated implements InvalidationListener {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnEventSelectFastUserInvalidated(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static InvalidationListener create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnEventSelectFastUserInvalidated(controller);
	}

	@Override
	public void invalidated(final Observable observable) {
		// The Observable is passed without a cast, so any observable it is added to reaches the
		// controller directly.
		DirectorateAndDepartmentForwardHandleController.onEventSelectFastUserInvalidated(this.controller, observable);
	}
}
