/*
 * Connects a ConnectivityServiceWifiAndCellPhoneData.Consumer to the controller's static
 * forward-selection method. Each instance keeps the one controller passed to create.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

/**
 * Works as one of several interchangeable Consumer adapters here, each naming a different static
 * controller method.
 */
final class OnForwardSelected implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnForwardSelected(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnForwardSelected(controller);
	}

	@Override
	public void accept(final Boolean selected) {
		// The selection value goes through boxed, so a null Boolean reaches the controller instead
		// of failing on unboxing.
		DirectorateAndDepartmentForwardHandleController.onForwardSelected(this.controller, selected);
	}
}
