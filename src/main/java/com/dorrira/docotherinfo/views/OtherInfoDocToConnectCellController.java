/*
 * Shows one linked document as a card in a list, loading the card's layout once from FXML and
 * reusing it for every item the cell is given. The constructor finds the card's nodes by id and
 * attaches two click handlers, and both read the `item` field that `updateItem` last set. Clicking
 * the card writes the document's send id and detail type to `ServiceCache`, then switches to the
 * "docConnectDetail" view. Clicking the unlink icon fills the cell's reused dialog with the unlink
 * FXML and shows it. Once the dialog closes, a first result of 0 removes the link from the shared
 * other-info list, and the list controller is told to reload in every case.
 */
package com.dorrira.docotherinfo.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Dialog;
import com.gluonhq.charm.glisten.mvc.View;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.docdetail.views.OtherInfoCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.otherinfor.model.DocToConnectDetail;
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

public class OtherInfoDocToConnectCellController extends CharmListCell<DocToConnectDetail>{

    private static final Logger LOGGER = Logger.getLogger(OtherInfoDocToConnectCellController.class.getName());
    //Các thành phần hiển thị
    @FXML
    private GridPane fileGridPane;
    /**
     * Holds the last non-empty document given to `updateItem`; it is null until then and is not
     * cleared when the cell becomes empty.
     */
    private DocToConnectDetail item;
    /**
     * One dialog per cell, reused for every unlink click; its content is replaced each time.
     */
    private Dialog<View> dialog = new Dialog<>();
    /**
     * This first instance only supplies an `FXMLLoader`; it is replaced by the controller the FXML
     * creates when the dialog is built.
     */
    private UnlinkDialogController unlinkDialogController = new UnlinkDialogController();
    private ResourceBundle otherInfoBundle;
    //Doc connect controller
    private OtherInfoDocConnectListController otherInfoDocConnectListController;
    //Tài liệu liên kết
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
    //File đính kèm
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

    public OtherInfoDocToConnectCellController(ResourceBundle otherInfoBundle, OtherInfoDocConnectListController otherInfoDocConnectListController) {
        this.otherInfoBundle = otherInfoBundle;
        this.otherInfoDocConnectListController = otherInfoDocConnectListController;

        //Khởi tạo
        this.docConnectCellView = getView();
        // The ids looked up must match those in otherinfodoctocell.fxml; `lookup` returns null for
        // an id that is not in the loaded tree.
        this.docNumberFullLabel = (Label) this.docConnectCellView.lookup("#docNumberFullLabel");
        this.docDateLabel = (Label) this.docConnectCellView.lookup("#docDateLabel");
        this.creatorTitleLabel = (Label) this.docConnectCellView.lookup("#creatorTitleLabel");
        this.cancelDocConnectImageView = (ImageView) this.docConnectCellView.lookup("#cancelDocConnectImageView");
        this.briefContentLabel = (Label) this.docConnectCellView.lookup("#briefContentLabel");
        this.connecterTitleLabel = (Label) this.docConnectCellView.lookup("#connecterTitleLabel");
        this.file1HBox = (HBox) this.docConnectCellView.lookup("#file1HBox");
        this.file1Image = (ImageView) this.docConnectCellView.lookup("#file1Image");
        this.file1Label = (Label) this.docConnectCellView.lookup("#file1Label");
        this.file2HBox = (HBox) this.docConnectCellView.lookup("#file2HBox");
        this.file2Image = (ImageView) this.docConnectCellView.lookup("#file2Image");
        this.file2Label = (Label) this.docConnectCellView.lookup("#file2Label");
        this.fileMoreLabel = (Label) this.docConnectCellView.lookup("#fileMoreLabel");
        // Clears the text so that the cell shows only its graphic.
        setText(null);


        this.docConnectCellView.setOnMouseReleased(event -> {
            // Consuming the release stops it from reaching the list or other parents.
            event.consume();
            //Backup thông tin
            ServiceCache.setKeyValue("docConnectId", String.valueOf(item.getDocSendId()));
            ServiceCache.setKeyValue("docConnect_type", String.valueOf(item.getDetailType()));
            DocumentManager.simpleBooleanProperty_transiton_EventBack.set(false);
            HelpSwitchView.prepareEventGoToNext("docConnectDetail");
        });
        
        // The icon is visible only for documents whose `haveIsDelete()` is true; unlinking uses
        // `getDocConnectId()`, not the send id used for navigation.
        this.cancelDocConnectImageView.setOnMouseReleased(event -> {
            event.consume();
            createUnlinkConfirmDialog(item.getDocConnectId());
        });
    }

    /**
     * Loads the card without a controller; if the resource cannot be read it logs at FINE and
     * returns an empty `VBox`.
     */
    public VBox getView(){
        VBox vBox;
        try {
            vBox = FXMLLoader.load(OtherInfoDocToConnectCellController.class.getResource("otherinfodoctocell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file docconnecttocell.fxml");
            vBox = new VBox();
        }
        return vBox;
    }

    @Override
    public void updateItem(DocToConnectDetail doc, boolean empty) {
        // The base class must update its item and empty state before the cell is filled or
        // cleared.
        super.updateItem(doc, empty);

        if (doc != null && !empty) {

            this.item = doc;

            // String concatenation places the bundle prefix straight before the value; a null name
            // appears as the text "null".
            this.creatorTitleLabel.setText(otherInfoBundle.getString("creator") + doc.getSignerName());
            this.connecterTitleLabel.setText(otherInfoBundle.getString("connecter") + doc.getConnecter());

            boolean xoa = doc.haveIsDelete();                        

            // Cells are recycled, so visibility is set in both branches; otherwise the icon state
            // of a previous document would carry over.
            if(doc.haveIsDelete()){
                this.cancelDocConnectImageView.setVisible(true);
                this.cancelDocConnectImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic-xl-unlink.png", DocumentManager.class));
            } else {
                this.cancelDocConnectImageView.setVisible(false);
            }

            this.docNumberFullLabel.setText(String.valueOf(doc.getDocSendId()));

            // The label, brief text and the limit 95 are passed to the shared helper, which does
            // the fitting.
            ComponentUtils.setBriefLabel(this.briefContentLabel, doc.getBriefContent(), 95);

            this.docDateLabel.setText(doc.getPublishDate());

            // The helper fills the two file slots and the "more" label from the document's
            // attachment list.
            AttachFileCellListHelp.viewFiles(doc.getAttachFile(),
                    this.file1HBox,
                    this.file2HBox,
                    this.fileMoreLabel,
                    this.file1Image,
                    this.file1Label,
                    this.file2Image,
                    this.file2Label);

            setGraphic(docConnectCellView);

        } else {
            // An empty cell shows nothing, but `item` keeps the previous document.
            setGraphic(null);
        }
    }

    /**
     * Tạo cửa sổ thoại xác nhận
     */
    private void createUnlinkConfirmDialog(long docConnectId) {
        // After the first click the field holds the FXML-created controller, so later loaders come
        // from that instance.
        FXMLLoader fxmlLoader = unlinkDialogController.getFXMLLoader();
        try {
            View viewHandle = fxmlLoader.load();
            // The field is replaced here so that the `result` read after the dialog closes comes
            // from this dialog's controller.
            unlinkDialogController = fxmlLoader.getController();
            //Khởi tạo dữ liệu trong controller tạo
            unlinkDialogController.initView(dialog);
            // `initView` receives the dialog before `initAction` receives the id of the link to
            // remove.
            unlinkDialogController.initAction(docConnectId);

            dialog.setContent(viewHandle);

            // showAndWait returns once the dialog is hidden, after the unlink is answered. The list
            // reloads from the task's cached other info, so a link the server removed is dropped
            // from it first.
            Platform.runLater(() -> {
                dialog.showAndWait();
                // Only a non-empty result whose first element is 0 removes the link, e.g. [0]
                // removes it, while [1], an empty list or null leave the list unchanged.
                if (unlinkDialogController.result != null && !unlinkDialogController.result.isEmpty() && unlinkDialogController.result.get(0) == 0) {
                    // Every link with a matching id is removed, but only from the first entry of
                    // the static list.
                    OtherInfoCell.otherInforList.get(0).getDocSendConnects().removeIf(doc -> doc.getDocConnectId() == docConnectId);
                }
                // The reload runs whatever the answer, including a cancelled dialog.
                otherInfoDocConnectListController.initDataDocConect();
            });
        } catch (IOException ex) {
            // When the dialog FXML cannot be loaded, the error is logged and no dialog is shown.
            ex.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file unlinkdialog.fxml");
        }
    }

}
