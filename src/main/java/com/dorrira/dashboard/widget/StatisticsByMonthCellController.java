/*
 * Renders one StatisticBrief as a card in a Glisten list, using one of four layouts chosen by a
 * type name given at construction. The constructor loads the card from statisticsbymonthcell.fxml
 * once and caches its labels. updateItem then sends each non-empty item to the matching
 * initCellType method, which fills or hides those labels, and shows the card as the cell graphic.
 * Each layout pairs raw counts with a percentage built from two counts, and each percentage is
 * guarded against a zero denominator.
 */
package com.dorrira.dashboard.widget;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.StatisticBrief;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class StatisticsByMonthCellController extends CharmListCell<StatisticBrief> {

   /**
    * Selects the layout. Outside this initializer it is assigned only in the constructor, so a
    * cell keeps one layout for its whole life. A value other than type1 to type4 fills no labels,
    * but the card is still shown.
    */
   private String type = "type1";

    /**
     * The card is loaded once per cell and reused as the graphic for every item this cell shows.
     */
    private VBox statisticsByMonthCellVBox;
    /**
     * Labels found by fx:id in the card; each initCellType method writes or hides a different
     * subset of them.
     */
    private Label fieldNameLabel, departmentNameLabel, oneNumberLabel, oneTitleLabel, twoNumberLabel, twoTitleLabel,
            twoPercent1Label, twoPercentNumberLabel, twoPercent2Label, twoPercentTitleLabel, threeNumberLabel,
            threeTitleLabel;

    public StatisticsByMonthCellController(String typeName) {
        type = typeName;
        // The view must be loaded before the lookups below, which search the loaded card for these
        // fx:id values.
        statisticsByMonthCellVBox = getView();

        fieldNameLabel = (Label) statisticsByMonthCellVBox.lookup("#fieldNameLabel");
        departmentNameLabel = (Label) statisticsByMonthCellVBox.lookup("#departmentNameLabel");
        oneNumberLabel = (Label) statisticsByMonthCellVBox.lookup("#oneNumberLabel");
        oneTitleLabel = (Label) statisticsByMonthCellVBox.lookup("#oneTitleLabel");
        twoNumberLabel = (Label) statisticsByMonthCellVBox.lookup("#twoNumberLabel");
        twoTitleLabel = (Label) statisticsByMonthCellVBox.lookup("#twoTitleLabel");
        twoPercent1Label = (Label) statisticsByMonthCellVBox.lookup("#twoPercent1Label");
        twoPercentNumberLabel = (Label) statisticsByMonthCellVBox.lookup("#twoPercentNumberLabel");
        twoPercent2Label = (Label) statisticsByMonthCellVBox.lookup("#twoPercent2Label");
        twoPercentTitleLabel = (Label) statisticsByMonthCellVBox.lookup("#twoPercentTitleLabel");
        threeNumberLabel = (Label) statisticsByMonthCellVBox.lookup("#threeNumberLabel");
        threeTitleLabel = (Label) statisticsByMonthCellVBox.lookup("#threeTitleLabel");
    }

    /**
     * Shows received, in-due-date and out-of-time counts, with the in-due count as a percentage of
     * processed plus processing items.
     */
    public void initCellType1(StatisticBrief model) {
        //title
        fieldNameLabel.setText(model.getFieldName() == null ? model.getOfficalsName() : model.getFieldName());
        if (model.getOrgName()!=null) {
            departmentNameLabel.setText(model.getOrgName());
            departmentNameLabel.setVisible(true);
            departmentNameLabel.setManaged(true);
        } else {
            departmentNameLabel.setVisible(false);
            departmentNameLabel.setManaged(false);
        }

        //data
        //case 1
        oneNumberLabel.setText(model.getReceived() + "");
        oneTitleLabel.setText(model.getReceivedName());

        //case 2
        twoNumberLabel.setText(model.getInDueDate() + "");
        twoTitleLabel.setText(model.getInDueDateName());

        // For example, 3 in due date with 2 processed and 2 processing gives 3 / 4 * 100 = 75.
        // With no processed or processing items the share stays 0 and no division happens.
        double percentInDueTime = 0;
        if (model.getProcessed() + model.getProcessing() > 0) {
            percentInDueTime = Double.valueOf(model.getInDueDate()) / Double.valueOf(model.getProcessed() + model.getProcessing());
            percentInDueTime *= 100;
        } else {
            percentInDueTime = 0;
        }
        // The pattern drops a zero fraction and otherwise keeps one decimal, so 75.0 prints as 75%
        // and 66.666 as 66.7%.
        DecimalFormat df = new DecimalFormat("##.#");
        twoPercentNumberLabel.setText(df.format(percentInDueTime) + "%");
        twoPercentTitleLabel.setText(model.getInDueDateName());

        //case 3
        threeNumberLabel.setText(model.getOutOfTime() + "");
        threeTitleLabel.setText(model.getOutOfTimeName());
    }

    /**
     * Shows the profile amount, the satisfied count and share, and the unsatisfied share taken as
     * the remainder of 100, so the two shares add up to 100 before rounding.
     */
    public void initCellType2(StatisticBrief model) {
        //title
        fieldNameLabel.setText(model.getFieldName() == null ? model.getOfficalsName() : model.getFieldName());
        if (model.getOrgName()!=null) {
            departmentNameLabel.setText(model.getOrgName());
            departmentNameLabel.setVisible(true);
            departmentNameLabel.setManaged(true);
        } else {
            departmentNameLabel.setVisible(false);
            departmentNameLabel.setManaged(false);
        }

        //data
        //case 1
        oneNumberLabel.setText(String.valueOf(model.getProfileAmount()));
        oneTitleLabel.setText(model.getProfileAmountName());

        //case 2
        twoNumberLabel.setText(String.valueOf(model.getSatisfied()));
        twoTitleLabel.setText(model.getSatisfiedName());
        // Satisfied over satisfied plus unsatisfied: 2 satisfied and 1 unsatisfied gives
        // 66.666..., shown as 66.7%. When both are zero the share stays 0.
        double satisfiedPercent = 0;
        if (model.getSatisfied() + model.getUnSatisfied() > 0) {
            satisfiedPercent = Double.valueOf(model.getSatisfied()) / Double.valueOf(model.getSatisfied() + model.getUnSatisfied());
            satisfiedPercent *= 100;
        }
        DecimalFormat df = new DecimalFormat("##.#");
        twoPercentNumberLabel.setText(df.format(satisfiedPercent) + "%");

        //case 3
        double unsatisfiedPercent = 100 - satisfiedPercent;
        // Rounds to one decimal by applying Math.round to the value times ten, so 33.333 becomes
        // 333 and then 33.3. The text comes from double-to-string conversion, so a whole value
        // keeps its .0; when both counts are zero this shows 100.0%.
        threeNumberLabel.setText(Math.round(unsatisfiedPercent * 10) / 10.0 + "%");
        threeTitleLabel.setText(model.getUnSatisfiedName());
    }

    /**
     * Shows only the satisfied and unsatisfied shares under the procedure name, and hides the
     * count column, the secondary percentage row and the department label.
     */
    public void initCellType3(StatisticBrief model) {
        // Setting managed to false as well as invisible takes the label out of layout, so it
        // leaves no gap. Nothing in this class shows these labels again; that holds because a cell
        // never changes its type.
        oneNumberLabel.setVisible(false);
        oneNumberLabel.setManaged(false);
        oneTitleLabel.setVisible(false);
        oneTitleLabel.setManaged(false);

        double satisfiedPercent = 0;
        if (model.getSatisfied() + model.getUnSatisfied() > 0) {
            satisfiedPercent = Double.valueOf(model.getSatisfied()) / Double.valueOf(model.getSatisfied() + model.getUnSatisfied());
            satisfiedPercent *= 100;
        }
        DecimalFormat df = new DecimalFormat("##.#");
        twoNumberLabel.setText(df.format(satisfiedPercent) + "%");
        twoTitleLabel.setText(model.getSatisfiedName());

        twoPercentNumberLabel.setVisible(false);
        twoPercentNumberLabel.setManaged(false);
        twoPercentTitleLabel.setVisible(false);
        twoPercentTitleLabel.setManaged(false);
        twoPercent1Label.setVisible(false);
        twoPercent1Label.setManaged(false);
        twoPercent2Label.setVisible(false);
        twoPercent2Label.setManaged(false);

        //case 3
        double unsatisfiedPercent = 100 - satisfiedPercent;
        threeNumberLabel.setText(Math.round(unsatisfiedPercent * 10) / 10.0 + "%");
        threeTitleLabel.setText(model.getUnSatisfiedName());

        // The card is titled by procedure name, not by the field or officials name that the other
        // layouts use.
        fieldNameLabel.setText(model.getProcedureName());
        departmentNameLabel.setVisible(false);
        departmentNameLabel.setManaged(false);
    }

    /**
     * Like type3, but keeps the profile amount column and titles the card with the officials and
     * organisation names.
     */
    public void initCellType4(StatisticBrief model) {

        oneNumberLabel.setText(String.valueOf(model.getProfileAmount()));
        oneTitleLabel.setText(model.getProfileAmountName());

        double satisfiedPercent = 0;
        if (model.getSatisfied() + model.getUnSatisfied() > 0) {
            satisfiedPercent = Double.valueOf(model.getSatisfied()) / Double.valueOf(model.getSatisfied() + model.getUnSatisfied());
            satisfiedPercent *= 100;
        }
        DecimalFormat df = new DecimalFormat("##.#");
        twoNumberLabel.setText(df.format(satisfiedPercent) + "%");
        twoTitleLabel.setText(model.getSatisfiedName());

        twoPercentNumberLabel.setVisible(false);
        twoPercentNumberLabel.setManaged(false);
        twoPercentTitleLabel.setVisible(false);
        twoPercentTitleLabel.setManaged(false);
        twoPercent1Label.setVisible(false);
        twoPercent1Label.setManaged(false);
        twoPercent2Label.setVisible(false);
        twoPercent2Label.setManaged(false);

        //case 3
        double unsatisfiedPercent = 100 - satisfiedPercent;
        threeNumberLabel.setText(Math.round(unsatisfiedPercent * 10) / 10.0 + "%");
        threeTitleLabel.setText(model.getUnSatisfiedName());

        fieldNameLabel.setText(model.getOfficalsName());
        departmentNameLabel.setText(model.getOrgName());
    }

    /**
     * super.updateItem must run first so that the cell's item and empty state are current before
     * the labels are filled.
     */
    @Override
    public void updateItem(StatisticBrief items, boolean empty) {
        super.updateItem(items, empty);
        // Empty or null rows clear the graphic, so a reused cell does not keep showing an earlier
        // item's card.
        if (items != null && !empty) {
            switch (type) {
                case "type1":
                    initCellType1(items);
                    break;
                case "type2":
                    initCellType2(items);
                    break;
                case "type3":
                    initCellType3(items);
                    break;
                case "type4":
                    initCellType4(items);
                    break;
            }

            setGraphic(statisticsByMonthCellVBox);
        } else {
            setGraphic(null);
        }
    }

    /**
     * Loads the card from statisticsbymonthcell.fxml, which sits beside this class. On an
     * IOException it prints the trace and returns an empty VBox, in which the lookups find none of
     * the labels.
     */
    public VBox getView() {
        VBox tmpVBox;
        try {
            tmpVBox = (VBox) FXMLLoader.load(StatisticsByMonthCellController.class.getResource("statisticsbymonthcell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            tmpVBox = new VBox();
        }

        return tmpVBox;
    }
}
