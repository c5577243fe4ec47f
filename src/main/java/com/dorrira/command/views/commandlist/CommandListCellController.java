/*
 * Renders one FindCommand as a list cell and opens its detail view on tap. updateItem stores the
 * current item and fills the code, date, name, content and attachment previews from it. The click
 * handler, attached once in the constructor, reads that stored item and writes its object id, type
 * and code into ServiceCache under fixed keys before asking HelpSwitchView to move to
 * "commanddetail".
 */
package com.dorrira.command.views.commandlist;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.attachfile.views.AttachFileCellListHelp;
import com.dorrira.command.model.FindCommand;
import com.dorrira.file.model.AttachFile;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.List;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class CommandListCellController extends CharmListCell<FindCommand> {
	private VBox commandListCellVBox;

	private Label codeLabel;
	private Label dueTimeLabel;
	private Text fullNameLabel;
	private Text contentLabel;
	private HBox file1HBox;
	private ImageView file1Image;
	private Label file1Label;
	private HBox file2HBox;
	private ImageView file2Image;
	private Label file2Label;
	private Label fileMoreLabel;

	private String code = "";
	/**
	 * Holds the last non-empty item; an empty update leaves it unchanged but removes the graphic,
	 * so the click handler on the box is no longer reachable through this cell.
	 */
	private FindCommand item;

	public CommandListCellController() {
		commandListCellVBox = getView();
		codeLabel = (Label) commandListCellVBox.lookup("#codeLabel");
		dueTimeLabel = (Label) commandListCellVBox.lookup("#dueTimeLabel");
		fullNameLabel = (Text) commandListCellVBox.lookup("#fullNameLabel");
		contentLabel = (Text) commandListCellVBox.lookup("#contentLabel");
		file1HBox = (HBox) commandListCellVBox.lookup("#file1HBox");
		file1Image = (ImageView) commandListCellVBox.lookup("#file1Image");
		file1Label = (Label) commandListCellVBox.lookup("#file1Label");
		file2HBox = (HBox) commandListCellVBox.lookup("#file2HBox");
		file2Image = (ImageView) commandListCellVBox.lookup("#file2Image");
		file2Label = (Label) commandListCellVBox.lookup("#file2Label");
		fileMoreLabel = (Label) commandListCellVBox.lookup("#fileMoreLabel");

		// The handler is bound once to the cached box and serves every item this cell later shows.
		commandListCellVBox.setOnMouseReleased(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				// If the pointer moved between press and release, as in a scroll drag, the release
				// is ignored so scrolling does not open the detail view.
				if (!event.isStillSincePress()) {
					return;
				}
				event.consume();
				goToDutyDetail();
			}
		});
	}

	public void goToDutyDetail() {

		// All three values are put in the cache before the navigation call, so they are already
		// stored when the switch is prepared.
		ServiceCache.setKeyValue("COMMAND_OBJECT_ID", String.valueOf(item.getObjectId()));
		ServiceCache.setKeyValue("COMMAND_TYPE", String.valueOf(item.getType()));
		ServiceCache.setKeyValue("STNMT_CODE", item.getCode());
		HelpSwitchView.prepareEventGoToNext("commanddetail");
	}

	public VBox getView() {
		VBox box;
		try {
			box = FXMLLoader.load(CommandListCellController.class.getResource("commandlistcell.fxml"));
		} catch (IOException e) {
			e.printStackTrace();
			box = new VBox();
		}
		return box;
	}

	@Override
	public void updateItem(FindCommand item, boolean empty) {
		super.updateItem(item, empty);

		if (item != null && !empty) {
			this.item = item;
			this.code = item.getCode();
			codeLabel.setText(item.getCode());
			// A date of 0 is treated as unset and shown as an empty string.
			dueTimeLabel.setText(item.getDate() == 0 ? "" : DateUtils.covertDateLongString(item.getDate()));
			fullNameLabel.setText(item.getFullName());
			contentLabel.setText(item.getContent());

			List<AttachFile> lstFile = item.getAttachFiles();

			// The helper gets two preview slots and a "more" label to lay out the attachment list.
			AttachFileCellListHelp.viewFiles(lstFile, file1HBox, file2HBox, fileMoreLabel, file1Image, file1Label, file2Image, file2Label);

			setGraphic(commandListCellVBox);
		} else {
			setGraphic(null);
		}
	}
}
