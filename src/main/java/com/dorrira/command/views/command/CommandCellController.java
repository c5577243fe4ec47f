/*
 * Renders one CommandOfficalReportList as a list cell by stacking a CommandVBoxController for each
 * CommandOfficalReport into a single VBox. The cell keeps that VBox and shows it as its graphic on
 * every non-empty update.
 */
package com.dorrira.command.views.command;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.command.model.CommandOfficalReport;
import com.dorrira.command.model.CommandOfficalReportList;

import java.util.List;

import javafx.scene.layout.VBox;

public class CommandCellController extends CharmListCell<CommandOfficalReportList> {
    /**
     * One box per cell, refilled on every non-empty update.
     */
    private VBox commandCellVBox = new VBox();

    @Override
    public void updateItem(CommandOfficalReportList commandOfficalReportList, boolean empty) {
        // Runs first so the cell's item and empty state are current before the graphic changes.
        super.updateItem(commandOfficalReportList, empty);
        // For an empty or null item the text and the graphic are reset.
        if (commandOfficalReportList == null || empty) {
            setText(null);
            setGraphic(null);
        } else {
            List<CommandOfficalReport> list = commandOfficalReportList.getList();
            // the cell is reused, so drop entries from the previous update
            commandCellVBox.getChildren().clear();
            // A null list leaves the box empty but still sets it as the graphic, so the cell shows
            // nothing rather than stale rows.
            if(list!=null){
                for(int i=0;i<list.size();i++){
                    // A new controller, and with it a new FXML load, is created for every entry on
                    // every update, in the list's order.
                    CommandVBoxController commandVBoxController = new CommandVBoxController(list.get(i));
                    commandCellVBox.getChildren().add(commandVBoxController);
                }
            }
            setGraphic(commandCellVBox);
        }
    }
}
