/*
 * Packages an upload of AttachFile items as a Runnable bound to one controller and one array.
 * Running it hands both to the controller's static uploadFiles method.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.filepicker.model.AttachFile;

final class UploadFilesTask implements Runnable {

	private final DirectorateAndDepartmentForwardHandleController controller;
	/**
	 * The array reference is stored as passed, so changes the caller makes to it before run
	 * executes are seen by the upload.
	 */
	private final AttachFile[] files;

	private UploadFilesTask(final DirectorateAndDepartmentForwardHandleController controller, final AttachFile[] files) {
		this.controller = controller;
		this.files = files;
	}

	public static Runnable create(final DirectorateAndDepartmentForwardHandleController controller, final AttachFile[] files) {
		return new UploadFilesTask(controller, files);
	}

	@Override
	public void run() {
		// Each run passes the same controller and array, so running an instance twice hands the
		// same files over twice.
		DirectorateAndDepartmentForwardHandleController.uploadFiles(this.controller, this.files);
	}
}
