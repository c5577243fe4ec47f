/*
 * Links the ConnectivityServiceWifiAndCellPhoneData.Consumer callback to the controller's static
 * department-list handler. Each instance captures one controller, and the Boolean supplied to
 * accept is passed on unchanged.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

/**
 * Has the same shape as the other Consumer adapters in this package and differs only in which
 * controller method it calls.
 */
final class OnDepartmentListChanged implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnDepartmentListChanged(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnDepartmentListChanged(controller);
	}

	@Override
	public void accept(final Boolean selected) {
		// The Boolean stays boxed, so null is not unboxed here and reaches the controller as it
		// came.
		DirectorateAndDepartmentForwardHandleController.onDepartmentListChanged(this.controller, selected);
	}
}
