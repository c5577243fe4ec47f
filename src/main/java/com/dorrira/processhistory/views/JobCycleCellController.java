/*
 * Renders each JobCycle node of a process-history tree as an HBox loaded from historycell.fxml.
 * Its labels and image views are looked up once in the constructor and reused as the cell is
 * recycled. updateItem chooses between the log header row, which only toggles expansion, and a
 * detail row. A detail row shows the content and status and opens the transfer-detail popup on
 * release. Because cells are reused, every branch resets text, style classes and handlers that an
 * earlier item may have left.
 */
package com.dorrira.processhistory.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.job.model.JobCycle;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;

/**
 * The status argument is stored, but updateItem and the methods it calls don't read it.
 */
public class JobCycleCellController extends TreeCell<JobCycle> {

    private HBox historycellHBox;
    private Label nameLabel, processLabel;
    private ImageView starImageView, childImageView;
    private JobCycle item;
    private int status;
    private String statusName;

    public JobCycleCellController(int status) {
        this.status = status;
        historycellHBox = getView();
        // lookup searches the loaded HBox's own subtree, so it works before the cell is in a
        // scene; a missing id leaves the field null.
        nameLabel = (Label) historycellHBox.lookup("#nameLabel");
        processLabel = (Label) historycellHBox.lookup("#processLabel");
        starImageView = (ImageView) historycellHBox.lookup("#starImageView");
        childImageView = (ImageView) historycellHBox.lookup("#childImageView");
        // Only the graphic is used, so the cell's text is cleared.
        setText(null);
    }

    @Override
    protected void updateItem(JobCycle item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null) {
            // Stored in the field that the release handlers read, so a recycled cell's handlers
            // always act on its current item.
            this.item = item;
            // Header row of the transfer log
            if ("Nhật ký luân chuyển".equals(item.getFullName())) {
                nameLabel.setText("NHẬT KÝ LUÂN CHUYỂN HỒ SƠ");
                childImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_arrow_down_circle.png", DocumentManager.class));
                childImageView.setVisible(true);
                childImageView.setManaged(true);
                processLabel.setText("");
                processLabel.getStyleClass().remove("status-treechuaXL");
                // The header only toggles expansion; detail-layer handlers are cleared.
                event();
                nameLabel.setOnMouseReleased(null);
                historycellHBox.setOnMouseReleased(null);
                processLabel.setOnMouseReleased(null);
            } else {
                // A detail row may reuse a cell that last showed the header, so the child icon is
                // hidden here and event() reinstalls the handlers the header removed.
                setData(item);
                ComponentUtils.setVisibilityImageView(childImageView, false);
                nameLabel.setFont(Font.font("Lato Regular", 15));
                event();
            }
            setGraphic(historycellHBox);
        } else {
            // A null item drops the graphic, so an emptied cell shows nothing from its previous
            // item.
            setGraphic(null);
        }
    }

    private void setData(JobCycle item) {
        nameLabel.setText(item.getContent());
        checkStatusTypeForJobCycle(processLabel, item.getStatusType());
    }

    private void event() {
        childImageView.setOnMouseReleased(e -> {
            e.consume();
            TreeItem<JobCycle> childItem = getTreeItem();
            // Flips the tree item's expansion. Consuming the event keeps the HBox's own release
            // handler, if set, from also firing.
            boolean expanded = childItem.isExpanded();
            if (expanded) {
                childItem.setExpanded(false);
            } else {
                childItem.setExpanded(true);
            }
        });
        nameLabel.setOnMouseReleased(event -> {
            event.consume();
            // The popup layer is shown at once, while initJobCycleData runs later on the FX
            // thread, so the layer opens before its data is loaded.
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initJobCycleData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });
        historycellHBox.setOnMouseReleased(e -> {
            e.consume();
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initJobCycleData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });
        processLabel.setOnMouseReleased(e -> {
            e.consume();
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initJobCycleData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });
    }

    /**
     * Only type 2 is handled. Other types clear the label.
     */
    private void checkStatusTypeForJobCycle(Label processLabel, int type) {
        switch (type) {
            case 2:
                processLabel.setText("Trễ hạn");
                // The contains check keeps a reused cell from gaining the class twice. For
                // example, two type-2 items in a row still leave one entry, which the single
                // remove in the default branch then clears.
                if (!processLabel.getStyleClass().contains("status-treechuaXL")) {
                    processLabel.getStyleClass().add("status-treechuaXL");
                }
                break;
            default:
                processLabel.setText("");
                processLabel.getStyleClass().remove("status-treechuaXL");
                break;
        }
    }

    public HBox getView() {
        HBox hboxreturn;
        try {
            // The FXML is resolved relative to ProcessHistoryCellController's package, not this
            // class. An IOException yields an empty HBox, and the constructor's lookups then
            // return null.
            hboxreturn = (HBox) FXMLLoader.load(ProcessHistoryCellController.class.getResource("historycell.fxml"));
        } catch (IOException ex) {
            hboxreturn = new HBox();
        }
        return hboxreturn;
    }
   
}
