/*
 * Wraps the controller's file-choice callback in a raw java.util.function.Consumer, so the files
 * service can be handed to it. Each instance keeps the controller passed to create.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.down.plugins.FilesService;

import java.util.function.Consumer;

/**
 * The raw Consumer accepts any Object at compile time, but accept works only with a FilesService.
 */
final class OnChooseFileSelected implements Consumer {

	private final DirectorateAndDepartmentForwardHandleController controller;

	private OnChooseFileSelected(final DirectorateAndDepartmentForwardHandleController controller) {
		this.controller = controller;
	}

	public static Consumer create(final DirectorateAndDepartmentForwardHandleController controller) {
		return new OnChooseFileSelected(controller);
	}

	@Override
	public void accept(final Object service) {
		// A non-FilesService argument throws ClassCastException here; null passes the cast and
		// reaches the controller.
		DirectorateAndDepartmentForwardHandleController.onChooseFileSelected(this.controller, (FilesService) service);
	}
}
