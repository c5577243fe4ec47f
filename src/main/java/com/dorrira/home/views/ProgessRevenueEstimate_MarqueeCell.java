/*
 * Builds the parts of the revenue marquee: a title grid, loaded from FXML, showing the days left
 * in the year, and one row per tax unit with its completion percent, remaining or over-target
 * percent and a progress bar. Each createCellMarquee1 call makes a fresh row node, fills it from
 * the unit and appends it to the given VBox. addTitleToVBox loads the title, and it is the step
 * that gives getPercentPlanLabel a value.
 */
package com.dorrira.home.views;

import com.gluonhq.charm.glisten.control.ProgressBar;
import com.dorrira.documentmanager.model.electronictax.UnitTax;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ProgessRevenueEstimate_MarqueeCell
{
	/**
	 * These row fields are re-pointed on every call to the newest row; only the title fields
	 * persist between rows.
	 */
	private ProgessRevenueEstimateMarqueeCellBase progessRevenueEstimateMarqueeCellBase;
	private Label percentaCompleteLabel;
	private Label completeTextLabel;
	private Label incompleteTextLabel;
	private Label percentIncompleteLabel;
	private ProgressBar dataProgressBar;
	private Text unitLabel;
	private GridPane cellMarquee1TitleGridPane;
	private Label numberDayEndYearLabel;
	private Label percentPlanLabel;
	
	public void createCellMarquee1(UnitTax unitTax, VBox cellMarqueeDataVBox, int index, ResourceBundle homeBundle)
	{
		progessRevenueEstimateMarqueeCellBase = new ProgessRevenueEstimateMarqueeCellBase();
		unitLabel = progessRevenueEstimateMarqueeCellBase.getUnitLabel();
		percentaCompleteLabel = progessRevenueEstimateMarqueeCellBase.getPercentaCompleteLabel();
		completeTextLabel = progessRevenueEstimateMarqueeCellBase.getCompleteTextLabel();
		percentIncompleteLabel = progessRevenueEstimateMarqueeCellBase.getPercentIncompleteLabel();
		incompleteTextLabel = progessRevenueEstimateMarqueeCellBase.getIncompleteTextLabel();
		dataProgressBar = progessRevenueEstimateMarqueeCellBase.getDataProgressBar();
		// Alternating stripes: indexes 0, 2, … get "eventGrid" and 1, 3, … get "oddGrid".
		if(index%2 == 0)
		{
			progessRevenueEstimateMarqueeCellBase.getStyleClass().add("eventGrid");
		}
		else
		{
			progessRevenueEstimateMarqueeCellBase.getStyleClass().add("oddGrid");
		}
		unitLabel.setText(unitTax.getName());
		percentaCompleteLabel.setText(String.valueOf(unitTax.getProcessedPercent())+"%");
		// Dividing by 100 puts the percent on the progress bar's scale, where 1 means full.
		double progressValue = unitTax.getProcessedPercent()/100;
		// At or above 100 the label switches to the over-target text and shows the absolute
		// in-process value, so -12 displays as "12%". Below 100 the value is shown as is.
		if(unitTax.getProcessedPercent() >= 100)
		{
			incompleteTextLabel.setText(homeBundle.getString("overtargets"));
			percentIncompleteLabel.setText(String.valueOf(Math.abs(unitTax.getInProcessPercent()))+"%");
		}
		else
		{
			incompleteTextLabel.setText(homeBundle.getString("incomplete"));
			percentIncompleteLabel.setText(String.valueOf(unitTax.getInProcessPercent())+"%");
		}
		dataProgressBar.setProgress(progressValue);
		// Binding keeps the bar as wide as its row when the row resizes.
		dataProgressBar.prefWidthProperty().bind(progessRevenueEstimateMarqueeCellBase.widthProperty());
		completeTextLabel.setText(homeBundle.getString("complete"));
		
		cellMarqueeDataVBox.getChildren().add(progessRevenueEstimateMarqueeCellBase);
	}
	
	public void createTitleMarquee()
	{
		try 
		{
			// The FXML resolves relative to ProgessETaxPayment_MarqueeCell, and both labels are
			// found by fx:id lookup. On IOException the trace is printed and the fields keep their
			// previous values.
			cellMarquee1TitleGridPane = FXMLLoader.load(ProgessETaxPayment_MarqueeCell.class.getResource("cell-marquee1_title.fxml"));
			numberDayEndYearLabel = (Label)cellMarquee1TitleGridPane.lookup("#numberDayEndYearLabel");
			percentPlanLabel = (Label)cellMarquee1TitleGridPane.lookup("#percentPlanLabel");
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void addTitleToVBox(VBox titleForCellMarquee)
	{
		createTitleMarquee();
		// Clearing first means repeated calls leave exactly one title grid.
		titleForCellMarquee.getChildren().clear();
		numberDayEndYearLabel.setText(String.valueOf(getNumberEndYear()));
		titleForCellMarquee.getChildren().add(cellMarquee1TitleGridPane);
	}
	
	private int getNumberEndYear()
	{
		Calendar calOne = Calendar.getInstance();
		int dayCurrents = calOne.get(Calendar.DAY_OF_YEAR);
		int year = calOne.get(Calendar.YEAR);
		Calendar calTwo = new GregorianCalendar(year, Calendar.DECEMBER, 31);
		int dayYears = calTwo.get(Calendar.DAY_OF_YEAR);
		// Adding 1 counts today: 1 January in a 365-day year gives 365, and 31 December gives 1.
		int numberDayEndYear = dayYears - dayCurrents + 1;
		return numberDayEndYear;
	}
	
	/**
	 * Returns null until addTitleToVBox has run successfully.
	 */
	public Label getPercentPlanLabel() {
		return percentPlanLabel;
	}

	public void setPercentPlanLabel(Label percentPlanLabel) {
		this.percentPlanLabel = percentPlanLabel;
	}
}
