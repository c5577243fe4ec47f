/*
 * Adapts the project's ConnectivityServiceWifiAndCellPhoneData.Consumer to the controller's static
 * change-handle selection method. Only the controller is captured, and the Boolean arrives at
 * accept time.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

/**
 * Built through create, so the private constructor is never reached directly outside this class.
 */
final class OnChangeHandleSelected implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnChangeHandleSelected(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnChangeHandleSelected(controller);
	}

	@Override
	public void accept(final Boolean selected) {
		// The Boolean is forwarded without unboxing, so a null value reaches the controller as
		// null.
		DirectorateAndDepartmentForwardHandleController.onChangeHandleSelected(this.controller, selected);
	}
}
