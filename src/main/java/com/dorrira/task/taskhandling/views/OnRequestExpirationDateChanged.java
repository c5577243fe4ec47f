/*
 * Links a ConnectivityServiceWifiAndCellPhoneData.Consumer to the controller's static
 * expiration-date handler. Besides the controller, each instance captures a boolean flag at
 * creation, so every call carries that fixed flag and the Boolean that arrives.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.util.ConnectivityServiceWifiAndCellPhoneData;

final class OnRequestExpirationDateChanged implements ConnectivityServiceWifiAndCellPhoneData.Consumer {

	private final DirectorateAndDepartmentForwardHandleController controller;
	/**
	 * Set once in the constructor and never changed, so a separate instance is needed for each
	 * flag value.
	 */
	private final boolean flag;

	private OnRequestExpirationDateChanged(final DirectorateAndDepartmentForwardHandleController controller, final boolean flag) {
		this.controller = controller;
		this.flag = flag;
	}

	public static ConnectivityServiceWifiAndCellPhoneData.Consumer create(final DirectorateAndDepartmentForwardHandleController controller, final boolean flag) {
		return new OnRequestExpirationDateChanged(controller, flag);
	}

	@Override
	public void accept(final Boolean selected) {
		// The flag comes from the field and the selection from the argument; the Boolean stays
		// boxed, so null is not unboxed here.
		DirectorateAndDepartmentForwardHandleController.onRequestExpirationDateChanged(this.controller, this.flag, selected);
	}
}
