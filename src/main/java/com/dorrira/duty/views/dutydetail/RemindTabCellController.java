/*
 * Shows one Remind in a Glisten list as a card loaded from remindtabvbox.fxml. The constructor
 * looks up the card's child nodes by id once, and each updateItem call refills them. Title texts
 * come from the resource bundle, and the other texts come from the Remind. The press and release
 * handlers time a hold. A long hold stores the remind number in ServiceCache, puts the remind in
 * RemindsController.remind and asks the owning DutyDetailController to open its popup. That
 * handler acts on the item field that updateItem sets.
 */
package com.dorrira.duty.views.dutydetail;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.duty.model.Remind;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.task.taskhandling.views.RemindsController;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class RemindTabCellController extends CharmListCell<Remind> {
    private Remind item;
    private ResourceBundle dutyBundle;
    
    private VBox remindTabCellVBox;
    private Label numberRemindLabel;
    private Text sendTimeLabel;
    private Text orgHandlingsTitleLabel;
    private Text orgHandlingsLabel;
    private Text contentSMSTitleLabel;
    private Text contentSMSLabel;
    private Text contentEmailTitleLabel;
    private Text contentEmailLabel;
    private DutyDetailController controller;
    public RemindTabCellController(ResourceBundle dutyBundle, DutyDetailController controller) {
        this.dutyBundle = dutyBundle;
        this.controller =  controller;
        // The card is built before the lookups below because every field is found by its fx:id
        // inside it.
        this.remindTabCellVBox = this.getView();
        
        this.numberRemindLabel = (Label) remindTabCellVBox.lookup("#numberRemindLabel");
        this.sendTimeLabel = (Text) remindTabCellVBox.lookup("#sendTimeLabel");
        this.orgHandlingsTitleLabel = (Text) remindTabCellVBox.lookup("#orgHandlingsTitleLabel");
        this.orgHandlingsLabel = (Text) remindTabCellVBox.lookup("#orgHandlingsLabel");
        this.contentSMSTitleLabel = (Text) remindTabCellVBox.lookup("#contentSMSTitleLabel");
        this.contentSMSLabel = (Text) remindTabCellVBox.lookup("#contentSMSLabel");
        this.contentEmailTitleLabel = (Text) remindTabCellVBox.lookup("#contentEmailTitleLabel");
        this.contentEmailLabel = (Text) remindTabCellVBox.lookup("#contentEmailLabel");
        
        this.remindTabCellVBox.getStyleClass().add("grp-detailTabVBox");
        remindTabCellVBox.setSpacing(10);
        // With the text cleared, the cell shows only its graphic, the card.
        setText(null);
        
        // Title texts do not depend on the item, so they are set once here and not in updateItem.
        this.orgHandlingsTitleLabel.setText(this.dutyBundle.getString("executionunit"));
        this.contentSMSTitleLabel.setText(this.dutyBundle.getString("contentsms"));
        this.contentEmailTitleLabel.setText(this.dutyBundle.getString("contentemail"));
        
        this.remindTabCellVBox.setOnMousePressed(event -> {
            event.consume();
            startMilisecond = new Date();
        });
        
        // a press held longer than 500 ms opens the remind popup
        this.remindTabCellVBox.setOnMouseReleased(event -> {
            event.consume();
            endMilisecond = new Date();
            // The gap is in milliseconds between the two Date stamps. A press at 1000 and a
            // release at 1600 give 600, which opens the popup; a gap of exactly 500 does not.
            if((this.endMilisecond.getTime() - this.startMilisecond.getTime()) > 500) {
                // Both values are written before actionPopup is called, so they are already set
                // when it runs.
                ServiceCache.setKeyValue("NumberRemind", String.valueOf(this.item.getNumberRemind()));
                RemindsController.remind = this.item;
                this.controller.actionPopup(true);
            }
        });
        
    }
    
    private Date startMilisecond;
    private Date endMilisecond;
    
    @Override
    public void updateItem(Remind item, boolean empty) {
        super.updateItem(item, empty);
        if(item != null && !empty) {
            // Kept for the release handler; a reused cell overwrites it with each new item.
            this.item = item;
            
            this.numberRemindLabel.setText("Nhắc nhở lần "+item.getNumberRemind());
            this.sendTimeLabel.setText("- vào lúc "+ DateUtils.parse(item.getSendTime(), "dd/MM/yyyy HH:mm"));
            this.orgHandlingsLabel.setText(item.getOrgHandlings());
            this.contentSMSLabel.setText(item.getContentSMS());
            this.contentEmailLabel.setText(item.getContentEmail());
            
            setGraphic(remindTabCellVBox);
        }
        else {
            setGraphic(null);
        }
    }
    
    
    public VBox getView() {
        VBox authenticateVBox = null;
        try {
            authenticateVBox = (VBox) FXMLLoader.load(RemindTabCellController.class.getResource("remindtabvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            authenticateVBox = new VBox();
        }
        return authenticateVBox;
    }
    
}
