/*
 * Shows a reflect detail's attachments as one tab each, with images drawn inline and videos played
 * through the Gluon VideoService, plus a download action and a back button. When the view is
 * shown, initContentTab rebuilds the tabs from ReflectDetailController.attachmentList, selects the
 * one whose file entry id matches the cached INDEX_MEDIA_REFLECT value, and loads it through
 * setMediaInTab. A selection listener then loads each later tab the same way. On mobile, videos
 * are downloaded into the media directory and handed to simpleObjectProperty, whose listener puts
 * the file in the playlist and starts it. The status listener then pauses it once it is playing.
 */
package com.dorrira.reflect.detail.views;

import com.gluonhq.charm.down.Platform;
import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.VideoService;
import com.gluonhq.charm.glisten.animation.FadeInRightTransition;
import com.gluonhq.charm.glisten.control.AppBar;
import com.gluonhq.charm.glisten.mvc.View;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.docdetail.views.ImageReflectCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.loaddatawait.views.LoadDataWaitController;
import com.dorrira.reflect.model.ReflectFileAttachment;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.service.gluonconnect.NSSGluonConnect;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.ConnectUtil;
import com.dorrira.util.FileUtils;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.media.MediaPlayer.Status;
import javafx.scene.shape.Rectangle;

public class ViewShowMediaController {
	/**
	 * Subdirectory name passed to FileUtils both for downloading videos and for clearing them when
	 * the tabs are rebuilt or the user navigates back.
	 */
	public static final String					DIRECTORY_MEDIA				= "media";
	
	final static Logger LOG = Logger.getLogger(ViewShowMediaController.class.getName());
	
	private LoadDataWaitController				loadDataWaitController;

	@FXML
	TabPane										mediaTabPane;

	@FXML
	private View								mediaView;

	@FXML
	private AnchorPane							oneMediaVBox;

	@FXML
	AppBar										nssAppBar;

	/**
	 * Position of the shown attachment, used as an index into both the tab list and the attachment
	 * list; the tab id carries it so the selection listener can restore it.
	 */
	int											indexMediaChoise						= 0;
	/**
	 * Video file downloaded for the current tab; while it is non-null, the back button deletes the
	 * media directory and hides the player.
	 */
	private File								file									= null;

	private Button								menuDownloadButton;

	private ChangeListener<Tab>					tabSelectionListener;

	SimpleObjectProperty<File>					simpleObjectProperty;
	/**
	 * True from the moment a new file is queued until the status listener has paused it once it
	 * reached PLAYING.
	 */
	final SimpleBooleanProperty					simpleBooleanPropertyPause				= new SimpleBooleanProperty();

	public void initialize() {
		System.setProperty("com.gluonhq.charm.down.debug", "true");

		initialOnShowing();
		initialOnHidden();
		initialOnShown();

		initMenuButton();

		simpleObjectProperty = new SimpleObjectProperty<>(null);
		simpleObjectProperty.addListener(new ChangeListener<File>() {
			@Override
			public void changed(
					ObservableValue<? extends File> observable,
					File oldFile,
					File file) {
				// Null is ignored, which covers the reset at the end of this listener and the
				// failed-download case in openVideoFromURL.
				if (file != null) {
					hiddenProgressIndicator();
					Services.get(VideoService.class).ifPresent(videoService -> {
						videoService.getPlaylist().clear();
						videoService.getPlaylist().add(file.getAbsolutePath());
						try {
							// An idle, stopped or disposed player is played directly; an active
							// one is hidden first and then played with the new playlist entry.
							if (videoService.statusProperty().get() == Status.UNKNOWN
									|| videoService.statusProperty().get() == Status.STOPPED
									|| videoService.statusProperty().get() == Status.DISPOSED) {				
								videoService.play();
							} else {
								videoService.hide();
								videoService.play();								
							}
						} catch (Exception e) {
							LOG.log(Level.SEVERE, String.format(getClass().getName()+" Error method play", e.getMessage()));
						}
						simpleBooleanPropertyPause.set(true);
						// Resetting to null makes a later set of the same File object count as a
						// change, since the property only notifies when the value differs.
						simpleObjectProperty.set(null);
					});
				}
			}

		});

		// Pauses the video once it starts playing right after a new file was loaded
		Services.get(VideoService.class).ifPresent(videoService -> videoService.statusProperty().addListener(observable -> {
			// Only the first PLAYING after a new file triggers a pause, after a one-second wait;
			// the flag is then cleared, so later plays are left alone.
			if (videoService.statusProperty().get() == Status.PLAYING && simpleBooleanPropertyPause.get()) {
				ThreadUtils.delay(1000);
					try {
						videoService.pause();
					} catch (Exception e) {
						LOG.log(Level.SEVERE, String.format(getClass().getName()+" Error method pause", e.getMessage()));
					}
				simpleBooleanPropertyPause.set(false);
			}
		}));
	}

	private void initialOnShown() {
		mediaView.setOnShown(ent -> {
			// Each time the view appears, it rebuilds every tab, so a reopened view follows the
			// current attachment list.
			ReflectDetailController.FabHide(mediaView);
			showProgressIndicator();
			initContentTab(ReflectDetailController.attachmentList);
		});
	}

	private void initialOnShowing() {
		mediaView.showingProperty().addListener((obs, oldTF, newTF) -> {
			if (newTF) {
				ComponentUtils.setVisibleAppBar();
				// Clearing first stops the back icon and download button from piling up when the
				// view is shown repeatedly.
				nssAppBar.clear();
				nssAppBar.setNavIcon(MaterialDesignIcon.ARROW_BACK.button(e -> {
					// Cleanup runs only when a video was downloaded; deletion happens on a
					// background thread while navigation to DETAIL_REFLECT proceeds.
					if (file != null) {
						deleteFile(DIRECTORY_MEDIA);
						hideVideo();
					}
					HelpSwitchView.prepareEventBack("DETAIL_REFLECT");
				}));
				nssAppBar.getActionItems().add(menuDownloadButton);
			}
		});
	}

	private void initMenuButton() {
		menuDownloadButton = new Button();
		menuDownloadButton.getStyleClass().add("menuDownloadButton");
		menuDownloadButton.setOnMouseReleased(event -> {
			event.consume();
			ImageReflectCell.downloadFileMedia(ReflectDetailController.attachmentList.get(indexMediaChoise));
		});
	}

	private void initialOnHidden() {
		mediaView.setOnHidden(ent -> {
			mediaTabPane.getTabs().clear();
		});
	}

	/**
	 * Hides the video service unless it is idle, stopped or disposed.
	 */
	private void hideVideo() {
		Services.get(VideoService.class).ifPresent(videoService -> {
			if (videoService.statusProperty().get() != Status.UNKNOWN
					&& videoService.statusProperty().get() != Status.STOPPED
					&& videoService.statusProperty().get() != Status.DISPOSED) {
				try {
					videoService.hide();
				} catch (Exception ex) {
					LOG.log(Level.SEVERE, String.format(getClass().getName()+" Error method hide", ex.getMessage()));
				}
			}
		});
	}

	public void initContentTab(List<ReflectFileAttachment> listFileAttach) {
		// Any videos left from a previous showing are removed before the tabs are rebuilt.
		FileUtils.deleteFile(DIRECTORY_MEDIA);
		// The previous listener is detached first, so that clearing and re-adding tabs below does
		// not run it against the old list.
		if (tabSelectionListener != null) {
			mediaTabPane.getSelectionModel().selectedItemProperty().removeListener(tabSelectionListener);
		}
		mediaTabPane.getTabs().clear();
		file = null;
		indexMediaChoise = 0;
		String indexMediaStr = ServiceCache.getValue("INDEX_MEDIA_REFLECT");
		for (int i = 0; i < listFileAttach.size(); i++) {
			final Tab tab = new Tab();
			// Tab id: fileEntryId#%%#index#%%#extension
			tab.setId(listFileAttach.get(i).getFileEntryId() + "#%%#" + String.valueOf(i) + "#%%#" + listFileAttach.get(i).getExtension());
			mediaTabPane.getTabs().add(tab);
			// Selects the tab whose file entry id equals the cached INDEX_MEDIA_REFLECT value;
			// with no cached value or no match, index 0 is kept.
			if (indexMediaStr != null && !indexMediaStr.isEmpty() && listFileAttach.get(i).getFileEntryId() == Long.parseLong(indexMediaStr)) {
				indexMediaChoise = i;
				mediaTabPane.getSelectionModel().select(indexMediaChoise);
			}
		}
		// Shows a one-based position; for example, the third of five tabs gives "3/5".
		nssAppBar.setTitleText(String.valueOf(indexMediaChoise + 1) + "/" + mediaTabPane.getTabs().size());
		tabSelectionListener = new ChangeListener<Tab>() {
			@Override
			public void changed(ObservableValue<? extends Tab> observable, Tab oTab, Tab nTab) {
				if (nTab != null) {
					// For an id such as 42#%%#3#%%#mp4, the middle part gives index 3 and the
					// title "4/N"; ids that do not split into three parts are ignored.
					String arr[] = nTab.getId().split("#%%#");
					if (arr != null && arr.length == 3) {
						indexMediaChoise = Integer.parseInt(arr[1]);
						nssAppBar.setTitleText(String.valueOf(indexMediaChoise + 1) + "/" + mediaTabPane.getTabs().size());
						// Any playing video is hidden before the newly selected tab's media is
						// loaded.
						hideVideo();
						ObservableList<Tab> tabs = mediaTabPane.getTabs();
						if (!tabs.isEmpty() && tabs.size() >= indexMediaChoise
								&& !listFileAttach.isEmpty() && listFileAttach.size() >= indexMediaChoise) {
							setMediaInTab(mediaTabPane, tabs.get(indexMediaChoise), listFileAttach.get(indexMediaChoise));
						}
					}
				}
			}
		};
		mediaTabPane.getSelectionModel().selectedItemProperty().addListener(tabSelectionListener);
		// The tab chosen in the loop was selected before this listener existed, so its media is
		// loaded here directly; this expects at least one attachment.
		setMediaInTab(mediaTabPane, mediaTabPane.getTabs().get(indexMediaChoise), listFileAttach.get(indexMediaChoise));
	}

	final void setMediaInTab(TabPane mediaTabPane, Tab tab, ReflectFileAttachment item) {
		// Media formats go to the video player; anything else is shown as an image inside a
		// centered VBox set as the tab's content.
		if (ComponentUtils.checkFormatMedia(item.getExtension())) {
			try {
				openVideoFromURL(item.getCrcValue(), item.getUrlWebdav());
			} catch (Exception e) {
				LOG.log(Level.SEVERE, String.format(getClass().getName()+" Error method openVideoFromURL", e.getMessage()));
			}
		} else {
			VBox vbox = new VBox();
			vbox.setAlignment(Pos.CENTER);
			tab.setContent(vbox);
			setImageView(tab, vbox, item.getUrl());
		}
		hiddenProgressIndicator();
	}

	private ImageView setImageView(Tab tab, VBox vbox, String linkMedia) {
		ImageView imageView = new ImageView();
		imageView.setSmooth(true);
		imageView.setPickOnBounds(true);
		imageView.setPreserveRatio(true);
		if (null != linkMedia && !linkMedia.isEmpty()) {
			// A cached image is shown at once; otherwise the image is fetched on a daemon thread
			// so the UI is not blocked, and then built by ServiceCache.getImage.
			Image image = ServiceCache.getImageURL(linkMedia);
			if (image != null) {
				imageView.setImage(image);
				addImageView(vbox, imageView);
			} else {
				Runnable taskR = () -> {
					InputStream isTmp;
					// Without login, the ConnectUtil base URL and default credentials are used;
					// otherwise the first account entry is the URL prefix and the next two take
					// the same argument positions as those defaults.
					if ("true".equals(DocumentManager.noLogin)) {
						isTmp = new NSSGluonConnect().getGluonInputStream(ConnectUtil.url+linkMedia, ConnectUtil.uNNameDefault, ConnectUtil.pWWordDefault);
					}else {
						isTmp = new NSSGluonConnect().getGluonInputStream(DocumentManager.OBSERVABLELIST_ACCOUNT.get(0)+linkMedia, DocumentManager.OBSERVABLELIST_ACCOUNT.get(1), DocumentManager.OBSERVABLELIST_ACCOUNT.get(2));						
					}
					imageView.setImage(ServiceCache.getImage(linkMedia, isTmp));
					addImageView(vbox, imageView);
				};
				Thread thread = new Thread(taskR);
				thread.setDaemon(true);
				thread.start();
			}
		}
		return imageView;
	}

	private void openVideoFromURL(String crcValue, String mediaUrl) {
		Services.get(VideoService.class).ifPresent(videoService -> {
			videoService.setPosition(Pos.CENTER, 100, 0, 125, 0);

			videoService.setControlsVisible(true);

			showProgressIndicator();

			// Files are downloaded and played only on Android or iOS; on other platforms nothing
			// is loaded here.
			if (Platform.isAndroid() || Platform.isIOS()) {
				file = FileUtils.downloadFileNoExists(crcValue,
						"mp4",  mediaUrl,
						DIRECTORY_MEDIA);
				if (file != null && file.exists()) {
					videoService.changeVideoName(file.getAbsolutePath());
					simpleObjectProperty.set(file);
				} else {
					// On a failed download, the pause flag is cleared and the wait indicator
					// hidden, so nothing waits for a video that never plays.
					simpleObjectProperty.set(null);
					simpleBooleanPropertyPause.set(false);
					hiddenProgressIndicator();
				}
			}
		});
	}


	public void showProgressIndicator() {
		// The first call creates the wait controller for mediaView; later calls show the same
		// instance again.
		if (loadDataWaitController == null) {
			loadDataWaitController = new LoadDataWaitController(mediaView);
		} else {
			loadDataWaitController.show();
		}
	}

	public void hiddenProgressIndicator() {
		if (loadDataWaitController != null) {
			loadDataWaitController.hidden();
		}
	}

	public View getView() {
		View view;
		// If the FXML cannot be read, the stack trace is printed and an empty View is returned.
		try {
			view = FXMLLoader.load(ViewShowMediaController.class.getResource("view-show-media.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			view = new View();
		}
		return view;
	}

	private void addImageView(VBox vbox, ImageView urlImageView) {
		final ReadOnlyDoubleProperty tabcontentPaneWidthProperty = mediaTabPane.widthProperty();
		final ReadOnlyDoubleProperty tabcontentPaneHeightProperty = mediaTabPane.heightProperty();
		// The VBox and the clip rectangle follow the tab pane's size, so the image never draws
		// outside the pane.
		vbox.prefWidthProperty().bind(tabcontentPaneWidthProperty);
		vbox.prefHeightProperty().bind(tabcontentPaneHeightProperty);
		FadeInRightTransition st = new FadeInRightTransition(vbox);
		final Rectangle rect = new Rectangle(0, 0);
		rect.widthProperty().bind(tabcontentPaneWidthProperty);
		rect.heightProperty().bind(tabcontentPaneHeightProperty);
		urlImageView.setClip(rect);

		final double widthImage = urlImageView.getImage().getWidth();
		// An image at least 1.7777 times taller than wide fits the pane height; for example,
		// 1000x1800 fits because 1777.8 <= 1800. A wider image larger than the VBox's preferred
		// width fits the pane width, and a smaller one keeps its own width.
		if (widthImage * 1.77777777777777777778 <= urlImageView.getImage().getHeight()) {
			urlImageView.fitHeightProperty().bind(tabcontentPaneHeightProperty);
		}
		else if (widthImage > vbox.getPrefWidth()) {
			urlImageView.fitWidthProperty().bind(tabcontentPaneWidthProperty);
		} else {
			urlImageView.setFitWidth(widthImage);
		}
		// Added through runLater because this method is also called from the image loading thread.
		javafx.application.Platform.runLater(() -> vbox.getChildren().add(urlImageView));
		st.play();
	}
	
	private void deleteFile(String directory) {
		// Deletes the media directory on a daemon thread so the back navigation is not held up.
		Runnable taskR = () -> FileUtils.deleteFile(DIRECTORY_MEDIA);
		Thread thread = new Thread(taskR);
		thread.setDaemon(true);
		thread.start();
	}
}
