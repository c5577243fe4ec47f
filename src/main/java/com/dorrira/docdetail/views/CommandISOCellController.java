/*
 * Shows one command entry as a small view loaded from command-iso-cell.fxml, with three labels for
 * the author's full name, a bracketed formatted date and the content. As a list cell, the
 * constructor loads one view and updateItem refills its labels for each item.
 * createCellDataForVBox instead loads a fresh view on every call, fills it from a FindCommand or a
 * CommandDetail, and appends it to a caller's VBox. It also replaces the cell's stored view and
 * label references.
 */
package com.dorrira.docdetail.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.command.model.CommandDetail;
import com.dorrira.command.model.FindCommand;
import com.dorrira.docotherinfo.views.OtherInfoFeedbackCellController;
import com.dorrira.util.date.DateUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public class CommandISOCellController extends CharmListCell<FindCommand> {

    private static final Logger LOGGER = Logger.getLogger(OtherInfoFeedbackCellController.class.getName());

    /**
     * The view this object currently fills; the three label fields below always point into it and
     * are reassigned together whenever it is reloaded.
     */
    private VBox commandVBox;
    private Label userCommandLabel;
    private Label timeCommandLabel;
    private Label contentCommandLabel;

    /**
     * The FXML must define nodes with these three ids; on the empty fallback view from getView,
     * lookup finds nothing and the fields stay null.
     */
    public CommandISOCellController () {
        this.commandVBox = this.getView();
        this.userCommandLabel = (Label) this.commandVBox.lookup("#userCommandLabel");
        this.timeCommandLabel = (Label) this.commandVBox.lookup("#timeCommandLabel");
        this.contentCommandLabel = (Label) this.commandVBox.lookup("#contentCommandLabel");
    }

    /**
     * Loads a new VBox each call, with the resource resolved relative to this class's package; on
     * IOException it returns an empty VBox, so callers never receive null.
     */
    private VBox getView() {
        VBox cellView;
        try {
            cellView = (VBox) FXMLLoader.load(CommandISOCellController.class.getResource("command-iso-cell"
                    + ".fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            LOGGER.log(Level.FINE, "Not found file command-iso-cell.fxml");
            cellView = new VBox();
        }

        return cellView;
    }

    @Override
    public void updateItem(FindCommand item, boolean empty) {
        // Calling super first lets the base cell record the item and empty state before the
        // graphic is chosen.
        super.updateItem(item, empty);
        // A null item clears the graphic so a reused cell does not keep showing an earlier entry.
        if (item != null) {
            setDataForItem(item);
            setGraphic(commandVBox);
        } else {
            setGraphic(null);
        }
    }

    private void setDataForItem(FindCommand item) {
        this.userCommandLabel.setText(item.getFullName());
        // If the date formatter returns the text s, the label reads " - [s]".
        this.timeCommandLabel.setText(" - [" + DateUtils.covertDateLongString(item.getDate()) + "]");
        this.contentCommandLabel.setText(item.getContent());
    }

    /**
     * Loading a fresh view per call lets several items be appended to the same container as
     * separate nodes; a later updateItem would then fill this newest view.
     */
    public void createCellDataForVBox(FindCommand item, VBox commandDataVBox) {
        this.commandVBox = this.getView();
        this.userCommandLabel = (Label) this.commandVBox.lookup("#userCommandLabel");
        this.timeCommandLabel = (Label) this.commandVBox.lookup("#timeCommandLabel");
        this.contentCommandLabel = (Label) this.commandVBox.lookup("#contentCommandLabel");
        setDataForItem(item);
        commandDataVBox.getChildren().add(this.commandVBox);
    }

    /**
     * Fills the labels inline because setDataForItem accepts only a FindCommand; the text format
     * matches it.
     */
    public void createCellDataForVBox(CommandDetail item, VBox commandDataVBox) {
        this.commandVBox = this.getView();
        this.userCommandLabel = (Label) this.commandVBox.lookup("#userCommandLabel");
        this.timeCommandLabel = (Label) this.commandVBox.lookup("#timeCommandLabel");
        this.contentCommandLabel = (Label) this.commandVBox.lookup("#contentCommandLabel");
        this.userCommandLabel.setText(item.getFullName());
        this.timeCommandLabel.setText(" - [" + DateUtils.covertDateLongString(item.getDate()) + "]");
        this.contentCommandLabel.setText(item.getContent());
        commandDataVBox.getChildren().add(this.commandVBox);
    }
}
