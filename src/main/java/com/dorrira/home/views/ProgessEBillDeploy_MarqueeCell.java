/*
 * Creates the rows and the header shown in the e-bill deployment marquee. createCellMarquee builds
 * a new row node for each unit, fills its fields, gives it an alternating style class, and appends
 * it to the given VBox. The header row is loaded from an FXML file and placed as the only child of
 * a title VBox. It keeps the default FXML texts when no column titles are given; otherwise it
 * overwrites them.
 */
package com.dorrira.home.views;

import com.dorrira.documentmanager.model.electronictax.ProgessEBillDeploymentColunmTitle;
import com.dorrira.documentmanager.model.electronictax.UnitTax;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ProgessEBillDeploy_MarqueeCell{
	
	/**
	 * These fields are overwritten on each createCellMarquee call and so refer only to the most
	 * recently built row.
	 */
	private ProgessEBillDeployMarqueeCellBase progessEBillDeployMarqueeCellBase;
	private Text unitNameLabel;
	private Label countUnitLabel;
	private Label countUnitUseElectronicBillLabel;
	private Label ratePerformMinimumTargetLabel;
	private Label ratePerformMaximumTargetLabel;
	private GridPane cellMaquee2TitleGridPane;
	
	/**
	 * The parameter i is the row's position in the unit list; its parity picks the style class.
	 */
	public void createCellMarquee(UnitTax unitTax, VBox cellMarqueeDataVBox, int i) {
		// khởi tạo base
		progessEBillDeployMarqueeCellBase = new ProgessEBillDeployMarqueeCellBase();
		// khởi tạo giá trị các Label trường
		unitNameLabel = progessEBillDeployMarqueeCellBase.getUnitNameLabel();
		countUnitLabel = progessEBillDeployMarqueeCellBase.getCountUnitLabel();
		countUnitUseElectronicBillLabel = progessEBillDeployMarqueeCellBase.getCountUnitUseElectronicBillLabel();
		ratePerformMinimumTargetLabel = progessEBillDeployMarqueeCellBase.getRatePerformMinimumTargetLabel();
		ratePerformMaximumTargetLabel = progessEBillDeployMarqueeCellBase.getRatePerformMaximumTargetLabel();
		// set style cho row VBox
		if(i%2==0) {
			// An even index gets "eventGrid" and an odd one "oddGrid", so i=0 is eventGrid, i=1
			// oddGrid, i=2 eventGrid.
			progessEBillDeployMarqueeCellBase.getStyleClass().add("eventGrid");
		}else {
			progessEBillDeployMarqueeCellBase.getStyleClass().add("oddGrid");
		}
		// đưa giá trị các trường vào các Label trường của base
		unitNameLabel.setText(unitTax.getName());
		// The counts are turned into text with String.valueOf, while the two rates are set as the
		// strings they are returned as.
		countUnitLabel.setText(String.valueOf(unitTax.getCountUnit()));
		countUnitUseElectronicBillLabel.setText(String.valueOf(unitTax.getCountUnitUseElectronicBill()));
		ratePerformMinimumTargetLabel.setText(unitTax.getRatePerformMinimumTarget());
		ratePerformMaximumTargetLabel.setText(unitTax.getRatePerformMaximumTarget());
		
		// cho vào VBox cha
		cellMarqueeDataVBox.getChildren().add(progessEBillDeployMarqueeCellBase);
	}
	
	public void createTitleMarquee() {
		try {
			URL path = ProgessEBillDeploy_MarqueeCell.class.getResource("cell-marquee4_title.fxml");
			// A new header node is loaded on each call. On IOException the stack trace is printed
			// and the field keeps its earlier value, which is null before the first successful
			// load.
			cellMaquee2TitleGridPane = FXMLLoader.load(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void addTitleToVBox(VBox titleForCellMarquee) {
		createTitleMarquee();
		// Clearing first leaves exactly one header in the title VBox however often this is called.
		titleForCellMarquee.getChildren().clear();
		titleForCellMarquee.getChildren().add(cellMaquee2TitleGridPane);
	}
	
	public void addTitleToVBox(VBox titleForCellMarquee, ProgessEBillDeploymentColunmTitle progessEBillDeploymentColunmTitle) {
		// A null title falls back to the header exactly as the FXML defines it.
		if(progessEBillDeploymentColunmTitle==null) {
			addTitleToVBox(titleForCellMarquee);
		}else {
			// The lookups by id assume the loaded header holds Text nodes with these five ids;
			// each text is replaced with the matching column title.
			createTitleMarquee();
			
			((Text)cellMaquee2TitleGridPane.lookup("#unitNameLabel")).setText(progessEBillDeploymentColunmTitle.getName());
			((Text)cellMaquee2TitleGridPane.lookup("#countUnitLabel")).setText(progessEBillDeploymentColunmTitle.getCountUnit());
			((Text)cellMaquee2TitleGridPane.lookup("#countUnitUseElectronicBillLabel")).setText(progessEBillDeploymentColunmTitle.getCountUnitUseElectronicBill());
			((Text)cellMaquee2TitleGridPane.lookup("#ratePerformMinimumTargetLabel")).setText(progessEBillDeploymentColunmTitle.getRatePerformMinimumTarget());
			((Text)cellMaquee2TitleGridPane.lookup("#ratePerformMaximumTargetLabel")).setText(progessEBillDeploymentColunmTitle.getRatePerformMaximumTarget());
			
			titleForCellMarquee.getChildren().clear();
			titleForCellMarquee.getChildren().add(cellMaquee2TitleGridPane);
		}
	}
}
