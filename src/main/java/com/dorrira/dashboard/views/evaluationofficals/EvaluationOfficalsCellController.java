/*
 * Renders one EvaluationOffical per list row. Each cell loads an FXML layout once, finds its
 * labels and texts by id, and then updateItem fills them with the official's name, job title,
 * organisation, evaluation count and satisfied and unsatisfied percentages. The layout is built
 * while the fields are initialised, so the lookups below rely on getView having run first.
 */
package com.dorrira.dashboard.views.evaluationofficals;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.dashboard.model.EvaluationOffical;

import java.io.IOException;
import java.text.DecimalFormat;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class EvaluationOfficalsCellController extends CharmListCell<EvaluationOffical> {
	/**
	 * Shared by all cells, it keeps at most two decimals and drops trailing zeros, so 66.666…
	 * prints as 66.67 and 75.0 prints as 75.
	 */
	private static DecimalFormat df2 = new DecimalFormat("#.##");
	private VBox evaluationListCellVBox = getView();
	private Label satisfiedLabel = (Label) evaluationListCellVBox.lookup("#satisfiedLabel");
	private Text officalsNameText = (Text) evaluationListCellVBox.lookup("#officalsNameText");
	private Text jobTitleText = (Text) evaluationListCellVBox.lookup("#jobTitleText");
	private Text orgNameText = (Text) evaluationListCellVBox.lookup("#orgNameText");

	private Label evaluateLabel = (Label) evaluationListCellVBox.lookup("#evaluateLabel");
	private Label unSatisfiedLabel = (Label) evaluationListCellVBox.lookup("#unSatisfiedLabel");

	/**
	 * Loads evaluation_officals_cell.fxml from this class's package; on an IOException it prints
	 * the trace and returns an empty VBox instead of throwing.
	 */
	public VBox getView() {
		
		VBox box;
		try {
			box = (VBox) FXMLLoader.load(EvaluationOfficalsCellController.class.getResource("evaluation_officals_cell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}

		return box;
	}

	@Override
	public void updateItem(EvaluationOffical item, boolean empty) {
		super.updateItem(item, empty);

		if (item != null && !empty) { // <== test for null item and empty
										// parameter
			officalsNameText.setText(item.getOfficalsName() + " - ");
			jobTitleText.setText(item.getJobTitle());
			orgNameText.setText(item.getOrgName());
			evaluateLabel.setText(String.valueOf(item.getEvaluate()));

			double satisfiedPercent = 0.0;

			// With zero evaluations the division is skipped and the labels show 0% and 100%.
			// Otherwise both values are taken as Double, so 3 satisfied of 4 gives 0.75, which
			// becomes 75, leaving 25 unsatisfied.
			if (item.getEvaluate() > 0) {
				satisfiedPercent = (Double.valueOf(item.getSatisfied())) / (Double.valueOf(item.getEvaluate()));
				satisfiedPercent = satisfiedPercent * 100;
			}

			double unsatisfiedPercent = 100.0 - satisfiedPercent;

			satisfiedLabel.setText(df2.format(satisfiedPercent) + "%");
			unSatisfiedLabel.setText(df2.format(unsatisfiedPercent) + "%");

			setGraphic(evaluationListCellVBox);

		} else {
			setGraphic(null);
		}

	}

}
