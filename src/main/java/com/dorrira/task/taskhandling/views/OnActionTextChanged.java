/*
 * Bridges a raw JavaFX ChangeListener to the controller's static text-change handler. It passes
 * the observable and both values through as Strings, and each instance keeps the controller given
 * to create.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Being raw, it can be added to any ObservableValue, yet only values that are Strings or null get
 * past the casts.
 */
final class OnActionTextChanged implements ChangeListener {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnActionTextChanged(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static ChangeListener create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnActionTextChanged(controller);
	}

	@Override
	public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
		// A null old or new value passes the String casts unchanged, and any other non-String
		// value throws ClassCastException.
		DirectorateAndDepartmentForwardHandleController.onActionTextChanged(this.controller, value, (String) oldValue, (String) newValue);
	}
}
