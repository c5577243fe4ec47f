/*
 * Shows one OrganizationDocReport as a list cell: the organization name and one or two counts,
 * laid out according to the "dutycode" value read from ServiceCache when the cell is built. The
 * constructor loads the FXML layout, finds its labels, sets texts and style classes for that code,
 * and wires click handlers. updateItem then fills the counts for each item the list assigns. Each
 * count label's id is overwritten with a statistic code, which a click reads back, stores in
 * ServiceCache with the item's object id and category, and then uses to switch to the "dutylist"
 * view.
 */
package com.dorrira.duty.views.dutystatuslist;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.documentmanager.model.statistics.OrganizationDocReport;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class DutyStatusCellController extends CharmListCell<OrganizationDocReport>{
    /**
     * Object id of the item last shown in this cell. Cells are reused, so it is refreshed on every
     * non-empty updateItem and read by setParam when a count is clicked.
     */
    private int objectId;
    private ResourceBundle dutyBundle;
    private int category;
    /**
     * Read only once, in the constructor, so a cell keeps the layout for the code it was built
     * with even if the cached "dutycode" changes later.
     */
    private String statusCode;
    private VBox implementingAgenciesVBox;
    private Label implementingAgenciesNameLabel;
    private Label statusName1Label;
    private Label statusNumber1Label;
    private Label dashLabel;
    private Label statusName2Label;
    private Label statusNumber2Label;
    
    
    public DutyStatusCellController(ResourceBundle bundle, int _category) {
        this.dutyBundle = bundle;
        this.category = _category;
        
        //Status
        statusCode = ServiceCache.getValue("dutycode");
        
        //Fxml
        implementingAgenciesVBox = this.getView();
        
        //Label
        implementingAgenciesNameLabel = (Label) implementingAgenciesVBox.lookup("#implementingAgenciesNameLabel");
        // These lookups rely on the FXML ids, so they must run here, before updateItem replaces
        // the count labels' ids with statistic codes.
        statusName1Label = (Label) implementingAgenciesVBox.lookup("#statusName1Label");
        statusNumber1Label = (Label) implementingAgenciesVBox.lookup("#statusNumber1Label");
        dashLabel = (Label) implementingAgenciesVBox.lookup("#dashLabel");
        statusName2Label = (Label) implementingAgenciesVBox.lookup("#statusName2Label");
        statusNumber2Label = (Label) implementingAgenciesVBox.lookup("#statusNumber2Label");
        
        //Duty status name
        switch(this.statusCode){
            // Codes 101 and 102 show both pairs, 103 and 105 keep only the first pair, and 104 and
            // 106 keep only the second. Any other code matches no case and leaves the FXML
            // defaults. statusCode must not be null here, since switching on a null String throws
            // NullPointerException.
            case "101":
                statusName1Label.setText(this.dutyBundle.getString("processedontime"));
                statusNumber1Label.getStyleClass().add("count-tong");
                statusName2Label.setText(this.dutyBundle.getString("processedlate"));
                statusNumber2Label.getStyleClass().add("count-trehan");
                break;
            case "102":
                statusName1Label.setText(this.dutyBundle.getString("inprocessontime"));
                statusNumber1Label.getStyleClass().add("count-tong");
                statusName2Label.setText(this.dutyBundle.getString("inprocesslate"));
                statusNumber2Label.getStyleClass().add("count-quahan");
                break;
            case "103":
                statusName1Label.setText(this.dutyBundle.getString("processedontime"));
                statusNumber1Label.getStyleClass().add("count-tong");
                // setVisible(false) alone would leave a gap, so setManaged(false) also removes the
                // dash and second pair from layout.
                dashLabel.setVisible(false);
                dashLabel.setManaged(false);
                statusName2Label.setVisible(false);
                statusName2Label.setManaged(false);
                statusNumber2Label.setVisible(false);
                statusNumber2Label.setManaged(false);
                break;
            case "104":
                statusName2Label.setText(this.dutyBundle.getString("processedlate"));
                statusNumber2Label.getStyleClass().add("count-trehan");
                dashLabel.setVisible(false);
                dashLabel.setManaged(false);
                statusName1Label.setVisible(false);
                statusName1Label.setManaged(false);
                statusNumber1Label.setVisible(false);
                statusNumber1Label.setManaged(false);
                break;
            case "105":
                statusName1Label.setText(this.dutyBundle.getString("inprocessontime"));
                statusNumber1Label.getStyleClass().add("count-tong");
                dashLabel.setVisible(false);
                dashLabel.setManaged(false);
                statusName2Label.setVisible(false);
                statusName2Label.setManaged(false);
                statusNumber2Label.setVisible(false);
                statusNumber2Label.setManaged(false);
                break;
            case "106":
                statusName2Label.setText(this.dutyBundle.getString("inprocesslate"));
                statusNumber2Label.getStyleClass().add("count-quahan");
                dashLabel.setVisible(false);
                dashLabel.setManaged(false);
                statusName1Label.setVisible(false);
                statusName1Label.setManaged(false);
                statusNumber1Label.setVisible(false);
                statusNumber1Label.setManaged(false);
                break;
        }
        
        //Event
        (statusNumber1Label).setOnMouseReleased((MouseEvent e) -> {
            // Consuming the release stops it from reaching the cell and its parents, so the click
            // only triggers this count's navigation.
            e.consume();
            goToStatus1List();
        });
        (statusNumber2Label).setOnMouseReleased((MouseEvent e) -> {
            e.consume();
            goToStatus2List();
        });
        // The cell shows only its graphic, never text.
        this.setText(null);
    }
    
    public void goToStatus1List(){
        // A count of "0" has no list to open, so the click does nothing; any other text goes on to
        // navigate.
        if(!"0".equals(statusNumber1Label.getText())){
            // The id holds the statistic code set by updateItem. For code 103 with processedOnTime
            // 5, the label reads "5" and its id is the processedOnTimeCode value.
            String statisticCode = statusNumber1Label.getId();
            setParam(statisticCode);
            // Parameters are stored before the switch event so the "dutylist" view can read them
            // from ServiceCache.
            HelpSwitchView.prepareEventGoToNext("dutylist");
        }
    }
    
    public void goToStatus2List(){
        if(!"0".equals(statusNumber2Label.getText())){
            String statisticCode = statusNumber2Label.getId();
            setParam(statisticCode);
            HelpSwitchView.prepareEventGoToNext("dutylist");
        }
    }
    
    //Dung chung
    public void setParam(String statisticCode) {
        // Numeric values are stored as strings; for example, category 2 becomes "2".
        String duty = "dutystatus";
        ServiceCache.setKeyValue("dutylistid", duty);
        ServiceCache.setKeyValue("objectId", String.valueOf(objectId));
        ServiceCache.setKeyValue("statisticCode", statisticCode);
        ServiceCache.setKeyValue("category", String.valueOf(category));
    }
    
    public VBox getView() {
        VBox vBox;
        try {
            // On IOException the trace is printed and an empty VBox is returned instead, which
            // holds none of the labels the constructor looks up.
            vBox = FXMLLoader.load(DutyStatusCellController.class.getResource("dutystatuslistcell.fxml"));
        } catch (IOException ex) {
            ex.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }
    
    @Override
    public void updateItem(OrganizationDocReport organizationDocReport, boolean empty) {
        // The superclass call comes first so the cell's item and empty state are set before the
        // graphic is chosen.
        super.updateItem(organizationDocReport, empty);
        
        //Update cell
        if (organizationDocReport != null && !empty) {
            //Luu vao bo nho tam thoi
            this.objectId = organizationDocReport.getObjectId();
            
            //Gan gia tri
            implementingAgenciesNameLabel.setText(organizationDocReport.getName());
            // Each case fills only the labels the constructor left visible, setting both the count
            // text and the statistic code id. Hidden labels keep whatever they held before.
            switch(statusCode){
                case "101":
                    statusNumber1Label.setText(String.valueOf(organizationDocReport.getProcessedOnTime()));
                    statusNumber2Label.setText(String.valueOf(organizationDocReport.getProcessedLate()));
                    statusNumber1Label.setId(String.valueOf(organizationDocReport.getProcessedOnTimeCode()));
                    statusNumber2Label.setId(String.valueOf(organizationDocReport.getProcessedLateCode()));
                    break;
                case "102":
                    statusNumber1Label.setText(String.valueOf(organizationDocReport.getInProcessOnTime()));
                    statusNumber2Label.setText(String.valueOf(organizationDocReport.getInProcessLate()));
                    statusNumber1Label.setId(String.valueOf(organizationDocReport.getInProcessOnTimeCode()));
                    statusNumber2Label.setId(String.valueOf(organizationDocReport.getInProcessLateCode()));
                    break;
                case "103":
                    statusNumber1Label.setText(String.valueOf(organizationDocReport.getProcessedOnTime()));
                    statusNumber1Label.setId(String.valueOf(organizationDocReport.getProcessedOnTimeCode()));
                    break;
                case "104":
                    statusNumber2Label.setText(String.valueOf(organizationDocReport.getProcessedLate()));
                    statusNumber2Label.setId(String.valueOf(organizationDocReport.getProcessedLateCode()));
                    break;
                case "105":
                    statusNumber1Label.setText(String.valueOf(organizationDocReport.getInProcessOnTime()));
                    statusNumber1Label.setId(String.valueOf(organizationDocReport.getInProcessOnTimeCode()));
                    break;
                case "106":
                    statusNumber2Label.setText(String.valueOf(organizationDocReport.getInProcessLate()));
                    statusNumber2Label.setId(String.valueOf(organizationDocReport.getInProcessLateCode()));
                    break;
            }
            
            //Hien thi
            setGraphic(implementingAgenciesVBox);
        } else {
            //Ko hien gi ca
            setGraphic(null);
        }
        
    }
}
