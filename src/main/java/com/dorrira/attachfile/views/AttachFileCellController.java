/*
 * List cell that shows one AttachFile using an AttachFileCellBase graphic and opens a dialog for
 * its digital signature. updateItem fills the graphic with the current item's icon, a generated
 * title and the signature icon's visibility, and remembers the item. The signature icon's release
 * handler reads that remembered item, stores objectId and resourceCodeId in ServiceCache, and
 * calls createDiaLogScreen. That method stores fileEntryId and loads the display view into the
 * cell's single dialog.
 */
package com.dorrira.attachfile.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.display.views.DisplayController;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ImageUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class AttachFileCellController extends CharmListCell<AttachFile> {

    /**
     * Item last bound by updateItem; after cell reuse the signature handler acts on the newly
     * shown file.
     */
    private AttachFile item;
    private Dialog<View> dialog;
    /**
     * Replaced after each load by the controller FXMLLoader created, so the next load asks that
     * newer controller for its loader.
     */
    private DisplayController displayController;
    private ResourceBundle searhDetailBundle;
    private static final Logger LOGGER = Logger.getLogger(AttachFileCellController.class.getName());

    private AttachFileCellBase attachFileCellBase;

    private ImageView labelImageView;
    private Label titleLabel;
    private ImageView downloadDocumentImageView;
    private ImageView showDigitalSignatureImageView;

    public AttachFileCellController(ResourceBundle bundle) {
        this.dialog = new Dialog<>(true);
        this.displayController = new DisplayController();
        this.searhDetailBundle = bundle;
        this.attachFileCellBase = new AttachFileCellBase();
        this.labelImageView = this.attachFileCellBase.getLabelImageView();
        this.titleLabel = this.attachFileCellBase.getTitleLabel();
        this.downloadDocumentImageView = this.attachFileCellBase.getDownloadDocumentImageView();
        this.showDigitalSignatureImageView = this.attachFileCellBase.getShowDigitalSignatureImageView();
        setText(null);

        showDigitalSignatureImageView.setOnMouseReleased(e -> {
            // With id 42, size 2048, type pdf and url /f/a.pdf the string is
            // 42_2048.pdf#%%#/f/a.pdf; splitting at the marker makes arr[1] equal /f/a.pdf, the
            // url passed on.
            String id = item.getFileEntryId() + "_" + item.getSize() + "." + item.getType() + "#%%#" + item.getUrl();
            String[] arr = id.split("#%%#", -1);
            ServiceCache.setKeyValue("objectId", String.valueOf(item.getObjectId()));
            ServiceCache.setKeyValue("resourceCodeId", String.valueOf(item.getResourceCodeId()));
            createDiaLogScreen(DisplayController.SIGNATURE_TYPE, item.getFileEntryId(), arr[1]);
            // Consuming the release keeps it from reaching handlers further along the event route.
            e.consume();
        });
    }

    @Override
    public void updateItem(AttachFile item, boolean empty) {
        super.updateItem(item, empty);
        // Cells are reused, so an empty cell must drop its graphic or it would keep showing the
        // previous file.
        if (item == null || empty) {
            setGraphic(null);
        } else {
            this.item = item;
            labelImageView.setImage(ImageUtil.setFileTypeIcon(item.getName(), item.getType()));

            if (item.isDigitalSignature()) {
                showDigitalSignatureImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/signature.png", DocumentManager.class));
                // the cell may be reused after showing an unsigned file
                showDigitalSignatureImageView.setVisible(true);
                showDigitalSignatureImageView.setManaged(true);
            } else {
                // Unmanaged as well as invisible, so the hidden icon takes no space in the action
                // box.
                showDigitalSignatureImageView.setVisible(false);
                showDigitalSignatureImageView.setManaged(false);
            }

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(item.getCreateDateTime());

            // Title has the form name_screenName_HOURhMINUTE_day/month/year(sizekb); the month
            // gets 1 added because Calendar months start at 0, and minutes are not zero-padded, so
            // 9:05 shows as 9h5.
            titleLabel.setText(
                    item.getName()
                    + "_"
                    + item.getScreenName()
                    + "_"
                    + c.get(Calendar.HOUR_OF_DAY)
                    + "h"
                    + c.get(Calendar.MINUTE)
                    + "_"
                    + c.get(Calendar.DAY_OF_MONTH)
                    + "/"
                    + (c.get(Calendar.MONTH) + 1)
                    + "/"
                    + c.get(Calendar.YEAR)
                    + "("
                    + item.getSize() / 1024
                    + "kb) ");

            // Same fileEntryId_size.type#%%#url string that the signature handler builds, kept as
            // the label's id.
            titleLabel.setId(item.getFileEntryId() + "_" + item.getSize() + "." + item.getType() + "#%%#" + item.getUrl());
            setGraphic(attachFileCellBase);
        }
    }

    /**
     * Create display dialog Screen
     *
     * @param displayScreen screen type passed to the display controller
     * @param fileEntryId id of the file entry
     * @param urlPath path of the file to display
     */
    public void createDiaLogScreen(int displayScreen, long fileEntryId, String urlPath) {
        // Written before the FXML load, so anything reading it during loading or configScreen
        // already sees this file's id.
        ServiceCache.setKeyValue("fileEntryId", String.valueOf(fileEntryId));
        FXMLLoader fxmlLoader = displayController.getFXMLLoader();

        try {
            View viewHandle = fxmlLoader.load();
            displayController = fxmlLoader.getController();
            dialog.setContent(viewHandle);
            displayController.setDialog(dialog);
            displayController.configScreen(displayScreen, urlPath);
            // Deferred with runLater so the blocking showAndWait starts after the current mouse
            // handler has returned.
            Platform.runLater(() -> {
                dialog.showAndWait();
            });
        } catch (IOException ex) {
            // On a load failure the stack trace is printed and no dialog appears.
            ex.printStackTrace();
        }
    }

    /**
     * Closes the dialog opened by createDiaLogScreen.
     */
    public void hiddenDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    @SuppressWarnings("unused")
	@Deprecated
    private VBox getView() {
        VBox view;
        try {
            view = FXMLLoader.load(AttachFileCellController.class.getResource("attachfilelistcell.fxml"));
        } catch (IOException ex) {
            LOGGER.log(Level.FINE, "Not found file receivedtaskdetail.fxml");
            ex.printStackTrace();
            view = new VBox();
        }
        return view;
    }
}
