/*
 * Fills one evaluation-result cell from an FXML layout. The constructor loads the view and finds
 * its labels by id, and forGroupBrief then sets them from a StatisticBrief. The cell shows the
 * profile amount, the satisfied share as a percentage, and the unsatisfied share as the remainder
 * to 100. The extra percentage labels and the department label are hidden. forGroupBrief relies on
 * the lookups the constructor performs.
 */
package com.dorrira.dashboard.widget;

import com.dorrira.dashboard.model.StatisticBrief;
import com.dorrira.dashboard.model.StatisticBriefFieldList;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class ResultOfEvaluationCellController extends VBox {

    private VBox  resultOfEvaluationCellVBox;
    private Label fieldNameLabel;
    private Label departmentNameLabel;
    private Label oneNumberLabel;
    private Label oneTitleLabel;
    private Label twoNumberLabel;
    private Label twoTitleLabel;
    private Label twoPercent1Label;
    private Label twoPercentNumberLabel;
    private Label twoPercent2Label;
    private Label twoPercentTitleLabel;
    private Label threeNumberLabel;
    private Label threeTitleLabel;
    
    public ResultOfEvaluationCellController() {
        resultOfEvaluationCellVBox = getView();
        fieldNameLabel = (Label) resultOfEvaluationCellVBox.lookup("#fieldNameLabel");
        departmentNameLabel = (Label) resultOfEvaluationCellVBox.lookup("#departmentNameLabel");
        oneNumberLabel = (Label) resultOfEvaluationCellVBox.lookup("#oneNumberLabel");
        oneTitleLabel = (Label) resultOfEvaluationCellVBox.lookup("#oneTitleLabel");
        twoNumberLabel = (Label) resultOfEvaluationCellVBox.lookup("#twoNumberLabel");
        twoTitleLabel = (Label) resultOfEvaluationCellVBox.lookup("#twoTitleLabel");
        twoPercent1Label = (Label) resultOfEvaluationCellVBox.lookup("#twoPercent1Label");
        twoPercentNumberLabel = (Label) resultOfEvaluationCellVBox.lookup("#twoPercentNumberLabel");
        twoPercent2Label = (Label) resultOfEvaluationCellVBox.lookup("#twoPercent2Label");
        twoPercentTitleLabel = (Label) resultOfEvaluationCellVBox.lookup("#twoPercentTitleLabel");
        threeNumberLabel = (Label) resultOfEvaluationCellVBox.lookup("#threeNumberLabel");
        threeTitleLabel = (Label) resultOfEvaluationCellVBox.lookup("#threeTitleLabel");
        this.getChildren().add(resultOfEvaluationCellVBox);
    }
    
    public void forGroupBrief(StatisticBrief item, StatisticBriefFieldList currentItem) {
        oneNumberLabel.setText(String.valueOf(item.getProfileAmount()));
        oneTitleLabel.setText(item.getProfileAmountName());
        double percentSatisfied = 0;
        // This guard avoids dividing by zero. With no satisfied or unsatisfied counts, the
        // percentage stays 0, so the cell shows "0%" satisfied and "100.0%" unsatisfied.
        if(item.getSatisfied() + item.getUnSatisfied() > 0) {
            // Both values are converted to double, so the share is a fraction and is then scaled
            // to percent.
            percentSatisfied = Double.valueOf(item.getSatisfied())/Double.valueOf(item.getSatisfied() + item.getUnSatisfied());
            percentSatisfied*=100;
        }
        // The "##.#" format keeps at most one decimal and drops a trailing zero. Counts of 2 and 1
        // give 66.666…, shown as "66.7%"; counts of 3 and 1 give "75%".
        twoNumberLabel.setText(new DecimalFormat("##.#").format(percentSatisfied) + "%");
        twoTitleLabel.setText(item.getSatisfiedName());
        // These four labels are made invisible and unmanaged so the layout closes the gap they
        // leave.
        twoPercentNumberLabel.setVisible(false);
        twoPercentNumberLabel.setManaged(false);
        twoPercentTitleLabel.setVisible(false);
        twoPercentTitleLabel.setManaged(false);
        twoPercent1Label.setVisible(false);
        twoPercent1Label.setManaged(false);
        twoPercent2Label.setVisible(false);
        twoPercent2Label.setManaged(false);
        double percentUnSatisfied = 100 - percentSatisfied;
        // The value is rounded to one decimal by multiplying by 10, rounding and dividing by 10.0.
        // It is printed as a double, so it always shows a decimal: 33.333… becomes "33.3%" and 25
        // becomes "25.0%".
        threeNumberLabel.setText(Math.round(percentUnSatisfied*10)/10.0 + "%");
        threeTitleLabel.setText(item.getUnSatisfiedName());
        fieldNameLabel.setText(item.getProcedureName());
        departmentNameLabel.setVisible(false);
        departmentNameLabel.setManaged(false);
    }
    
    /**
     * Loads resultofevaluationcell.fxml from this class's package. If loading fails, the stack
     * trace is printed and an empty VBox is returned.
     */
    public VBox getView() {
        VBox vBox;
        try {
            vBox = FXMLLoader.load(ResultOfEvaluationCellController.class.getResource("resultofevaluationcell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }
}
