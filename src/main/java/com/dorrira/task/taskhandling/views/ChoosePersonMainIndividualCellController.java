/*
 * A JavaFX list cell that shows one ReceiverUser as a row with a checkbox, a name and a job title,
 * and keeps the receiver's chosen state in step with a ChoosePersonDirectorateController. The
 * constructor builds one grid pane, and the cell reuses it for every item it displays. updateItem
 * fills in the labels and replaces the mouse handlers so they act on the current item. A click
 * toggles the receiver in the controller's checked list, may pick a main receiver, then calls
 * update() and checkButtonCBAll() in that order.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.task.model.task.ReceiverUser;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

public class ChoosePersonMainIndividualCellController extends CharmListCell<ReceiverUser> {

    private MainIndividualListCellBase chooseIndividualGridPane;
    private Label individualNameLabel;
    private Label individualJobTitleLabel;

    private CheckBox chooseIndividualCheckbox;

    /**
     * The owner of the shared checked-receiver list that every handler in this cell reads and
     * changes.
     */
    private ChoosePersonDirectorateController directorateController;

    public ChoosePersonMainIndividualCellController(ChoosePersonDirectorateController directorateController) {
        chooseIndividualGridPane = new MainIndividualListCellBase();
        individualNameLabel = chooseIndividualGridPane.getIndividualNameLabel();
        individualJobTitleLabel = chooseIndividualGridPane.getIndividualJobTitleLabel();
        chooseIndividualCheckbox = chooseIndividualGridPane.getChooseIndividualCheckbox();
        this.directorateController = directorateController;
    }

    /**
     * Loads the row layout from mainindividuallistcell.fxml, found relative to
     * TaskHandlingListController. If loading fails, it prints the stack trace and returns an empty
     * GridPane, so the result is never null.
     */
    private GridPane getView() {
        GridPane gridPane;
        URL modelViewFxml = TaskHandlingListController.class.getResource("mainindividuallistcell.fxml");

        try {
            gridPane = FXMLLoader.load(modelViewFxml);
        } catch (IOException e) {
            e.printStackTrace();
            gridPane = new GridPane();
        }

        return gridPane;
    }

    @Override
    public void updateItem(ReceiverUser value, boolean empty) {
        // The base call runs first, so the cell's item and empty state are set before the graphic
        // is chosen.
        super.updateItem(value, empty);

        if (value != null && !empty) {

            // Cells are recycled across items, so the checkbox must be reset from the model each
            // time.
            chooseIndividualCheckbox.setSelected(value.isDefaultChoose());

            // setOnMouseReleased replaces any earlier handler, so a recycled cell never acts on
            // its previous receiver. Unchecking also clears the main flag, so a receiver dropped
            // from the checked list cannot stay main.
            chooseIndividualCheckbox.setOnMouseReleased(mouseEvent -> {
                mouseEvent.consume();
                if (chooseIndividualCheckbox.isSelected()) {
                    value.setDefaultChoose(true);
                    directorateController.addReceiverToObsDefaultReceiverChecked(value);
                } else {
                    value.setDefaultChoose(false);
                    value.setIsMainCheck(false);
                    directorateController.removeReceiverFromObsDefaultReceiverChecked(value);
                }
                setMainReceiverWhenChooseOneDepartment();
                directorateController.update();
                directorateController.checkButtonCBAll();
            });
            // Clicking a label flips the checkbox in code and then runs the same steps as the
            // checkbox handler, so the whole row acts as one toggle.
            individualNameLabel.setOnMouseReleased(mouseEvent -> {
                mouseEvent.consume();
                if (!chooseIndividualCheckbox.isSelected()) {
                    chooseIndividualCheckbox.setSelected(true);
                    value.setDefaultChoose(true);
                    directorateController.addReceiverToObsDefaultReceiverChecked(value);
                } else {
                    chooseIndividualCheckbox.setSelected(false);
                    value.setDefaultChoose(false);
                    value.setIsMainCheck(false);
                    directorateController.removeReceiverFromObsDefaultReceiverChecked(value);
                }
                setMainReceiverWhenChooseOneDepartment();
                directorateController.update();
                directorateController.checkButtonCBAll();
            });

            individualJobTitleLabel.setOnMouseReleased(mouseEvent -> {
                mouseEvent.consume();
                if (!chooseIndividualCheckbox.isSelected()) {
                    chooseIndividualCheckbox.setSelected(true);
                    value.setDefaultChoose(true);
                    directorateController.addReceiverToObsDefaultReceiverChecked(value);
                } else {
                    chooseIndividualCheckbox.setSelected(false);
                    value.setDefaultChoose(false);
                    value.setIsMainCheck(false);
                    directorateController.removeReceiverFromObsDefaultReceiverChecked(value);
                }
                setMainReceiverWhenChooseOneDepartment();
                directorateController.update();
                directorateController.checkButtonCBAll();
            });

            // String.valueOf shows a null name as the text "null" instead of throwing.
            individualNameLabel.setText(String.valueOf(value.getReceiverName()));
            individualJobTitleLabel.setText(String.valueOf(value.getRoleName()));

            // A release elsewhere on the row only hides the on-screen keyboard. Consuming the
            // event stops it from going further.
            chooseIndividualGridPane.setOnMouseReleased(event -> {
                event.consume();
                ComponentUtils.hiddenKeyboard(chooseIndividualGridPane);
            });

            setGraphic(chooseIndividualGridPane);
        } else {
            // Empty cells drop their graphic, so a reused cell does not keep showing an old row.
            setGraphic(null);
        }
    }

    // With a single department, the first checked receiver becomes the main one
    private void setMainReceiverWhenChooseOneDepartment() {
        // This runs only when no department main is set yet. For example, with one department,
        // checked list [A, B] and checkDepartmentMain() false, A is marked main.
        if (directorateController.getListDepartment() == 1 && !directorateController.getObsDefaultReceiverChecked().isEmpty() && !directorateController.checkDepartmentMain()) {
            directorateController.getObsDefaultReceiverChecked().get(0).setIsMainCheck(true);
        }
    }

}
