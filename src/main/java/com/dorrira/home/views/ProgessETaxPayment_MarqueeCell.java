/*
 * Builds the header and data rows of the e-tax progress marquee. addTitleToVBox loads the header
 * grid from FXML and makes it the sole child of the given box. createCellMarquee makes one
 * ProgessETaxPaymentMarqueeCellBase per unit, fills it and appends it to the target box. Rows are
 * never removed here, so callers control how many accumulate.
 */
package com.dorrira.home.views;

import com.dorrira.documentmanager.model.electronictax.UnitTax;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ProgessETaxPayment_MarqueeCell {

	private GridPane cellMaquee2TitleGridPane;
	private Label documentETaxPercentLabel;

	private Label payerETaxPercentLabel;
	private ProgessETaxPaymentMarqueeCellBase progessETaxPaymentMarqueeCellBase;
	private Label rankLabel;
	private Label registeredETaxPercentLabel;
	private Text unitNameLabel;

	/**
	 * Each call builds a fresh row; the label fields are rebound to it and keep only the latest
	 * row.
	 */
	public void createCellMarquee(UnitTax unitTax, VBox targetVBox, int index) {

		// giá trị của marquee
		progessETaxPaymentMarqueeCellBase = new ProgessETaxPaymentMarqueeCellBase();

		unitNameLabel = progessETaxPaymentMarqueeCellBase.getUnitNameLabel();
		registeredETaxPercentLabel = progessETaxPaymentMarqueeCellBase.getRegisteredETaxPercentLabel();
		documentETaxPercentLabel = progessETaxPaymentMarqueeCellBase.getDocumentETaxPercentLabel();
		payerETaxPercentLabel = progessETaxPaymentMarqueeCellBase.getPayerETaxPercentLabel();
		rankLabel = progessETaxPaymentMarqueeCellBase.getRankLabel();

		// Stripes rows by parity: indexes 0 and 2 get "eventGrid", 1 and 3 get "oddGrid".
		if (index %2 == 0 ) {
			progessETaxPaymentMarqueeCellBase.getStyleClass().add("eventGrid");
		}else {
			progessETaxPaymentMarqueeCellBase.getStyleClass().add("oddGrid");
		}

		unitNameLabel.setText(unitTax.getName());
		// Each percentage is shown as the value's String.valueOf form followed by "%"; rank gets
		// no suffix.
		registeredETaxPercentLabel.setText(String.valueOf(unitTax.getRegisteredETaxPercent())+"%");
		documentETaxPercentLabel.setText(String.valueOf(unitTax.getDocumentETaxPercent())+"%");
		payerETaxPercentLabel.setText(String.valueOf(unitTax.getPayerETaxPercent())+"%");
		rankLabel.setText(String.valueOf(unitTax.getRank()));

		targetVBox.getChildren().add(progessETaxPaymentMarqueeCellBase);

	}

	public void createTitleMarquee() {
		try {
			cellMaquee2TitleGridPane = FXMLLoader
					.load(ProgessETaxPayment_MarqueeCell.class.getResource("cell-marquee2_title.fxml"));
		} catch (IOException ex) {
			// On failure the header field keeps its previous value, which is null before the first
			// successful load.
			ex.printStackTrace();
		}
	}

	public void addTitleToVBox(VBox titleForCellMarquee) {
		createTitleMarquee();
		// Clearing first keeps a single header when this is called again.
		titleForCellMarquee.getChildren().clear();
		titleForCellMarquee.getChildren().add(cellMaquee2TitleGridPane);
	}

}
