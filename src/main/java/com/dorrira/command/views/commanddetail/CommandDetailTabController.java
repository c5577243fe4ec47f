/*
 * Renders one JobDetail as a list cell and, under it, a block built from a shared list of
 * CommandDetail items. The constructor loads the FXML layout once and caches its child nodes by
 * looking them up by id. Each updateItem call fills the job fields through setDataForCell and then
 * rebuilds the command block through setDataCommand. The command block depends only on the list
 * passed to the constructor, not on the JobDetail being shown, so every item this cell renders
 * gets the same command entries.
 */
package com.dorrira.command.views.commanddetail;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.CharmListView;
import com.dorrira.command.model.CommandDetail;
import com.dorrira.docdetail.views.CommandISOCellController;
import com.dorrira.docdetail.views.DocDetailHelpController;
import com.dorrira.file.model.AttachFile;
import com.dorrira.job.model.JobDetail;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class CommandDetailTabController extends CharmListCell<JobDetail> {

	private VBox commandDetailTabVBox;

	private Label codeTitleLabel;
	private Label codeLabel;
	private Label briefContentLabel;
	private VBox attachFileVBox;
	private CharmListView<AttachFile, String> attachFileListView;
	private Label fieldNameTitleLabel;
	private Text fieldNameLabel;
	private Label recordTypeNameTitleLabel;
	private Text recordTypeNameLabel;
	private Label dueTimeTitleLabel;
	private Text dueTimeLabel;
	private Label ownerNameTitleLabel;
	private Text ownerNameLabel;
	private Label addressFullTitleLabel;
	private Text addressFullLabel;
	private Label receiveTimeTitleLabel;
	private Text receiveTimeLabel;
	private Label apointTimeTitleLabel;
	private Text apointTimeLabel;
	private Label returnTimeTitleLabel;
	private Text returnTimeLabel;
	private Label phoneNumberTitleLabel;
	private Text phoneNumberLabel;
	private Label commandTitleLabel;
	private VBox commandDataVBox;
	private VBox commandComponentVBox;
	/**
	 * One helper instance is reused for every command entry; each call appends that entry's nodes
	 * to the VBox it is given.
	 */
	private CommandISOCellController commandISOCell = new CommandISOCellController();

	/**
	 * Only the reference is stored, and it is read again on every updateItem, so changes the
	 * caller makes to the list show up at the next render.
	 */
	private ObservableList<CommandDetail> observableCommandList;
	private ResourceBundle commandBundle;

	public CommandDetailTabController(ObservableList<CommandDetail> observableCommandList, ResourceBundle commandBundle) {
		this.observableCommandList = observableCommandList;
		this.commandBundle = commandBundle;
		// The layout must be loaded before the lookups below; if loading failed, the box is empty
		// and every lookup yields null.
		commandDetailTabVBox = getView();

		codeTitleLabel = (Label) commandDetailTabVBox.lookup("#codeTitleLabel");
		codeLabel = (Label) commandDetailTabVBox.lookup("#codeLabel");
		briefContentLabel = (Label) commandDetailTabVBox.lookup("#briefContentLabel");
		attachFileVBox = (VBox) commandDetailTabVBox.lookup("#attachFileVBox");
		attachFileListView = (CharmListView<AttachFile, String>) commandDetailTabVBox.lookup("#attachFileListView");
		fieldNameTitleLabel = (Label) commandDetailTabVBox.lookup("#fieldNameTitleLabel");
		fieldNameLabel = (Text) commandDetailTabVBox.lookup("#fieldNameLabel");
		recordTypeNameTitleLabel = (Label) commandDetailTabVBox.lookup("#recordTypeNameTitleLabel");
		recordTypeNameLabel = (Text) commandDetailTabVBox.lookup("#recordTypeNameLabel");
		dueTimeTitleLabel = (Label) commandDetailTabVBox.lookup("#dueTimeTitleLabel");
		dueTimeLabel = (Text) commandDetailTabVBox.lookup("#dueTimeLabel");
		ownerNameTitleLabel = (Label) commandDetailTabVBox.lookup("#ownerNameTitleLabel");
		ownerNameLabel = (Text) commandDetailTabVBox.lookup("#ownerNameLabel");
		addressFullTitleLabel = (Label) commandDetailTabVBox.lookup("#addressFullTitleLabel");
		addressFullLabel = (Text) commandDetailTabVBox.lookup("#addressFullLabel");
		receiveTimeTitleLabel = (Label) commandDetailTabVBox.lookup("#receiveTimeTitleLabel");
		receiveTimeLabel = (Text) commandDetailTabVBox.lookup("#receiveTimeLabel");
		apointTimeTitleLabel = (Label) commandDetailTabVBox.lookup("#apointTimeTitleLabel");
		apointTimeLabel = (Text) commandDetailTabVBox.lookup("#apointTimeLabel");
		returnTimeTitleLabel = (Label) commandDetailTabVBox.lookup("#returnTimeTitleLabel");
		returnTimeLabel = (Text) commandDetailTabVBox.lookup("#returnTimeLabel");
		phoneNumberTitleLabel = (Label) commandDetailTabVBox.lookup("#phoneNumberTitleLabel");
		phoneNumberLabel = (Text) commandDetailTabVBox.lookup("#phoneNumberLabel");
		commandTitleLabel = (Label) commandDetailTabVBox.lookup("#commandTitleLabel");
		commandDataVBox = (VBox) commandDetailTabVBox.lookup("#commandDataVBox");
		commandComponentVBox = (VBox) commandDetailTabVBox.lookup("#commandComponentVBox");

	}

	/**
	 * Each call loads a fresh node tree from the FXML file next to this class; on IOException it
	 * prints the trace and returns an empty VBox so construction can continue.
	 */
	public VBox getView() {
		VBox box;
		try {
			box = FXMLLoader.load(CommandDetailTabController.class.getResource("commanddetailtab.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}
		return box;
	}

	@Override
	public void updateItem(JobDetail item, boolean empty) {
		// The Cell base class needs this call to record the new item and empty state before the
		// graphic is changed.
		super.updateItem(item, empty);

		// A recycled cell can receive null or empty, so clearing the graphic keeps it from showing
		// the previous job.
		if (item != null && !empty) {

			setDataForCell(item);
			setDataCommand();

			setGraphic(commandDetailTabVBox);
		} else {
			setGraphic(null);
		}
	}

	private void setDataForCell(JobDetail item) {

		// The due-time and return-time rows are hidden on every update, and nothing in this class
		// makes them visible again.
		ComponentUtils.setVisibility(dueTimeTitleLabel, false);
		ComponentUtils.setVisibility(dueTimeLabel, false);
		ComponentUtils.setVisibility(returnTimeTitleLabel, false);
		ComponentUtils.setVisibility(returnTimeLabel, false);
		codeLabel.setText(item.getCode());
		briefContentLabel.setText(item.getContent());
		DocDetailHelpController.viewFiles(item.getAttchFiles(), attachFileListView, commandBundle, attachFileVBox);
		fieldNameLabel.setText(item.getFieldName());
		recordTypeNameLabel.setText(item.getRecordTypeName());
		ownerNameLabel.setText(item.getOwnerName());
		addressFullLabel.setText(item.getAddressFull());
		// A time of 0 means unset and is shown as an empty string; the receive and appoint times
		// use two different DateUtils formatters.
		receiveTimeLabel.setText(item.getReceiveTime() == 0 ? "" : DateUtils.covertDateLongString(item.getReceiveTime()));
		apointTimeLabel.setText(item.getApointTime() == 0 ? "" : DateUtils.covertDateLongString2(item.getApointTime()));
		phoneNumberLabel.setText(item.getPhoneNumber());
	}

	private void setDataCommand() {
		// An empty list hides the whole block and returns before the clear, so its old children
		// stay attached but are not visible.
		if (observableCommandList.isEmpty()) {
			ComponentUtils.setVisibility(commandDataVBox, false);
			return;
		}
		ComponentUtils.setVisibility(commandDataVBox, true);
		// Clearing first is needed because updateItem runs many times per cell; without it each
		// render would append another copy of every entry.
		commandDataVBox.getChildren().clear();
		for (int i = 0; i < observableCommandList.size(); i++) {
			commandISOCell.createCellDataForVBox(observableCommandList.get(i), commandDataVBox);
		}

	}
}
