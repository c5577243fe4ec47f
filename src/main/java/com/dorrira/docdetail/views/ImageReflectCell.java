/*
 * Shows one image or video attachment of a reflect as an 80 by 60 thumbnail inside a list cell.
 * Media formats and entries without a thumbnail get a bundled default picture. Other thumbnails
 * come from ServiceCache, or, if not cached, are downloaded on a background thread with either
 * default or account credentials. Releasing the mouse on a cell stores that attachment's file
 * entry id in ServiceCache and prepares navigation to the media view. downloadFileMedia fetches an
 * attachment into local storage by CRC-based name when it is not already there.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.control.FloatingActionButton;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ListCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Rectangle;

/**
 * ImageList for view images & videos files in reflect
 *
 */
public class ImageReflectCell extends ListCell<ReflectFileAttachment> {

	private static final Logger LOG = Logger.getLogger(ImageReflectCell.class.getName());
	/**
	 * Loaded once when the class initializes, using the Vietnamese locale.
	 */
	public static ResourceBundle fileResourceBundle = ResourceBundle.getBundle("com.dorrira.attachfile.views.attachfile", DocumentManager.VI_LOCALE);

	/**
	 * Holds the last item given to updateItem, so the mouse handler acts on the attachment the
	 * cell currently shows.
	 */
	private ReflectFileAttachment item;
	
	private HBox imageReflectHBox;

	private ImageView reflectImagaView;

	/**
	 * Each cell registers its own listener on the dialog's showing property, and those listeners
	 * stay attached after the cell is no longer in use.
	 */
	public ImageReflectCell(Dialog<View> dialog, List<ReflectFileAttachment> listFileAttach, FloatingActionButton fab, boolean isHaveEvent) {

		// read file fxml and draw interface. 
		this.imageReflectHBox = getView();

		this.reflectImagaView = (ImageView) imageReflectHBox.lookup("#reflectImagaView");
		
		// default empty to ListCell.
		setText(null);
		if (isHaveEvent) {
			fab.show();
		}
		// The check is on the whole attachment list, not on this cell's item.
		imageReflectHBox.setOnMouseReleased(event->{
			if (!listFileAttach.isEmpty()) {
				fab.hide();
				ServiceCache.setKeyValue("INDEX_MEDIA_REFLECT", String.valueOf(item.getFileEntryId()));
				HelpSwitchView.prepareEventGoToNext("VIEW_SHOW_MEDIA");
			}
		});
		
		// show fab when Dialog change View
		dialog.showingProperty().addListener(observable -> {
			if (isHaveEvent) {
				fab.show();
			}
		});

	}

	@Override
	public void updateItem(ReflectFileAttachment currentItem, boolean empty) {

		super.updateItem(currentItem, empty);

		if (currentItem != null && !empty) {
			this.item = currentItem;

			// replay picture the files
			this.setThumnailForExtension(currentItem);
			// The clip and fit size are set again on every update and keep the view at 80 by 60,
			// with the clip anchored at the view's top-left corner.
			Rectangle rect = new Rectangle(80, 60);
			this.reflectImagaView.setClip(rect);
			this.reflectImagaView.setSmooth(true);
			this.reflectImagaView.setFitWidth(80);
			this.reflectImagaView.setFitHeight(60);

			setGraphic(imageReflectHBox);
		} else {
			setGraphic(null);
		}
	}

	public HBox getView() {

		HBox hBox;

		try {
			hBox = (HBox) FXMLLoader.load(ImageReflectCell.class.getResource("imagereflectcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			hBox = new HBox();
		}
		return hBox;
	}
	
	// set thumnali for video files download background.
	private void setThumnailForExtension(ReflectFileAttachment item) {
		String extenstionType = item.getExtension();
		// Media formats are checked before the thumbnail, so a video with a thumbnail still shows
		// the default picture.
		if (ComponentUtils.checkFormatMedia(extenstionType)) {
			this.reflectImagaView.setFitHeight(60);
			this.reflectImagaView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/img_video_default_horiz.jpg", DocumentManager.class));
		} else if(item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
			
			String thumbnail = item.getThumbnail();
			Image image = ServiceCache.getImageURL(thumbnail);
			// A cached image is used at once; otherwise it is fetched on a daemon thread so the UI
			// does not wait and the thread cannot keep the application running. Meanwhile the view is
			// empty, and the image is set on the FX thread only if the cell still shows this item.
			if (image != null) {
				this.reflectImagaView.setImage(image);
			} else {
				this.reflectImagaView.setImage(null);
				Runnable taskR = () -> {
					InputStream isTmp;
					// In no-login mode the thumbnail path is appended to ConnectUtil.url and the
					// default credentials are used.
					if (("true").equals(DocumentManager.noLogin)) {
						isTmp = new NSSGluonConnect().getGluonInputStream(ConnectUtil.url + thumbnail, ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault);
					} else {
						// Otherwise the account list gives the base URL at index 0 and the user
						// name and password at indexes 1 and 2.
						isTmp = new NSSGluonConnect().getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0) + thumbnail, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1),
								DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));
					}
					Image downloaded = ServiceCache.getImage(thumbnail, isTmp);
					Platform.runLater(() -> {
						// Compares references against the item this download began for, so a cell
						// reused for another row is not overwritten by a late image.
						if (getItem() == item) {
							this.reflectImagaView.setImage(downloaded);
						}
					});
				};
				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			}
		} else {
			this.reflectImagaView.setFitHeight(60);
			this.reflectImagaView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/img_video_default_horiz.jpg", DocumentManager.class));
		} 
	}

	public static void downloadFileMedia(ReflectFileAttachment item) {

		// Joins the name and URL with a separator and splits them back, so a CRC of 123, an
		// extension of jpg and a URL of /a/b give the parts 123.jpg and /a/b; if the URL itself
		// contains the separator, only its text before it is kept.
		String name = String.valueOf(item.getCrcValue() + "." + item.getExtension() + "#%%#" + item.getUrl());
		String[] arr = name.split("#%%#");
		String fileName = arr[0];
		String urlOfFile = arr[1];

		// The download runs only when a file with this name and extension is not already in
		// storage.
		if (!FileUtils.isFileExitsInStorage(fileName, item.getExtension())) {
			FileUtils.downloadFileCrc(fileName, urlOfFile, item.getExtension());
		}
		// Called whether or not a download happened.
		ComponentUtils.statusDowloadFile();
	}
	
}
