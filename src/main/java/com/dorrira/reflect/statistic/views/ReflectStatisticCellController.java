/*
 * Renders each StatisticReflectUnit as a row with a name label and two count labels. The layout is
 * loaded from FXML once per cell in the constructor and is then reused by every later updateItem
 * call. The typeStatisticValue given at construction picks which pair of counts and codes the row
 * shows, and whether the name and id come from the organization or the category. Releasing the
 * mouse on a nonzero count calls the owning ReflectStatisticController's setParam with its current
 * date range, that count's code and the row's id.
 */
package com.dorrira.reflect.statistic.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.tanbinh.StatisticReflectUnit;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ReflectStatisticCellController extends CharmListCell<StatisticReflectUnit> {
    /**
     * Records the unit last shown by updateItem; it is assigned there and not read anywhere else
     * in this class.
     */
    private StatisticReflectUnit item;
    private ReflectStatisticController reflectStatisticController;
    private VBox statisticReflectCellVBox;
    private Label nameLabel;
    private Label oneDataLabel;
    private Label twoDataLabel;
    /**
     * Expected to match one of the five case strings in updateItem; any other value leaves the
     * labels with whatever they showed before, yet the graphic is still set.
     */
    public String typeStatisticValue;

    /**
     * The lookups depend on the FXML nodes carrying the ids nameLabel, oneDataLabel and
     * twoDataLabel. Because loading happens once here, a cell that the list recycles keeps the
     * same VBox and labels.
     */
    public ReflectStatisticCellController(ReflectStatisticController reflectStatisticController, String typeStatisticValue) {
        this.reflectStatisticController = reflectStatisticController;
        this.typeStatisticValue = typeStatisticValue;
        statisticReflectCellVBox = getView();
        nameLabel = (Label) statisticReflectCellVBox.lookup("#nameLabel");
        oneDataLabel = (Label) statisticReflectCellVBox.lookup("#oneDataLabel");
        twoDataLabel = (Label) statisticReflectCellVBox.lookup("#twoDataLabel");
        // Clearing the text leaves the row to be drawn only through the graphic set in updateItem.
        setText(null);
    }

    /**
     * The resource is resolved relative to this class, so the FXML file must sit in the same
     * package path. On IOException the stack trace is printed and an empty VBox is returned.
     */
    public VBox getView() {
        try {
            return (VBox) FXMLLoader.load(ReflectStatisticCellController.class.getResource("reflectstatisticcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new VBox();
    }

    @Override
    public void updateItem(StatisticReflectUnit item, boolean empty) {
        // The superclass is updated first so the cell's item and empty state are current before
        // the row is filled.
        super.updateItem(item, empty);
        // Empty or null cells drop their graphic so that a recycled cell does not keep showing an
        // earlier row.
        if (item == null || empty) {
            setText(null);
            setGraphic(null);
        } else {
            this.item = item;
            // A switch on a String throws NullPointerException when typeStatisticValue is null.
            switch (typeStatisticValue) {
                case "TYPE_UNIT":
                    nameLabel.setText(item.getOrganizationName());
                    oneDataLabel.setText(String.valueOf(item.getProcessed()));
                    twoDataLabel.setText(String.valueOf(item.getProcessing()));
                    // The codes are turned into strings here. Each update replaces the labels'
                    // earlier mouse handlers, because setOnMouseReleased keeps only the last
                    // handler set.
                    setEventClickNumberStatistic(oneDataLabel, twoDataLabel, String.valueOf(item.getProcessedCode()), String.valueOf(item.getProcessingCode()) , item.getOrganizationId());
                    break;
                case "TYPE_PROCCESSED": // Đã kết thúc
                    nameLabel.setText(item.getOrganizationName());
                    oneDataLabel.setText(String.valueOf(item.getOutOfTime()));
                    twoDataLabel.setText(String.valueOf(item.getInDueTime()));
                    setEventClickNumberStatistic(oneDataLabel, twoDataLabel, String.valueOf(item.getOutOfTimeCode()), String.valueOf(item.getInDueTimeCode()) , item.getOrganizationId());
                    break;
                case "TYPE_PROCCESSING": // Chờ xử lý
                    nameLabel.setText(item.getOrganizationName());
                    oneDataLabel.setText(String.valueOf(item.getOutOfDate()));
                    twoDataLabel.setText(String.valueOf(item.getInDueDate()));
                    setEventClickNumberStatistic(oneDataLabel, twoDataLabel, String.valueOf(item.getOutOfDateCode()), String.valueOf(item.getInDueDateCode()) , item.getOrganizationId());
                    break;
                case "TYPE_VIOLATION":
                    // Only this case takes its name and id from the category; the other cases use
                    // the organization.
                    nameLabel.setText(item.getCategoryName());
                    oneDataLabel.setText(String.valueOf(item.getProcessed()));
                    twoDataLabel.setText(String.valueOf(item.getProcessing()));
                    setEventClickNumberStatistic(oneDataLabel, twoDataLabel, String.valueOf(item.getProcessedCode()), String.valueOf(item.getProcessingCode()) , item.getCategoryId());
                    break;
                case "TYPE_VIRTUAL_REFLECTION": // phản ánh ảo
                    nameLabel.setText(item.getOrganizationName());
                    // Only the second count is shown in this case; the first label is hidden and
                    // its click code is an empty string.
                    oneDataLabel.setVisible(false);
                    twoDataLabel.setText(String.valueOf(item.getVirtualReflection()));
                    setEventClickNumberStatistic(oneDataLabel, twoDataLabel, "", String.valueOf(item.getVirtualReflectionCode()) , item.getOrganizationId());
                    break;
            }
            // The shared VBox is attached only after the labels are filled, so the row appears
            // with this item's values.
            setGraphic(statisticReflectCellVBox);
        }
    }

    /**
     * Both handlers read the label text and the controller's dates when the click happens, not
     * when the row is drawn. The organizationId parameter also receives the category id in the
     * violation case.
     */
    private void setEventClickNumberStatistic(Label oneLabel, Label twoLabel, String oneDataCode,
                                              String twoDataCode, long organizationId) {
        oneLabel.setOnMouseReleased(event -> {
            // The zero test compares the displayed text, so a count rendered as "0" ignores
            // clicks, while "12" triggers setParam with oneDataCode.
            if (!"0".equals(oneLabel.getText())) {
                reflectStatisticController.setParam(reflectStatisticController.getFromDate().getTime(),
                        reflectStatisticController.getToDate().getTime(), oneDataCode, organizationId);
            }
        });
        twoLabel.setOnMouseReleased(event -> {
            if (!"0".equals(twoLabel.getText())) {
                reflectStatisticController.setParam(reflectStatisticController.getFromDate().getTime(),
                        reflectStatisticController.getToDate().getTime(), twoDataCode, organizationId);
            }
        });
    }
}
