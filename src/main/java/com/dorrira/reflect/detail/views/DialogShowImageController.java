/*
 * Shows attachment images as a slideshow in a dialog. initView stores the dialog and the
 * attachment list. initAction then collects each attachment's URL and gives them, with the
 * FXML-injected stack pane, to an NSSSlideShow run on a pooled thread. initAction needs initView
 * to have run first, because it reads listFileAttach, and it needs FXML injection to have filled
 * imageDisplayStackPane.
 */
package com.dorrira.reflect.detail.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.util.NSSSlideShow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.StackPane;

/**
 * DialogShowImageController. <br>
 * Controller of dialog-show-image.fxml.
 * 
 */
public class DialogShowImageController {

	/**
	 * This list is only ever appended to, so a second initAction call adds every URL again.
	 */
	private List<String> urlImages = new ArrayList<String>();
	private Dialog<View> dialog;
	@FXML
	private View dialogView;
	@FXML
	private StackPane imageDisplayStackPane;
	private List<ReflectFileAttachment> listFileAttach;
	@SuppressWarnings("unused")
	private ReflectFileAttachment reflectFileAttachment;
	/**
	 * The threads are daemon threads, so a running slideshow does not keep the JVM alive at exit.
	 * The cached pool creates a new thread whenever no idle one is free.
	 */
	ExecutorService exec = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	});

	public DialogShowImageController() {

	}

	public void initView(Dialog<View> dialog,
			ReflectFileAttachment reflectFileAttachment,
			List<ReflectFileAttachment> listFileAttach) {
		this.dialog = dialog;
		this.reflectFileAttachment = reflectFileAttachment;
		this.listFileAttach = listFileAttach;

	}

	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		// The resource is resolved relative to this class's package.
		fxmlLoader.setLocation(DialogShowImageController.class
				.getResource("dialog-show-image.fxml"));
		return fxmlLoader;
	}

	/**
	 * initAction.
	 */
	public void initAction() {
		File fileAttach = new File("");
		for (int i = 0; i < listFileAttach.size(); i++) {
			 urlImages.add(listFileAttach.get(i).getUrl());
		}

		NSSSlideShow nssSlideShow = new NSSSlideShow(fileAttach,
				imageDisplayStackPane);
		nssSlideShow.getImages(urlImages);
		// The slideshow runs off the calling thread, so initAction returns before any image is
		// shown.
		exec.execute(nssSlideShow);
	}
}
