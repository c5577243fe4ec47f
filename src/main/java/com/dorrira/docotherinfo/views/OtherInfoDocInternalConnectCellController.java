/*
 * Renders one internally linked document in a list cell built from an FXML layout, with every node
 * located by id in the constructor. For each bound item, updateItem fills the creator, connecter,
 * number, date and summary labels, shows or hides the unlink icon and lays out up to two
 * attachments. A release on the cell saves the local document id and detail type in ServiceCache
 * and moves to the detail view, while a release on the unlink icon loads and shows a confirmation
 * dialog. Once it closes, a first result of 0 removes the link from the cached local connects, and
 * the owning list controller then reloads.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.otherinfor.model.DocInternalConnectDetail;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class OtherInfoDocInternalConnectCellController extends CharmListCell<DocInternalConnectDetail> {

	private static final Logger LOGGER = Logger.getLogger(OtherInfoDocInternalConnectCellController.class.getName());

	/**
	 * Updated only for non-empty items; both handlers use whichever item was bound last.
	 */
	private DocInternalConnectDetail item;

	/**
	 * Shared by all unlink confirmations from this cell, with new content set each time.
	 */
	private Dialog<View> dialog = new Dialog<View>();

	/**
	 * Starts as a plain instance used only to obtain a loader, then is overwritten by the
	 * controller of each loaded dialog.
	 */
	private UnlinkDialogController unlinkDialogController = new UnlinkDialogController();
	private ResourceBundle otherInfoBundle;

	@FXML
	private HBox creatorHBox;

	@FXML
	private GridPane fileGridPane;

	/**
	 * This view and the labels, icons and boxes after it get their values from id lookups in the
	 * constructor, against the layout getView loads.
	 */
	@FXML
	private VBox docConnectCellView;

	@FXML
	private Label docNumberFullLabel;

	@FXML
	private Label docDateLabel;

	@FXML
	private Label creatorTitleLabel;

	@FXML
	private ImageView cancelDocConnectImageView;

	@FXML
	private Label briefContentLabel;

	@FXML
	private Label connecterTitleLabel;

	@FXML
	private HBox file1HBox;
	@FXML
	private ImageView file1Image;
	@FXML
	private Label file1Label;
	@FXML
	private HBox file2HBox;
	@FXML
	private ImageView file2Image;
	@FXML
	private Label file2Label;

	@FXML
	private Label fileMoreLabel;

	private OtherInfoDocConnectListController otherInfoDocConnectListController;

	public OtherInfoDocInternalConnectCellController(ResourceBundle otherInfoBundle,
			OtherInfoDocConnectListController otherInfoDocConnectListController) {

		this.otherInfoBundle = otherInfoBundle;
		this.otherInfoDocConnectListController = otherInfoDocConnectListController;
		// Loaded first because every lookup below searches this tree.
		docConnectCellView = getView();
		docNumberFullLabel = (Label) docConnectCellView.lookup("#docNumberFullLabel");
		docDateLabel = (Label) docConnectCellView.lookup("#docDateLabel");
		creatorTitleLabel = (Label) docConnectCellView.lookup("#creatorTitleLabel");

		cancelDocConnectImageView = (ImageView) docConnectCellView.lookup("#cancelDocConnectImageView");
		briefContentLabel = (Label) docConnectCellView.lookup("#briefContentLabel");
		connecterTitleLabel = (Label) docConnectCellView.lookup("#connecterTitleLabel");

		file1HBox = (HBox) docConnectCellView.lookup("#file1HBox");
		file1Image = (ImageView) docConnectCellView.lookup("#file1Image");
		file1Label = (Label) docConnectCellView.lookup("#file1Label");

		file2HBox = (HBox) docConnectCellView.lookup("#file2HBox");
		file2Image = (ImageView) docConnectCellView.lookup("#file2Image");
		file2Label = (Label) docConnectCellView.lookup("#file2Label");

		fileMoreLabel = (Label) docConnectCellView.lookup("#fileMoreLabel");

		// No cell text; the content is only the graphic.
		setText(null);
		// su kien goi chi tiet lien thong noi bo
		docConnectCellView.setOnMouseReleased(mouseEvent -> {
			mouseEvent.consume();
			// The local document id goes under the docConnectId key, alongside the detail type,
			// for the detail view to read.
			ServiceCache.setKeyValue("docConnectId", String.valueOf(item.getDocLocalId()));// id van ban
			ServiceCache.setKeyValue("docConnect_type", String.valueOf(item.getDetailType()));
			DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);

			HelpSwitchView.prepareEventGoToNext("docConnectDetail");
		});

		// event click icon huy lien thong
		cancelDocConnectImageView.setOnMouseReleased(mouseEvent -> {
			// Consumed so the release does not bubble to the enclosing cell view and trigger its
			// detail navigation as well.
			mouseEvent.consume();
			this.createUnlinkConfirmDialog(item.getDocConnectId());
		});

	}

	/**
	 * 
	 * Ham dung de load file fxml
	 * 
	 * @return VBox
	 */
	public VBox getView() {
		VBox cellHDSDTCDView;
		try {
			cellHDSDTCDView = FXMLLoader
					.load(OtherInfoDocInternalConnectCellController.class.getResource("otherinfodocinternalcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file " + "otherinfodocinternalcell.fxml");
			// The empty fallback lets the constructor continue if the layout fails to load.
			cellHDSDTCDView = new VBox();
		}
		return cellHDSDTCDView;
	}

	@Override
	public void updateItem(DocInternalConnectDetail item, boolean empty) {
		// The empty branch clears the graphic, since a reused cell would otherwise keep the
		// previous item's content.
		super.updateItem(item, empty);
		if (item != null && !empty) {
			this.item = item;
			// Prefix text from the bundle is concatenated straight onto the signer name, so a
			// prefix "Creator: " and a name "X" give "Creator: X".
			creatorTitleLabel.setText(otherInfoBundle.getString("creator") + item.getSignerName());
			connecterTitleLabel.setText(otherInfoBundle.getString("connecter") + item.getConnecter());

			// Both branches set visibility so a reused cell cannot keep an icon shown for an
			// earlier item.
			if (item.haveIsDelete()) {
				cancelDocConnectImageView.setVisible(true);

				cancelDocConnectImageView.setImage(ServiceCache.getImage(
						"/com/dorrira/documentmanager/assets/icons/ic-xl-unlink.png", DocumentManager.class));

			} else {
				cancelDocConnectImageView.setVisible(false);
			}

			docNumberFullLabel.setText(String.valueOf(item.getDocNumber()));

			ComponentUtils.setBriefLabel(briefContentLabel, item.getBriefContent(), 95);

			docDateLabel.setText(item.getCreateDateDoc());

			// The attachment helper fills the two file rows and the label for further files.
			AttachFileCellListHelp.viewFiles(item.getAttachFile(), file1HBox, file2HBox, fileMoreLabel, file1Image,
					file1Label, file2Image, file2Label);

			setGraphic(docConnectCellView);
		} else {
			setGraphic(null);
		}
	}

	/**
	 * 
	 * Ham dung de tao popup huy lien thong
	 * 
	 * @param docConnectId id lien thong
	 */
	private void createUnlinkConfirmDialog(long docConnectId) {
		// The loader comes from whichever controller the previous opening left in the field, or
		// from the initial one the first time.
		FXMLLoader fxmlLoader = unlinkDialogController.getFXMLLoader();
		View viewHandle;

		try {
			// Load FXML and setting init prop
			viewHandle = (View) fxmlLoader.load();
			// Overwritten so the deferred block reads this dialog's result.
			unlinkDialogController = fxmlLoader.<UnlinkDialogController>getController();
			unlinkDialogController.initView(dialog);
			unlinkDialogController.initAction(docConnectId);
			dialog.setContent(viewHandle);
			// Deferred to the FX queue; showAndWait returns once the dialog is hidden, after the
			// unlink is answered. The list reloads from the task's cached other info, so a link the
			// server removed is dropped from it first.
			Platform.runLater(() -> {
				dialog.showAndWait();
				// Only a non-null, non-empty result starting with 0 changes the cache; anything
				// else leaves it alone.
				if (unlinkDialogController.result != null && !unlinkDialogController.result.isEmpty() && unlinkDialogController.result.get(0) == 0) {
					// Every local connect sharing this connect id is removed from the first cached
					// other-info entry.
					OtherInfoCell.otherInforList.get(0).getDocLocalConnects().removeIf(doc -> doc.getDocConnectId() == docConnectId);
				}
				// The reload happens after each close regardless of the answer.
				this.otherInfoDocConnectListController.initDataDocConect();
			});
		} catch (IOException e) {
			// A load failure means no dialog and no reload.
			e.printStackTrace();
			LOGGER.log(Level.FINE, "Not found file unlinkdialog.fxml");
		}
	}

}
