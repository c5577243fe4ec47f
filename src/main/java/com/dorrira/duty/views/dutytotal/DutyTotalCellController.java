/*
 * Shows one OrganizationDocReport as a collapsible card in a Glisten list. The constructor loads
 * dutytotalcell.fxml once per cell, finds the labels by id, fills their captions from the duty
 * bundle and attaches mouse-release handlers. updateItem writes the report's counts into the
 * number labels, its statistic codes into those labels' ids, and its object id into objectId. A
 * click on the card toggles the detail grid. A click on a non-zero count calls setParam, which
 * stores dutylistid, objectId, statisticCode and category in ServiceCache, and then calls
 * HelpSwitchView.prepareEventGoToNext with "dutylist".
 */
package com.dorrira.duty.views.dutytotal;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.DocumentManager;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class DutyTotalCellController extends CharmListCell<OrganizationDocReport> {
	/**
	 * Set from the current item in updateItem and sent by setParam as the objectId value.
	 */
	private int objectId;
	/**
	 * Starts collapsed; only expandCell changes it, and getImage reads it to pick the arrow.
	 */
	private boolean isExpand = false;
	private ResourceBundle dutyBundle;
	/**
	 * Fixed for the cell at construction and sent by setParam as a string.
	 */
	private int category;

	private VBox dutyTotalVBox;

	private VBox nameVBox;
	private Label nameLabel;

	private HBox totalHBox;
	private Label totalLabel;
	private Label totalNumberLabel;
	private Label inProcessCoordinateLabel;
	private Label inProcessCoordinateNumberLabel;

	private GridPane moreInfoGridPane;

	private VBox processedOnTimeVBox;
	private Label processedOnTimeLabel;
	private Label processedOnTimeNumberLabel;

	private VBox processedLateVBox;
	private Label processedLateLabel;
	private Label processedLateNumberLabel;

	private VBox inProcessOnTimeVBox;
	private Label inProcessOnTimeLabel;
	private Label inProcessOnTimeNumberLabel;

	private VBox inProcessLateVBox;
	private Label inProcessLateLabel;
	private Label inProcessLateNumberLabel;

	private ImageView expandImage;

	public DutyTotalCellController(ResourceBundle dutyBundle, int category) {
		this.dutyBundle = dutyBundle;
		this.category = category;
		// Each lookup below finds a node by its id, searching within the container found just
		// before it.
		dutyTotalVBox = getView();

		nameVBox = (VBox) dutyTotalVBox.lookup("#nameVBox");
		nameLabel = (Label) nameVBox.lookup("#nameLabel");

		totalHBox = (HBox) nameVBox.lookup("#totalHBox");
		totalLabel = (Label) totalHBox.lookup("#totalLabel");
		totalNumberLabel = (Label) totalHBox.lookup("#totalNumberLabel");
		inProcessCoordinateLabel = (Label) totalHBox.lookup("#inProcessCoordinateLabel");
		inProcessCoordinateNumberLabel = (Label) totalHBox.lookup("#inProcessCoordinateNumberLabel");

		moreInfoGridPane = (GridPane) dutyTotalVBox.lookup("#moreInfoGridPane");

		processedOnTimeVBox = (VBox) moreInfoGridPane.lookup("#processedOnTimeVBox");
		processedOnTimeLabel = (Label) processedOnTimeVBox.lookup("#processedOnTimeLabel");
		processedOnTimeNumberLabel = (Label) processedOnTimeVBox.lookup("#processedOnTimeNumberLabel");

		processedLateVBox = (VBox) moreInfoGridPane.lookup("#processedLateVBox");
		processedLateLabel = (Label) processedLateVBox.lookup("#processedLateLabel");
		processedLateNumberLabel = (Label) processedLateVBox.lookup("#processedLateNumberLabel");

		inProcessOnTimeVBox = (VBox) moreInfoGridPane.lookup("#inProcessOnTimeVBox");
		inProcessOnTimeLabel = (Label) inProcessOnTimeVBox.lookup("#inProcessOnTimeLabel");
		inProcessOnTimeNumberLabel = (Label) inProcessOnTimeVBox.lookup("#inProcessOnTimeNumberLabel");

		inProcessLateVBox = (VBox) moreInfoGridPane.lookup("#inProcessLateVBox");
		inProcessLateLabel = (Label) inProcessLateVBox.lookup("#inProcessLateLabel");
		inProcessLateNumberLabel = (Label) inProcessLateVBox.lookup("#inProcessLateNumberLabel");

		expandImage = (ImageView) dutyTotalVBox.lookup("#expandImage");

		// Hidden and unmanaged, so a collapsed card reserves no layout space for the detail grid.
		moreInfoGridPane.setVisible(isExpand);
		moreInfoGridPane.setManaged(isExpand);

		totalLabel.setText(this.dutyBundle.getString("total"));
		inProcessCoordinateLabel.setText(this.dutyBundle.getString("inprocesscoordinatetype2"));
		processedOnTimeLabel.setText(this.dutyBundle.getString("processedontime"));
		processedLateLabel.setText(this.dutyBundle.getString("processedlate"));
		inProcessOnTimeLabel.setText(this.dutyBundle.getString("inprocessontime"));
		inProcessLateLabel.setText(this.dutyBundle.getString("inprocesslate"));

		// A release anywhere on the card toggles the details. Each number label below consumes its
		// own release event, so a click on a count navigates without also reaching this handler
		// and toggling the card.
		dutyTotalVBox.setOnMouseReleased(e -> {
			e.consume();
			expandCell();
		});

		totalNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToTotals();
		});

		processedOnTimeNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToProcessedOnTimes();
		});

		processedLateNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToProcessedLates();
		});

		inProcessOnTimeNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToInProcessOnTimes();
		});

		inProcessLateNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToInProcessLates();
		});

		inProcessCoordinateNumberLabel.setOnMouseReleased(e -> {
			e.consume();
			goToInProcessCoordinates();
		});

		// The arrow matches the collapsed starting state; setText(null) leaves the graphic as the
		// only cell content.
		expandImage.setImage(getImage());
		setText(null);
	}

	/**
	 * Each call flips the state, so two clicks return the card to collapsed. The image is
	 * refreshed after the flip because getImage reads isExpand.
	 */
	public void expandCell() {
		this.isExpand = !isExpand;

		moreInfoGridPane.setVisible(isExpand);
		moreInfoGridPane.setManaged(isExpand);

		expandImage.setImage(getImage());
	}

	private Image getImage() {
		Image image = null;

		if (!isExpand) {
			image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/right_arrow_nav.png", DocumentManager.class);
		} else {
			image = ServiceCache.getImage("/com/dorrira/documentmanager/assets/icons/down_arrow_nav.png", DocumentManager.class);
		}

		return image;
	}

	public void goToTotals() {
		// Counts are written with String.valueOf, so a zero count reads "0" and the click does
		// nothing. For example, a total of 0 is ignored, while a total of 5 stores the total code
		// and then calls the navigation.
		if (!"0".equals(totalNumberLabel.getText())) {
			String statisticCode = totalNumberLabel.getId();

			// setParam runs before prepareEventGoToNext, so the cache already holds this cell's
			// values when the navigation call is made.
			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	/**
	 * Works the same way as goToTotals, using the processed-on-time count and code.
	 */
	public void goToProcessedOnTimes() {
		if (!"0".equals(processedOnTimeNumberLabel.getText())) {
			String statisticCode = processedOnTimeNumberLabel.getId();

			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	public void goToProcessedLates() {
		if (!"0".equals(processedLateNumberLabel.getText())) {
			String statisticCode = processedLateNumberLabel.getId();

			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	public void goToInProcessOnTimes() {
		if (!"0".equals(inProcessOnTimeNumberLabel.getText())) {
			String statisticCode = inProcessOnTimeNumberLabel.getId();

			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	public void goToInProcessCoordinates() {
		if (!"0".equals(inProcessCoordinateNumberLabel.getText())) {
			String statisticCode = inProcessCoordinateNumberLabel.getId();

			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	public void goToInProcessLates() {
		if (!"0".equals(inProcessLateNumberLabel.getText())) {
			String statisticCode = inProcessLateNumberLabel.getId();

			setParam(statisticCode);

			HelpSwitchView.prepareEventGoToNext("dutylist");
		}
	}

	/**
	 * Writes four string entries under fixed keys: dutylistid is always "dutytotal", objectId
	 * comes from the last updateItem and category from the constructor. For example, objectId 12
	 * and category 3 are stored as "12" and "3".
	 */
	public void setParam(String statisticCode) {
		ServiceCache.setKeyValue("dutylistid", "dutytotal");
		ServiceCache.setKeyValue("objectId", String.valueOf(objectId));
		ServiceCache.setKeyValue("statisticCode", statisticCode);
		ServiceCache.setKeyValue("category", String.valueOf(category));
	}

	public VBox getView() {
		VBox vbox = null;
		try {
			// getResource resolves dutytotalcell.fxml relative to this class's package.
			vbox = (VBox) FXMLLoader.load(DutyTotalCellController.class.getResource("dutytotalcell.fxml"));
		} catch (IOException e) {
			// On IOException the stack trace is printed and an empty VBox is returned in place of
			// the loaded layout.
			e.printStackTrace();
			vbox = new VBox();

		}

		return vbox;
	}

	@Override
	public void updateItem(OrganizationDocReport item, boolean empty) {
		// super.updateItem runs first so the cell's item and empty state are current.
		super.updateItem(item, empty);

		// A null item or an empty cell only clears the graphic, leaving the labels and objectId as
		// they were. isExpand is never reset here, so a reused cell keeps its expanded or
		// collapsed state for its next item.
		if (item != null && !empty) {
			objectId = item.getObjectId();
			nameLabel.setText(item.getName());
			// Each number label's id holds the statistic code passed on when it is clicked
			totalNumberLabel.setText(String.valueOf(item.getTotal()));
			totalNumberLabel.setId(String.valueOf(item.getTotalCode()));
			processedOnTimeNumberLabel.setText(String.valueOf(item.getProcessedOnTime()));
			processedOnTimeNumberLabel.setId(String.valueOf(item.getProcessedOnTimeCode()));
			processedLateNumberLabel.setText(String.valueOf(item.getProcessedLate()));
			processedLateNumberLabel.setId(String.valueOf(item.getProcessedLateCode()));
			inProcessOnTimeNumberLabel.setText(String.valueOf(item.getInProcessOnTime()));
			inProcessOnTimeNumberLabel.setId(String.valueOf(item.getInProcessOnTimeCode()));
			inProcessLateNumberLabel.setText(String.valueOf(item.getInProcessLate()));
			inProcessLateNumberLabel.setId(String.valueOf(item.getInProcessLateCode()));
			inProcessCoordinateNumberLabel.setText(String.valueOf(item.getInProcessCoordinate()));
			inProcessCoordinateNumberLabel.setId(String.valueOf(item.getInProcessCoordinateCode()));

			setGraphic(dutyTotalVBox);
		} else {
			setGraphic(null);
		}
	}

}
