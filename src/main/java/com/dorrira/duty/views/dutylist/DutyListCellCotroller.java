/*
 * Shows one AssignedDutyList entry in a Glisten list as a card from dutylistcell.fxml, and a
 * release on the card navigates to the dutydetail view. updateItem refills the card and records
 * the entry's task id in taskId. The release handler reads that field through goToDutyDetail. That
 * method first writes the back-view id and the task id into ServiceCache, and only then asks
 * HelpSwitchView to switch views.
 */
package com.dorrira.duty.views.dutylist;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.duty.model.AssignedDutyList;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.ComponentUtils;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DutyListCellCotroller extends CharmListCell<AssignedDutyList> {
    /**
     * Holds the id of the entry last shown; it stays 0 until updateItem first fills the cell.
     */
    private long taskId;
    
    private ResourceBundle dutyBundle;
    
    private VBox dutyListVBox;
    private Label publishNumberLabel;
    private Label publishDateLabel;
    private Text directorNameLabel;
    private Text directorLabel;
    private Text executionUnitLabel;
    private Text taskContentLabel;
    public DutyListCellCotroller(ResourceBundle dutyBundle) {
        this.dutyBundle = dutyBundle;
        this.dutyListVBox = getView();
        publishNumberLabel = (Label) dutyListVBox.lookup("#publishNumberLabel");
        this.publishDateLabel = (Label) dutyListVBox.lookup("#publishDateLabel");
        this.directorNameLabel = (Text) dutyListVBox.lookup("#directorNameLabel");
        this.directorLabel = (Text) dutyListVBox.lookup("#directorLabel");
        this.executionUnitLabel = (Text) dutyListVBox.lookup("#executionUnitLabel");
        this.taskContentLabel = (Text) dutyListVBox.lookup("#taskContentLabel");
        this.directorNameLabel.setText(this.dutyBundle.getString("director"));
        this.dutyListVBox.setOnMouseReleased(event -> {
            event.consume();
            goToDutyDetail();
            ComponentUtils.hiddenKeyboard(this.dutyListVBox);
        });
        
        setText(null);
    }

    public void goToDutyDetail() {
        // Parameters go into the cache before the switch is requested, so they are already set
        // when the request is made.
        setParam();
        HelpSwitchView.prepareEventGoToNext("dutydetail");
    }
    
    public void setParam(){
        ServiceCache.setKeyValue("DutyBackViewId", "dutylist");
        // The id is cached as a string, so task 42 is stored as "42".
        ServiceCache.setKeyValue("task_id", String.valueOf(taskId));
    }
    
    public VBox getView() {
        VBox authenticateVBox = null;
        try {
            authenticateVBox = (VBox) FXMLLoader.load(DutyListCellCotroller.class.getResource("dutylistcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            authenticateVBox = new VBox();
        }
        return authenticateVBox;
    }
    
    @Override
    public void updateItem(AssignedDutyList item, boolean empty) {
        super.updateItem(item, empty);
        if(item != null && !empty) {
            this.taskId=item.getTaskId();
            this.publishNumberLabel.setText(item.getPublishNumber());
            this.publishDateLabel.setText(item.getPublishDate());
            this.directorLabel.setText(item.getDirector());
            this.executionUnitLabel.setText(item.getExecutionUnit());
            // Unlike the other fields, the content is not set directly; it goes through
            // setBriefText with a limit of 90.
            ComponentUtils.setBriefText(taskContentLabel, item.getTaskContent(), 90);
            setGraphic(dutyListVBox);
        }
        else {
            setGraphic(null);
        }
    }
    
}
