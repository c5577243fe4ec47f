/*
 * Renders each DutyRemindList item in a Gluon list as a chat-style row. One GridPane is loaded
 * from FXML per cell and its icon and text nodes are cached in the constructor; updateItem then
 * refills those nodes and shows the grid, or clears the graphic for empty rows.
 */
package com.dorrira.dashboard.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.gluonhq.charm.glisten.control.Icon;
import com.gluonhq.charm.glisten.visual.MaterialDesignIcon;
import com.dorrira.dashboard.model.DutyRemindList;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public class RemindChatCellController extends CharmListCell<DutyRemindList>{
	private GridPane contentGridPane; 
    private HBox timeGroupHBox ;
    private Icon userIcon;
    private Text messageText;
    private Text sendTimeText;
    
	public RemindChatCellController(ResourceBundle bundle) {
		contentGridPane = getView();
		timeGroupHBox = (HBox) contentGridPane.lookup("#timeGroupHBox");
		userIcon = (Icon) contentGridPane.lookup("#userIcon");
		messageText = (Text) contentGridPane.lookup("#messageText");
		sendTimeText = (Text) contentGridPane.lookup("#sendTimeText");
        // The time group is hidden and unmanaged so it takes no space in the row.
        timeGroupHBox.setVisible(false);
        timeGroupHBox.setManaged(false);
    }
    public GridPane getView() {
    	GridPane mainPanel =  null;
        try {
        	mainPanel =  (GridPane) FXMLLoader.load(RemindChatCellController.class.getResource("remind_chat_cell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            mainPanel =  new GridPane();
        }
        return mainPanel;
    }
    @Override
    public void updateItem(DutyRemindList remind, boolean empty) {
        super.updateItem(remind, empty);

        // Cells are reused, so an empty or null item must drop the graphic left from an earlier
        // item.
        if (remind == null || empty) {
            setGraphic(null);
        } else {
        	userIcon.setContent(MaterialDesignIcon.ACCOUNT_CIRCLE);
        	messageText.setText(remind.getContent());
        	// The exchange time is formatted through DateUtils before display.
        	sendTimeText.setText(DateUtils.getDateStringFromMillis(remind.getExchangeTime()));
            setGraphic(contentGridPane);
        }
    }
}
