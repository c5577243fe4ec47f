/*
 * Shows a StatisticBriefFieldList as a collapsible list cell: a header with the field name and an
 * arrow, and a body holding one ResultOfEvaluationCellController row per StatisticBrief in the
 * item. Tapping the header calls setExpandAction, which toggles the body and records the item in a
 * static set shared by all cells. updateItem reads that set back, so the open or closed state
 * follows the item when cells are reused.
 */
package com.dorrira.dashboard.widget;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefFieldList;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.service.cache.memory.ServiceCache;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class StatisticsByMonthCollapseCellController extends CharmListCell<StatisticBriefFieldList> {
    /**
     * Mirrors whether the current item is in EXPANDED_ITEMS; updateItem resets it for each new
     * item and setExpandAction flips it.
     */
    public boolean isExpand = false;

    /**
     * Shared by every cell and keyed by item rather than by cell. The weak-keyed map lets an entry
     * drop out once nothing else holds a strong reference to its item, so the set does not keep
     * discarded items alive.
     */
    private static final Set<StatisticBriefFieldList> EXPANDED_ITEMS = Collections.newSetFromMap(new WeakHashMap<>());

    private VBox statisticsbymonthcollapsecellVBox;
    private GridPane expansionGridPane;

    private Label expansionPanelTitleLabel;
    private ImageView expansionImageView;
    private VBox deptVBox;

    public StatisticsByMonthCollapseCellController() {
        statisticsbymonthcollapsecellVBox = getView();

        expansionGridPane = (GridPane) statisticsbymonthcollapsecellVBox.lookup("#expansionGridPane");
        expansionPanelTitleLabel = (Label) statisticsbymonthcollapsecellVBox.lookup("#expansionPanelTitleLabel");
        expansionImageView = (ImageView) statisticsbymonthcollapsecellVBox.lookup("#expansionImageView");
        deptVBox = (VBox) statisticsbymonthcollapsecellVBox.lookup("#deptVBox");

        // Consuming the release stops it from bubbling on to handlers on the cell's ancestors.
        expansionGridPane.setOnMouseReleased(e -> {
            setExpandAction();
            e.consume();
        });
    }

    @Override
    public void updateItem(StatisticBriefFieldList items, boolean empty) {
        super.updateItem(items, empty);
        if (items != null && !empty) {
            expansionPanelTitleLabel.setText(items.getFieldName());

            // Rows are rebuilt on every update, and setAll below replaces the previous item's
            // rows, so a reused cell never stacks rows from earlier items. A null or empty list
            // leaves the body empty.
            VBox groupFieldContentVBox = new VBox();
            List<StatisticBrief> listField = items.getProcedureISOs();
            if (listField != null && !listField.isEmpty()) {
                for (StatisticBrief m : listField) {
                    ResultOfEvaluationCellController resultOfEvaluationCell = new ResultOfEvaluationCellController();
                    resultOfEvaluationCell.forGroupBrief(m,items);
                    groupFieldContentVBox.getChildren().add(resultOfEvaluationCell);

                }
            }

            deptVBox.getChildren().setAll(groupFieldContentVBox);
            // The panel keeps the item's state: a tap selects the cell, and the list lays a
            // selected cell out again through updateItem.
            isExpand = EXPANDED_ITEMS.contains(items);
            expansionImageView.setImage(ServiceCache.getImage(isExpand ? "/com/dorrira/documentmanager/assets/icons/down_arrow_nav.png" : "/com/dorrira/documentmanager/assets/icons/right_arrow_nav.png", DocumentManager.class));

            deptVBox.setVisible(isExpand);
            deptVBox.setManaged(isExpand);
            setGraphic(statisticsbymonthcollapsecellVBox);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Uses the same fallback as the other cell: on an IOException the trace is printed and an
     * empty VBox is returned.
     */
    public VBox getView() {
        VBox tmpVBox;
        try {
            tmpVBox = (VBox) FXMLLoader.load(StatisticsByMonthCollapseCellController.class.getResource("statisticsbymonthcollapsecell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            tmpVBox = new VBox();
        }
        return tmpVBox;
    }

    /**
     * Must change the set as well as the view. If only the view changed, the next updateItem for
     * this item would restore the old state.
     */
    public void setExpandAction() {
        if (isExpand) {
            isExpand = false;
            EXPANDED_ITEMS.remove(getItem());
            expansionImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_nav.png", DocumentManager.class));
            deptVBox.setVisible(false);
            deptVBox.setManaged(false);
        } else {
            isExpand = true;
            EXPANDED_ITEMS.add(getItem());
            expansionImageView.setImage(ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/down_arrow_nav.png", DocumentManager.class));
            deptVBox.setVisible(true);
            deptVBox.setManaged(true);
        }
    }

}
