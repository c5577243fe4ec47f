/*
 * Builds in code the node tree for one calendar entry row: a narrow pane holding a dot, beside
 * calendarDateVbox, which stacks the time line, the content label, two TextFlow lines and a button
 * row. Every node is created and wired once in the constructor. The getters expose these nodes so
 * callers can fill in text and buttons; the only text set here is the empty content label.
 */
package com.dorrira.calendar.views.main;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class DayCellBase extends HBox {

	/**
	 * All fields are final and set only in the constructor, so each getter returns the same node
	 * that sits in the tree, and edits made through it show in the cell.
	 */
	protected final Pane pane;
	protected final VBox calendarDateVbox;
	protected final HBox timeHBox;
	protected final VBox contentVBox;
	protected final Label contentLabel;
	protected final TextFlow chairManNameTextFlow;
	protected final TextFlow buttonTextFlow;
	protected final HBox buttonHBox;
	protected final Label timeTypeNameLabel;
	protected final Label statusHourLabel;
	protected final Text chairManNameTitleLabel;
	protected final Text chairManNameLabel;
	protected final Text placeNameTitleLabel;
	protected final Text placeNameLabel;
	protected final Pane dotPane;

	public DayCellBase() {

		pane = new Pane();
		calendarDateVbox = new VBox();
		timeHBox = new HBox();
		timeTypeNameLabel = new Label();
		statusHourLabel = new Label();
		contentVBox = new VBox();
		contentLabel = new Label();
		chairManNameTextFlow = new TextFlow();
		buttonTextFlow = new TextFlow();
		buttonHBox = new HBox();
		chairManNameTitleLabel = new Text();
		chairManNameLabel = new Text();
		placeNameTitleLabel = new Text();
		placeNameLabel = new Text();
		dotPane = new Pane();

		setAlignment(Pos.CENTER_LEFT);
		setPrefWidth(10.0);
		getStyleClass().add("lst-calendarDateHbox");

		pane.setMinWidth(20.0);
		pane.setPrefHeight(30.0);
		pane.setPrefWidth(20.0);

		// Pane does not position its children, so the y of 11 set here holds inside the 20-wide,
		// 30-high pane.
		dotPane.setLayoutY(11.0);
		dotPane.getStyleClass().add("ic-point");

		pane.getChildren().add(dotPane);

		calendarDateVbox.setFillWidth(true);

		timeTypeNameLabel.getStyleClass().add("text-cal-timer");

		statusHourLabel.getStyleClass().add("text-status");

		timeHBox.setAlignment(Pos.CENTER_LEFT);
		timeHBox.getChildren().add(timeTypeNameLabel);
		timeHBox.getChildren().add(statusHourLabel);

		contentLabel.getStyleClass().add("text-larger-bold");
		contentLabel.setText("");
		// Wrapping lets long content run over several lines instead of being cut short with an
		// ellipsis.
		contentLabel.setWrapText(true);

		contentVBox.getChildren().add(contentLabel);

		// A TextFlow keeps the title and value Texts inline so they wrap together as one
		// paragraph.
		chairManNameTextFlow.getChildren().add(chairManNameTitleLabel);
		chairManNameTextFlow.getChildren().add(chairManNameLabel);

		buttonTextFlow.getChildren().add(placeNameTitleLabel);
		buttonTextFlow.getChildren().add(placeNameLabel);

		buttonHBox.getStyleClass().add("grp-buttonListView");

		// pane is added before calendarDateVbox, so the dot column sits to the left of the text.
		getChildren().add(pane);

		// The order of these adds is the display order from top to bottom: timeHBox, contentVBox,
		// chairManNameTextFlow, buttonTextFlow, then buttonHBox.
		calendarDateVbox.getChildren().add(timeHBox);
		calendarDateVbox.getChildren().add(contentVBox);
		calendarDateVbox.getChildren().add(chairManNameTextFlow);
		calendarDateVbox.getChildren().add(buttonTextFlow);
		calendarDateVbox.getChildren().add(buttonHBox);

		getChildren().add(calendarDateVbox);

	}

	public Pane getPane() {
		return pane;
	}

	public VBox getCalendarDateVbox() {
		return calendarDateVbox;
	}

	public HBox getTimeHBox() {
		return timeHBox;
	}

	public Label getTimeTypeNameLabel() {
		return timeTypeNameLabel;
	}

	public Label getStatusHourLabel() {
		return statusHourLabel;
	}

	public Label getContentLabel() {
		return contentLabel;
	}

	public TextFlow getChairManNameTextFlow() {
		return chairManNameTextFlow;
	}

	public TextFlow getButtonTextFlow() {
		return buttonTextFlow;
	}

	public HBox getButtonHBox() {
		return buttonHBox;
	}

	public Text getChairManNameTitleLabel() {
		return chairManNameTitleLabel;
	}

	public Text getChairManNameLabel() {
		return chairManNameLabel;
	}

	public Text getPlaceNameTitleLabel() {
		return placeNameTitleLabel;
	}

	public Text getPlaceNameLabel() {
		return placeNameLabel;
	}

	public Pane getDotPane() {
		return dotPane;
	}

}
