/*
 * Builds a fixed JavaFX node tree that shows the details of one calendar entry: a header with a
 * time line, a wrapped content text and a button row, then an attachment list, then two groups of
 * title-and-value rows. The constructor first creates every node, then gives each one its style
 * classes, alignment and margins, and then nests them, so the order of the child-adding calls is
 * the order things appear on screen. No text, items or buttons are set here. Titles, values,
 * attachments and buttons must be filled in by a subclass through the protected fields or by a
 * caller through the getters.
 */
package com.dorrira.calendar.views.main;

import com.gluonhq.charm.glisten.control.CharmListView;

import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

/**
 * A VBox whose four direct children are, from top to bottom: the header box, the attachment box,
 * the first detail group and the second detail group. Every field is final and assigned in the
 * constructor, so none of them is null once construction ends.
 */
public class CalendarDateDetailCellBase extends VBox {

	/**
	 * Header container stacking the time/content box above the button box.
	 */
	protected final VBox calendarDetailHeaderVBox;
	protected final VBox hearderTimeVbox;
	protected final TextFlow timeTextFlow;
	protected final Label startDateLabel;
	protected final Label durationLabel;
	protected final Label contentLabel;
	protected final VBox hearderButtonVbox;
	protected final HBox calendarButtonHBox;
	/**
	 * Wraps the attachment list so that a top margin and a style class can be applied around it.
	 */
	protected final VBox attachFileVBox;
	/**
	 * List for attachment entries; no items or cell factory are set on it here.
	 */
	protected final CharmListView attachFileListView;
	/**
	 * First detail group: place, chair, other chair, participants, other participants, the
	 * total-participants row and then the checkbox.
	 */
	protected final VBox component1VBox;
	/**
	 * Each row pairs a Label title with a Text value inside a TextFlow, so a long value continues
	 * on the same line after the title and wraps beneath it.
	 */
	protected final TextFlow placeTextFlow;
	protected final Label placeNameTitleLabel;
	protected final Text placeNameLabel;
	protected final TextFlow chairMainTextFlow;
	protected final Label chairManNameTitleLabel;
	protected final Text chairManNameLabel;
	protected final TextFlow chairmanManOtherTextFlow;
	protected final Label chairmanManOtherTitleLabel;
	protected final Text chairmanManOtherLabel;
	protected final TextFlow participantsNameTextFlow;
	protected final Label participantsNameTitleLabel;
	protected final Text participantsNameLabel;
	protected final TextFlow participantsNameOtherTextFlow;
	protected final Label participantsNameOtherTitleLabel;
	protected final Text participantsNameOtherLabel;
	/**
	 * Despite its name, this flow holds the total-participants title and value; the importance
	 * checkbox sits beside it directly in component1VBox, not inside it.
	 */
	protected final TextFlow importanceTextFlow;
	protected final Label totalParticipantsTitleLabel;
	protected final Text totalParticipantsLabel;
	protected final CheckBox importanceCheckBox;
	/**
	 * Second detail group: status hour, register, registry place, user approved, vehicle,
	 * preparation and note content rows.
	 */
	protected final VBox component2VBox;
	protected final TextFlow statusHourTextFlow;
	protected final Label statusHourTitleLabel;
	protected final Text statusHourLabel;
	protected final TextFlow registerTextFlow;
	protected final Label registerTitleLabel;
	protected final Text registerLabel;
	protected final TextFlow registryPlaceTextFlow;
	protected final Label registryPlaceTitleLabel;
	protected final Text registryPlaceLabel;
	protected final TextFlow userApprovedTextFlow;
	protected final Label userApprovedTitleLabel;
	protected final Text userApprovedLabel;
	protected final TextFlow vehicleTextFlow;
	protected final Label vehicleTitleLabel;
	protected final Text vehicleLabel;
	protected final TextFlow preparationTextFlow;
	protected final Label preparationTitleLabel;
	protected final Text preparationLabel;
	protected final TextFlow noteContentTextFlow;
	protected final Label noteContentTitleLabel;
	protected final Text noteContentLabel;

	/**
	 * All of the layout is built here, so a subclass sees a complete tree as soon as its own
	 * constructor body runs.
	 */
	public CalendarDateDetailCellBase() {

		// An explicit tiny preferred width replaces the width the VBox would otherwise compute
		// from its widest child, so the space the container gives decides the width and the
		// wrapped content text breaks to fit it.
		setPrefWidth(10.0);

		// Every final field has to be assigned exactly once before the styling and nesting below
		// refer to it, so all nodes are created up front.
		calendarDetailHeaderVBox = new VBox();
		hearderTimeVbox = new VBox();
		timeTextFlow = new TextFlow();
		startDateLabel = new Label();
		durationLabel = new Label();
		contentLabel = new Label();
		hearderButtonVbox = new VBox();
		calendarButtonHBox = new HBox();
		attachFileVBox = new VBox();
		attachFileListView = new CharmListView();
		component1VBox = new VBox();
		placeTextFlow = new TextFlow();
		placeNameTitleLabel = new Label();
		placeNameLabel = new Text();
		chairMainTextFlow = new TextFlow();
		chairManNameTitleLabel = new Label();
		chairManNameLabel = new Text();
		chairmanManOtherTextFlow = new TextFlow();
		chairmanManOtherTitleLabel = new Label();
		chairmanManOtherLabel = new Text();
		participantsNameTextFlow = new TextFlow();
		participantsNameTitleLabel = new Label();
		participantsNameLabel = new Text();
		participantsNameOtherTextFlow = new TextFlow();
		participantsNameOtherTitleLabel = new Label();
		participantsNameOtherLabel = new Text();
		importanceTextFlow = new TextFlow();
		totalParticipantsTitleLabel = new Label();
		totalParticipantsLabel = new Text();
		importanceCheckBox = new CheckBox();
		component2VBox = new VBox();
		statusHourTextFlow = new TextFlow();
		statusHourTitleLabel = new Label();
		statusHourLabel = new Text();
		registerTextFlow = new TextFlow();
		registerTitleLabel = new Label();
		registerLabel = new Text();
		registryPlaceTextFlow = new TextFlow();
		registryPlaceTitleLabel = new Label();
		registryPlaceLabel = new Text();
		userApprovedTextFlow = new TextFlow();
		userApprovedTitleLabel = new Label();
		userApprovedLabel = new Text();
		vehicleTextFlow = new TextFlow();
		vehicleTitleLabel = new Label();
		vehicleLabel = new Text();
		preparationTextFlow = new TextFlow();
		preparationTitleLabel = new Label();
		preparationLabel = new Text();
		noteContentTextFlow = new TextFlow();
		noteContentTitleLabel = new Label();
		noteContentLabel = new Text();

		// Style class names are only hooks; no stylesheet is added in this class, so how each one
		// looks depends on whichever stylesheet the scene loads.
		setAlignment(javafx.geometry.Pos.CENTER_LEFT);
		getStyleClass().add("p15");

		calendarDetailHeaderVBox.getStyleClass().add("top-contentHead");

		hearderTimeVbox.setAlignment(javafx.geometry.Pos.CENTER_LEFT);
		hearderTimeVbox.getStyleClass().add("grp-calendardatedetail");

		timeTextFlow.getStyleClass().add("title-timer");

		startDateLabel.getStyleClass().add("text-startDateLabel");

		durationLabel.getStyleClass().add("text-labelNumber");
		contentLabel.getStyleClass().add("text-contentBrief");
		// Wrapping lets the brief content take several lines within the given width; justification
		// only changes lines other than the last of a paragraph.
		contentLabel.setTextAlignment(TextAlignment.JUSTIFY);
		contentLabel.setWrapText(true);

		hearderButtonVbox.setAlignment(javafx.geometry.Pos.TOP_LEFT);
		hearderButtonVbox.getStyleClass().add("setVbox");

		// With a preferred height of 45, the button row keeps its space in the header even though
		// no buttons are added to it here.
		calendarButtonHBox.setPrefHeight(45.0);
		calendarButtonHBox.getStyleClass().add("grp-calendarButton");

		attachFileVBox.getStyleClass().add("wrp-attachFileListView");
		// VBox.setMargin stores a constraint on the child that only a VBox parent reads; it works
		// because attachFileVBox is later added to this VBox, and setting it before the add is
		// fine.
		VBox.setMargin(attachFileVBox, new Insets(15.0, 0.0, 0.0, 0.0));

		component1VBox.getStyleClass().add("wrp-contentGAP");

		placeTextFlow.getStyleClass().add("grp-breakLine");

		placeNameTitleLabel.getStyleClass().add("textLabel");

		chairMainTextFlow.getStyleClass().add("grp-breakLine");

		chairManNameTitleLabel.getStyleClass().add("textLabel");

		chairmanManOtherTextFlow.getStyleClass().add("grp-breakLine");

		chairmanManOtherTitleLabel.getStyleClass().add("textLabel");

		participantsNameTextFlow.getStyleClass().add("grp-breakLine");

		participantsNameTitleLabel.getStyleClass().add("textLabel");

		participantsNameOtherTextFlow.getStyleClass().add("grp-breakLine");

		participantsNameOtherTitleLabel.getStyleClass().add("textLabel");

		importanceTextFlow.getStyleClass().add("grp-breakLine");

		totalParticipantsTitleLabel.getStyleClass().add("textLabel");

		// Disabled, so the user cannot toggle it; its selected state can only change through code,
		// which makes it a read-only display.
		importanceCheckBox.setDisable(true);
		// With mnemonic parsing off, an underscore in the checkbox text is shown as written rather
		// than being taken as a keyboard shortcut marker.
		importanceCheckBox.setMnemonicParsing(false);
		// Same 15-pixel top gap as the attachment box, separating the first detail group from what
		// sits above it.
		VBox.setMargin(component1VBox, new Insets(15.0, 0.0, 0.0, 0.0));

		component2VBox.getStyleClass().add("wrp-contentGAP");

		statusHourTextFlow.getStyleClass().add("grp-breakLine");

		statusHourTitleLabel.getStyleClass().add("textLabel");

		registerTextFlow.getStyleClass().add("grp-breakLine");

		registerTitleLabel.getStyleClass().add("textLabel");

		registryPlaceTextFlow.getStyleClass().add("grp-breakLine");

		registryPlaceTitleLabel.getStyleClass().add("textLabel");

		userApprovedTextFlow.getStyleClass().add("grp-breakLine");

		userApprovedTitleLabel.getStyleClass().add("textLabel");

		vehicleTextFlow.getStyleClass().add("grp-breakLine");

		vehicleTitleLabel.getStyleClass().add("textLabel");

		preparationTextFlow.getStyleClass().add("grp-breakLine");

		preparationTitleLabel.getStyleClass().add("textLabel");

		noteContentTextFlow.getStyleClass().add("grp-breakLine");

		noteContentTitleLabel.getStyleClass().add("textLabel");
		// Gives the second group the same 15-pixel top gap, so all three lower sections are spaced
		// evenly.
		VBox.setMargin(component2VBox, new Insets(15.0, 0.0, 0.0, 0.0));

		// Start date comes before duration, so the two labels read left to right on one flowing
		// line.
		timeTextFlow.getChildren().add(startDateLabel);
		timeTextFlow.getChildren().add(durationLabel);
		hearderTimeVbox.getChildren().add(timeTextFlow);
		hearderTimeVbox.getChildren().add(contentLabel);
		// Time/content first and buttons second, so the button row appears below the content text
		// in the header.
		calendarDetailHeaderVBox.getChildren().add(hearderTimeVbox);
		hearderButtonVbox.getChildren().add(calendarButtonHBox);
		calendarDetailHeaderVBox.getChildren().add(hearderButtonVbox);
		// Added first, so the header is the topmost child of this VBox.
		getChildren().add(calendarDetailHeaderVBox);
		attachFileVBox.getChildren().add(attachFileListView);
		// The attachment box goes directly under the header, before both detail groups.
		getChildren().add(attachFileVBox);
		// In every row the title is added before its value, giving the "title then value" reading
		// order.
		placeTextFlow.getChildren().add(placeNameTitleLabel);
		placeTextFlow.getChildren().add(placeNameLabel);
		component1VBox.getChildren().add(placeTextFlow);
		chairMainTextFlow.getChildren().add(chairManNameTitleLabel);
		chairMainTextFlow.getChildren().add(chairManNameLabel);
		component1VBox.getChildren().add(chairMainTextFlow);
		chairmanManOtherTextFlow.getChildren().add(chairmanManOtherTitleLabel);
		chairmanManOtherTextFlow.getChildren().add(chairmanManOtherLabel);
		component1VBox.getChildren().add(chairmanManOtherTextFlow);
		participantsNameTextFlow.getChildren().add(participantsNameTitleLabel);
		participantsNameTextFlow.getChildren().add(participantsNameLabel);
		component1VBox.getChildren().add(participantsNameTextFlow);
		participantsNameOtherTextFlow.getChildren().add(participantsNameOtherTitleLabel);
		participantsNameOtherTextFlow.getChildren().add(participantsNameOtherLabel);
		component1VBox.getChildren().add(participantsNameOtherTextFlow);
		importanceTextFlow.getChildren().add(totalParticipantsTitleLabel);
		importanceTextFlow.getChildren().add(totalParticipantsLabel);
		component1VBox.getChildren().add(importanceTextFlow);
		// Added after the total-participants row, so the checkbox shows on its own line beneath
		// that row.
		component1VBox.getChildren().add(importanceCheckBox);
		// The first group is placed after the attachment box, so attachments come before the
		// detail rows.
		getChildren().add(component1VBox);

		// The second group is built the same way: one flow per row, title then value, each row
		// added in turn.
		statusHourTextFlow.getChildren().add(statusHourTitleLabel);
		statusHourTextFlow.getChildren().add(statusHourLabel);
		component2VBox.getChildren().add(statusHourTextFlow);
		registerTextFlow.getChildren().add(registerTitleLabel);
		registerTextFlow.getChildren().add(registerLabel);
		component2VBox.getChildren().add(registerTextFlow);
		registryPlaceTextFlow.getChildren().add(registryPlaceTitleLabel);
		registryPlaceTextFlow.getChildren().add(registryPlaceLabel);
		component2VBox.getChildren().add(registryPlaceTextFlow);
		userApprovedTextFlow.getChildren().add(userApprovedTitleLabel);
		userApprovedTextFlow.getChildren().add(userApprovedLabel);
		component2VBox.getChildren().add(userApprovedTextFlow);
		vehicleTextFlow.getChildren().add(vehicleTitleLabel);
		vehicleTextFlow.getChildren().add(vehicleLabel);
		component2VBox.getChildren().add(vehicleTextFlow);
		preparationTextFlow.getChildren().add(preparationTitleLabel);
		preparationTextFlow.getChildren().add(preparationLabel);
		component2VBox.getChildren().add(preparationTextFlow);
		noteContentTextFlow.getChildren().add(noteContentTitleLabel);
		noteContentTextFlow.getChildren().add(noteContentLabel);
		component2VBox.getChildren().add(noteContentTextFlow);
		// Added last, so the second group sits at the bottom of the cell.
		getChildren().add(component2VBox);

	}

	/**
	 * The getters return the live node held in each final field rather than a copy, so setting
	 * text or adding children through them changes what is shown at once.
	 */
	public VBox getCalendarDetailHeaderVBox() {
		return calendarDetailHeaderVBox;
	}

	public VBox getHearderTimeVbox() {
		return hearderTimeVbox;
	}

	public TextFlow getTimeTextFlow() {
		return timeTextFlow;
	}

	public Label getStartDateLabel() {
		return startDateLabel;
	}

	public Label getDurationLabel() {
		return durationLabel;
	}

	public Label getContentLabel() {
		return contentLabel;
	}

	public VBox getHearderButtonVbox() {
		return hearderButtonVbox;
	}

	/**
	 * The returned HBox is the row that buttons are meant to be added to; it starts out empty.
	 */
	public HBox getCalendarButtonHBox() {
		return calendarButtonHBox;
	}

	public VBox getAttachFileVBox() {
		return attachFileVBox;
	}

	/**
	 * Callers fill this list through the returned reference, for example by setting its items.
	 */
	public CharmListView getAttachFileListView() {
		return attachFileListView;
	}

	public VBox getComponent1VBox() {
		return component1VBox;
	}

	public TextFlow getPlaceTextFlow() {
		return placeTextFlow;
	}

	public Label getPlaceNameTitleLabel() {
		return placeNameTitleLabel;
	}

	public Text getPlaceNameLabel() {
		return placeNameLabel;
	}

	public TextFlow getChairMainTextFlow() {
		return chairMainTextFlow;
	}

	public Label getChairManNameTitleLabel() {
		return chairManNameTitleLabel;
	}

	public Text getChairManNameLabel() {
		return chairManNameLabel;
	}

	public TextFlow getChairmanManOtherTextFlow() {
		return chairmanManOtherTextFlow;
	}

	public Label getChairmanManOtherTitleLabel() {
		return chairmanManOtherTitleLabel;
	}

	public Text getChairmanManOtherLabel() {
		return chairmanManOtherLabel;
	}

	public TextFlow getParticipantsNameTextFlow() {
		return participantsNameTextFlow;
	}

	public Label getParticipantsNameTitleLabel() {
		return participantsNameTitleLabel;
	}

	public Text getParticipantsNameLabel() {
		return participantsNameLabel;
	}

	public TextFlow getParticipantsNameOtherTextFlow() {
		return participantsNameOtherTextFlow;
	}

	public Label getParticipantsNameOtherTitleLabel() {
		return participantsNameOtherTitleLabel;
	}

	public Text getParticipantsNameOtherLabel() {
		return participantsNameOtherLabel;
	}

	public TextFlow getImportanceTextFlow() {
		return importanceTextFlow;
	}

	public Label getTotalParticipantsTitleLabel() {
		return totalParticipantsTitleLabel;
	}

	public Text getTotalParticipantsLabel() {
		return totalParticipantsLabel;
	}

	/**
	 * Set the selected state through this reference; the user cannot change it because the control
	 * is disabled.
	 */
	public CheckBox getImportanceCheckBox() {
		return importanceCheckBox;
	}

	public VBox getComponent2VBox() {
		return component2VBox;
	}

	public TextFlow getStatusHourTextFlow() {
		return statusHourTextFlow;
	}

	public Label getStatusHourTitleLabel() {
		return statusHourTitleLabel;
	}

	public Text getStatusHourLabel() {
		return statusHourLabel;
	}

	public TextFlow getRegisterTextFlow() {
		return registerTextFlow;
	}

	public Label getRegisterTitleLabel() {
		return registerTitleLabel;
	}

	public Text getRegisterLabel() {
		return registerLabel;
	}

	public TextFlow getRegistryPlaceTextFlow() {
		return registryPlaceTextFlow;
	}

	public Label getRegistryPlaceTitleLabel() {
		return registryPlaceTitleLabel;
	}

	public Text getRegistryPlaceLabel() {
		return registryPlaceLabel;
	}

	public TextFlow getUserApprovedTextFlow() {
		return userApprovedTextFlow;
	}

	public Label getUserApprovedTitleLabel() {
		return userApprovedTitleLabel;
	}

	public Text getUserApprovedLabel() {
		return userApprovedLabel;
	}

	public TextFlow getVehicleTextFlow() {
		return vehicleTextFlow;
	}

	public Label getVehicleTitleLabel() {
		return vehicleTitleLabel;
	}

	public Text getVehicleLabel() {
		return vehicleLabel;
	}

	public TextFlow getPreparationTextFlow() {
		return preparationTextFlow;
	}

	public Label getPreparationTitleLabel() {
		return preparationTitleLabel;
	}

	public Text getPreparationLabel() {
		return preparationLabel;
	}

	public TextFlow getNoteContentTextFlow() {
		return noteContentTextFlow;
	}

	public Label getNoteContentTitleLabel() {
		return noteContentTitleLabel;
	}

	/**
	 * The value Text of the last row of the second group, at the very bottom of the cell.
	 */
	public Text getNoteContentLabel() {
		return noteContentLabel;
	}

}
