/*
 * Builds the table pieces for the registration marquee: a header loaded from FXML, plus one styled
 * row node per unit appended to the caller's VBox. Each createCellMarquee call makes a fresh row
 * node, so the label fields only point at the most recent row.
 */
package com.dorrira.home.views;

import com.dorrira.documentmanager.model.electronictax.UnitTax;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DataRegistryETransactionTax_MarqueeCell {
	private GridPane cellMarquee3TitleGridPane;
	private DataRegistryETransactionTaxMarqueeCellBase dataRegistryETransactionTaxMarqueeCellBase;
	private Text unitNameLabel;
	private Label totalLabel;
	private Label totalRegisteredLabel;
	private Label registeredPercentLabel;
	
	
	public DataRegistryETransactionTax_MarqueeCell() {

	}

	/**
	 * Rows alternate style by zero-based position: i = 0 gets eventGrid, i = 1 gets oddGrid and i
	 * = 2 gets eventGrid again.
	 */
	public void createCellMarquee(UnitTax unitTax, VBox cellMarqueeDataVBox, int count, int i) {
		dataRegistryETransactionTaxMarqueeCellBase = new DataRegistryETransactionTaxMarqueeCellBase();
		
				unitNameLabel = dataRegistryETransactionTaxMarqueeCellBase.getUnitNameLabel();
				totalLabel = dataRegistryETransactionTaxMarqueeCellBase.getTotalLabel();
				totalRegisteredLabel = dataRegistryETransactionTaxMarqueeCellBase.getTotalRegisteredLabel();
				registeredPercentLabel = dataRegistryETransactionTaxMarqueeCellBase.getRegisteredPercentLabel();
				
				if (i % 2 == 0) {
					dataRegistryETransactionTaxMarqueeCellBase.getStyleClass().add("eventGrid");
				}else {
					dataRegistryETransactionTaxMarqueeCellBase.getStyleClass().add("oddGrid");
				}
					unitNameLabel.setText(unitTax.getName());
					totalLabel.setText(String.valueOf(unitTax.getTotal()));
					totalRegisteredLabel.setText(String.valueOf(unitTax.getTotalRegistered()));					
					// The percent value is shown exactly as String.valueOf renders it, with a
					// percent sign appended.
					registeredPercentLabel.setText(String.valueOf(unitTax.getRegisteredPercent()) + "%");
					
					
					cellMarqueeDataVBox.getChildren().add(dataRegistryETransactionTaxMarqueeCellBase);
					
				
	}
	

	/**
	 * Loads the header relative to ProgessETaxPayment_MarqueeCell's package, and when loading
	 * fails the field keeps its previous grid, or null on first use.
	 */
	public void createTitleMarquee() {
		try {
			cellMarquee3TitleGridPane = FXMLLoader
					.load(ProgessETaxPayment_MarqueeCell.class.getResource("cell-marquee3_title.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The header is reloaded on every call, so each VBox gets its own node, and it replaces
	 * whatever that VBox held before.
	 */
	public void addTitleToVBox(VBox titleVBox) {
		createTitleMarquee();
		titleVBox.getChildren().clear();
		titleVBox.getChildren().add(cellMarquee3TitleGridPane);
	}
}
