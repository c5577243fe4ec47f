/*
 * Packages the controller's dialog-receiver step as a Runnable, so it can be run wherever a
 * Runnable is accepted, with the controller captured by create.
 */
package com.dorrira.task.taskhandling.views;

final class OnCreateDialogSelectedReceiver implements Runnable {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnCreateDialogSelectedReceiver(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static Runnable create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnCreateDialogSelectedReceiver(controller);
	}

	@Override
	public void run() {
		// Takes no input, so the controller argument is the only state that the call depends on.
		DirectorateAndDepartmentForwardHandleController.onCreateDialogSelectedReceiver(this.controller);
	}
}
