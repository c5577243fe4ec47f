/*
 * TreeCell that draws one HistoryData node in a process-history tree. Each cell loads its own
 * historycell.fxml HBox once in the constructor and finds its child nodes by id. updateItem runs
 * on each reuse and refreshes the arrow icon, name, status tag, star and font; setStatusAndStar
 * reads the status text that updateItem stored in statusName, with its parentheses removed. A tap
 * on the row, name or status shows the TRANSFER_DETAIL_BOTTOM_POPUP layer and fills the shared
 * ProcessHistory panel with this cell's item; a tap on the arrow toggles expansion.
 */
package com.dorrira.processhistory.views;

import com.gluonhq.charm.glisten.application.MobileApplication;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.history.model.HistoryData;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;

public class ProcessHistoryCellController extends TreeCell<HistoryData> {

    private HBox historycellHBox;
    private Label nameLabel;
    private Label processLabel;
    private ImageView starImageView;
    private ImageView childImageView;
    /**
     * Last non-null item shown; it is not cleared when the cell empties, and the tap handlers read
     * it.
     */
    private HistoryData item;
    /**
     * Status text with parentheses removed, shared by updateItem and setStatusAndStar.
     */
    private String statusName;

    public ProcessHistoryCellController() {
        historycellHBox = getView();
        // The layout must define these four ids; lookup finds nodes anywhere under the HBox.
        nameLabel = (Label) historycellHBox.lookup("#nameLabel");
        processLabel = (Label) historycellHBox.lookup("#processLabel");
        starImageView = (ImageView) historycellHBox.lookup("#starImageView");
        childImageView = (ImageView) historycellHBox.lookup("#childImageView");
        // Clears the text so the cell shows only the graphic.
        this.setText(null);
        childImageView.setOnMouseReleased((MouseEvent event) -> {
            event.consume();
            TreeItem<HistoryData> treeItem = this.getTreeItem();
            // Flips the tree item's expansion; the arrow image changes on the next updateItem.
            boolean isExpanded = treeItem.isExpanded();
            if (isExpanded) {
                treeItem.setExpanded(false);
            } else {
                treeItem.setExpanded(true);
            }
        });

        nameLabel.setOnMouseReleased(e -> {
            e.consume();
            // The detail fill is queued for later on the FX thread, while the layer is shown right
            // away; the queued code reads item when it runs.
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });
        historycellHBox.setOnMouseReleased(e -> {
            e.consume();
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");

        });

        processLabel.setOnMouseReleased(e -> {
            e.consume();
            Platform.runLater(() -> {
                ComponentUtils.processHistory.initData(item);
            });
            MobileApplication.getInstance().showLayer("TRANSFER_DETAIL_BOTTOM_POPUP");
        });

    }

    @Override
    public void updateItem(HistoryData item, boolean empty) {
        super.updateItem(item, empty);
        // A null item clears the graphic; the empty flag is not checked on its own.
        if (item != null) {
            this.item = item;
            statusName = item.getStatus();
            // Example: "(Pending)" becomes "Pending" after both calls.
            statusName = removeChar(statusName, '(');
            statusName = removeChar(statusName, ')');
            TreeItem<HistoryData> treeItem = this.getTreeItem();
            // The icon follows the expansion state at the time of this update.
            if (treeItem.isExpanded()) {
               childImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_arrow_down_circle.png", DocumentManager.class));
            } else {
               childImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_arrow_right_circle.png", DocumentManager.class));
            }
            nameLabel.setText(item.getProcesser());
            // Nodes with children keep the arrow. A leaf hides the arrow, and a missing status is
            // treated as empty so the status label is hidden.
            if (item.getChildren() != null) {
                childImageView.setVisible(true);
                childImageView.setManaged(true);
                setStatusAndStar(item);
            } else {
                if (statusName == null) {
                    statusName = "";
                }
                setStatusAndStar(item);
                // Unmanaged as well as hidden, so the hidden arrow takes no space in the row.
                childImageView.setManaged(false);
                childImageView.setVisible(false);
            }

            this.setGraphic(historycellHBox);
        } else {
            this.setGraphic(null);
        }
    }

    /**
     * Each call loads a fresh HBox; on IOException it returns an empty HBox.
     */
    public HBox getView() {

        HBox hbox;
        try {
            hbox = (HBox) FXMLLoader.load(ProcessHistoryCellController.class.getResource("historycell.fxml"));
        } catch (IOException e) {
            hbox = new HBox();
        }
        return hbox;
    }

    /**
     * Null or empty input comes back unchanged.
     */
    private static String removeChar(String s, char c) {

        if (s == null || s.isEmpty()) {
            return s;
        }
        char[] cpy = s.toCharArray();
        char[] out = new char[cpy.length];
        int r = 0;

        // Keeps each char that is not c, and r counts them. Example: "(a)" with '(' keeps "a)", r
        // = 2.
        for (int i = 0; i < cpy.length; i++) {
            if (cpy[i] != c) {
                out[r] = cpy[i];
                r++;
            }
        }
        return new String(out, 0, r);
    }

    private void setStatusAndStar(HistoryData item) {
        // Needs statusName to be non-null.
        if (statusName.isEmpty()) {
            processLabel.setVisible(false);
            processLabel.setManaged(false);
        } else {
            // A status containing this text hides the label, the same as an empty status.
            if (statusName.contains("Đã xử lý")) {
                processLabel.setVisible(false);
                processLabel.setManaged(false);
            } else {
                processLabel.setText(statusName);
                processLabel.setVisible(true);
                processLabel.setManaged(true);
                // Clearing first leaves this one style class, and also drops the default "label"
                // class.
                processLabel.getStyleClass().clear();
                processLabel.getStyleClass().add("status-treechuaXL");
            }
        }

        //Star label
        if (item.isIsProcessing()) {
            starImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/ic_star.png", DocumentManager.class));
            starImageView.setVisible(true);
            starImageView.setManaged(true);
        } else {
            starImageView.setVisible(false);
            starImageView.setManaged(false);
        }
        // Set bold hoặc normal cho lables
        if (item.isMainProcess()) {
            nameLabel.setFont(Font.font("Lato Bold", 15));
        } else {
            nameLabel.setFont(Font.font("Lato Regular", 14));
        }

    }
}
