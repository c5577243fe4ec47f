/*
 * Adapts a raw JavaFX ChangeListener to the controller's static initialize-change handler. The
 * observable and both values are passed on, with the values cast to Boolean.
 */
package com.dorrira.task.taskhandling.views;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Being raw, it can be added to any ObservableValue, but only Boolean or null values survive the
 * casts.
 */
final class OnInitializeChanged implements ChangeListener {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnInitializeChanged(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static ChangeListener create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnInitializeChanged(controller);
	}

	@Override
	public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
		// A null old or new value casts to Boolean without error and reaches the controller as
		// null, while non-Boolean values throw ClassCastException.
		DirectorateAndDepartmentForwardHandleController.onInitializeChanged(this.controller, value, (Boolean) oldValue, (Boolean) newValue);
	}
}
