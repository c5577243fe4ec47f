/*
 * Shows one evaluation summary as a list cell. When the cell is built, it loads its FXML layout
 * and finds the labels by id. Each updateItem call then fills in the receipt number, procedure
 * name, formatted receive date and the satisfied and unsatisfied percentages.
 */
package com.dorrira.dashboard.views.evaluationbrief;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.EvaluationBrief;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class EvaluationBriefCellController extends CharmListCell<EvaluationBrief> {

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 66.666… shows as 66.67 and
     * 50.0 as 50.
     */
    private static DecimalFormat df2 = new DecimalFormat("#.##");

    /**
     * Fields initialize in declaration order, so the layout must load here before the lookups
     * below; after a failed load the empty VBox makes each lookup return null.
     */
    private VBox evaluationListCellVBox = getView();
    private Text receiptNumberLabel = (Text) evaluationListCellVBox.lookup("#receiptNumberLabel");
    private Label receiveDateLabel = (Label) evaluationListCellVBox.lookup("#receiveDateLabel");
    private Label contentLabel = (Label) evaluationListCellVBox.lookup("#contentLabel");
    private Label satisfiedDataLabel = (Label) evaluationListCellVBox.lookup("#satisfiedDataLabel");
    private Label unSatisfiedDataLabel = (Label) evaluationListCellVBox.lookup("#unSatisfiedDataLabel");
    private HBox satisfiedHBox;
    private HBox unSatisfiedHBox;

    /**
     * Returns the layout from evaluation_brief_cell.fxml next to this class, or an empty VBox
     * after printing the IOException.
     */
    public VBox getView() {
        VBox cellBox;
        try {
            cellBox = FXMLLoader.load(EvaluationBriefCellController.class.getResource("evaluation_brief_cell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            cellBox = new VBox();
        }

        return cellBox;
    }

    @Override
    public void updateItem(EvaluationBrief evaluationBrief, boolean empty) {
        super.updateItem(evaluationBrief, empty);

        if (evaluationBrief != null && !empty) { // <== test for null item and empty parameter
            receiptNumberLabel.setText(evaluationBrief.getReceiptNumber());
            contentLabel.setText(evaluationBrief.getProcedureName());
            receiveDateLabel.setText(DateUtils.parse(evaluationBrief.getReceiveDate(), "dd/MM/yyyy"));
            double satisfied;
            // With zero evaluations this skips the division, so satisfied shows 0% and unsatisfied
            // 100%; 2 satisfied of 3 gives 66.67% and 33.33%.
            if (evaluationBrief.getEvaluate() > 0) {
                satisfied = (Double.valueOf(evaluationBrief.getSatisfied()) / Double.valueOf(evaluationBrief.getEvaluate())) * 100;
            } else {
                satisfied = 0;
            }
            double unSatisfied = 100 - satisfied;

            satisfiedDataLabel.setText(df2.format(satisfied) + "%");
            unSatisfiedDataLabel.setText(df2.format(unSatisfied) + "%");

            // The same VBox is reused on every update, with only its label texts replaced.
            setGraphic(evaluationListCellVBox);

        } else {
            // A recycled cell for an empty or null row shows nothing.
            setGraphic(null);
        }

    }
}
