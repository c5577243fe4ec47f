/*
 * Builds a tabbed viewer with one tab per attachment. initView stores its arguments and
 * immediately calls initContentTab, so mediaTabPane must already be FXML-injected. Extensions
 * accepted by ComponentUtils.checkFormatMedia get a placeholder VBox while VideoService plays the
 * file from its WebDAV URL. Every other file is loaded through NSSGluonConnect into a 300x300
 * ImageView. Both paths prefix the URL with entry 0 of DocumentManager.OBSERVABLELIST_ACCOUNT.
 */
package com.dorrira.reflect.detail.views;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.VideoService;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * DialogShowMediaController. <br>
 * Controller of dialog-show-media.fxml.
 * 
 */
public class DialogShowMediaController {
	private Dialog<View> dialog;
	@FXML
	private View dialogMediaView;
	@SuppressWarnings("unused")
	private ReflectFileAttachment reflectFileAttachment;
	private List<ReflectFileAttachment> listFileAttach;
	private List<String> urlImages = new ArrayList<String>();
	@FXML
	private TabPane mediaTabPane;

	/**
	 * initView.
	 * 
	 * @param dialog
	 * @param reflectFileAttachment
	 * @param listFileAttach
	 */
	public void initView(Dialog<View> dialog,
			ReflectFileAttachment reflectFileAttachment,
			List<ReflectFileAttachment> listFileAttach) {
		this.dialog = dialog;
		this.reflectFileAttachment = reflectFileAttachment;
		this.listFileAttach = listFileAttach;
		initContentTab();
		
	}

	/**
	 * initContentTab.
	 */
	public void initContentTab() {
		for (int i = 0; i < listFileAttach.size(); i++) {
			// The title is overwritten on each pass, so it ends as "n/n"; for example, 3
			// attachments leave "3/3". An empty list leaves the title unchanged.
			dialog.setTitleText((i + 1) + "/" + listFileAttach.size());
			ReflectFileAttachment reflectFileAttach = listFileAttach.get(i);

			final Tab tab = new Tab();
			mediaTabPane.getTabs().add(tab);

			if (ComponentUtils.checkFormatMedia(listFileAttach.get(i)
					.getExtension())) {
				// Building media content also starts playback, so only the selected media tab
				// starts its video while the tabs are built.
				if (tab.isSelected()) {
					tab.setContent(this.setContentForMedia(reflectFileAttach
							.getUrlWebdav()));
				}
				// Fires on both selection and deselection; media content is reloaded only on
				// selection, while images are fetched again on each change.
				tab.setOnSelectionChanged(event -> {
					if (tab.isSelected()) {
						tab.setContent(setContentForMedia(reflectFileAttach.getUrlWebdav()));
					}
				});
			} else {
				// Image tabs are filled at once, so every image is downloaded while the dialog is
				// built and downloaded again on each selection change.
				tab.setContent(this.setImageView(reflectFileAttach.getUrl()));
				tab.setOnSelectionChanged(event -> {
					tab.setContent(setImageView(reflectFileAttach.getUrl()));
				});
			}
		}
	}

	/**
	 * The lookup goes through DialogShowImageController's class, but that class is in the same
	 * package, so the FXML resolves from this folder.
	 */
	public FXMLLoader getFXMLLoader() {
		FXMLLoader fxmlLoader = new FXMLLoader();
		fxmlLoader.setLocation(DialogShowImageController.class
				.getResource("dialog-show-media.fxml"));
		return fxmlLoader;
	}

	private ImageView setImageView(String url) {
		ImageView imageView = new ImageView();
		// ImageView does not preserve the aspect ratio by default, so the image is scaled to
		// exactly 300 by 300.
		imageView.setFitHeight(300);
		imageView.setFitWidth(300);
		imageView.setSmooth(true);
		NSSGluonConnect gluonConnect = new NSSGluonConnect();
		InputStream isTmp = gluonConnect.getGluonInputStream(
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + url,
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
				DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
		// An Image built from an InputStream reads the stream completely in its constructor, which
		// is why the stream can be closed right after.
		Image image = new Image(isTmp);
		try {
			isTmp.close();
		} catch (IOException e) {
			// A failure to close is only printed; the image has already been read.
			e.printStackTrace();
		}
		imageView.setImage(image);
		return imageView;
	}

	/**
	 * setContentForMedia.
	 * 
	 * @param url
	 * @return
	 */
	private VBox setContentForMedia(String url) {
		VBox node = new VBox();
		// The box stays empty; the video is drawn by the VideoService overlay, not inside this
		// node.
		node.setMinHeight(100);
		node.setMinWidth(100);
		this.openVideoFromURL(url);
		return node;
	}

	/**
	 * openVideoFromURL.
	 * 
	 * @param url
	 */
	private void openVideoFromURL(String url) {
		// When the platform offers no VideoService, nothing plays and the tab shows only the empty
		// box.
		Services.get(VideoService.class).ifPresent(service -> {
			service.setPosition(Pos.CENTER, 0.0, 300.0, 0.0, 300.0);
			service.setControlsVisible(true);
			try {
				// Each call replaces the playlist with this video.
				service.getPlaylist().setAll(
						DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + url);
				service.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * checkTypeImage.
	 * 
	 * @param extension
	 * @return
	 */
	@SuppressWarnings("unused")
	private boolean checkTypeImage(String extension) {
		// The check is an exact match, so "PNG" or "jpeg" return false. A null extension throws
		// NullPointerException because switch on a String dereferences it.
		boolean isImage = false;
		switch (extension) {
		case "png":
			isImage = true;
			break;
		case "jpg":
			isImage = true;
			break;
		default:
			break;
		}
		return isImage;
	}

}
