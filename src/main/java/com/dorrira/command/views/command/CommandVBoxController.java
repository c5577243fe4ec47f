/*
 * Builds the view for one organization row by loading commandvbox.fxml, finding its two labels by
 * id and filling them from a CommandOfficalReport. Releasing the mouse on the amount label stores
 * the organization id in ServiceCache and asks HelpSwitchView to switch to "commandlist", unless
 * the label reads "0". The constructor must load the view and look up the labels before it calls
 * updateItem, because updateItem writes to them.
 */
package com.dorrira.command.views.command;

import com.dorrira.command.model.CommandOfficalReport;
import com.dorrira.service.cache.memory.ServiceCache;
import com.dorrira.util.HelpSwitchView;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class CommandVBoxController extends VBox {
    private VBox commandVBox;
    private Label orgNameLabel;
    private Label amountLabel;

    private String orgId;

    public CommandVBoxController(CommandOfficalReport commandOfficalReport) {
        commandVBox = getView();
        // lookup returns null if the loaded view has no node with this id, including the empty
        // VBox that getView falls back to. In that case updateItem throws a NullPointerException.
        orgNameLabel = (Label)commandVBox.lookup("#orgNameLabel");
        amountLabel = (Label)commandVBox.lookup("#amountLabel");
        orgId = commandOfficalReport.getOrgId();
        amountLabel.setOnMouseReleased(event -> {
            // Compares the displayed text: an amount of 0 shows "0" and the release is ignored,
            // while 5 consumes the event and navigates.
            if(!"0".equals(amountLabel.getText())){
                event.consume();
                goToCommandList();
            }
        });
        updateItem(commandOfficalReport);
        getChildren().add(commandVBox);
    }

    public void goToCommandList(){
        // Both cache values are written before the view switch is requested.
        ServiceCache.setKeyValue("statusType", "0");
        ServiceCache.setKeyValue("orgId", orgId);
        HelpSwitchView.prepareEventGoToNext("commandlist");
    }

    public VBox getView(){
        VBox vBox;
        try {
            vBox = (VBox) FXMLLoader.load(CommandVBoxController.class.getResource("commandvbox.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            vBox = new VBox();
        }
        return vBox;
    }

    public void updateItem(CommandOfficalReport commandOfficalReport){
        // Both labels are overwritten, so calling this again with another report replaces the
        // shown values, but orgId keeps the constructor's value.
        orgNameLabel.setText(commandOfficalReport.getOrgName());
        amountLabel.setText(String.valueOf(commandOfficalReport.getAmount()));
    }
}
