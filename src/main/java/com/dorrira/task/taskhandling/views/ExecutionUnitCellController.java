package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.duty.model.ExecutionUnit;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;

/**
 * List cell that shows one ExecutionUnit as a checkbox, preselected when its name appears in the
 * given list.
 */
public class ExecutionUnitCellController extends CharmListCell<ExecutionUnit> {

    private String[] executionUnits = new String[0];
    private VBox executionUnitCellVBox;

    private CheckBox executionUnitCheckbox;


    public ExecutionUnitCellController(String[] executionUnits) {
        this.executionUnitCellVBox = getView();

        this.executionUnitCheckbox = (CheckBox) executionUnitCellVBox.lookup("#executionUnitCheckbox");

        this.executionUnits = executionUnits;
    }

    private VBox getView() {
        VBox view;
        try {
            view = FXMLLoader.load(ExecutionUnitCellController.class.getResource("executionunitcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();

            // Fall back to an empty VBox so the cell still has a graphic when the FXML cannot be
            // read.
            view = new VBox();
        }

        return view;
    }

    @Override
    public void updateItem(ExecutionUnit item, boolean empty) {
        super.updateItem(item, empty);

        // Null or empty cells get no graphic, so reused cells show nothing.
        if (item != null && !empty) {
            executionUnitCellVBox.setOnMouseReleased(mouseEvent -> {
                // Consumed so the release does not also reach the list behind the cell.
                mouseEvent.consume();

                ComponentUtils.hiddenKeyboard(executionUnitCellVBox);
            });

            executionUnitCheckbox.setOnMouseReleased(mouseEvent -> {
                mouseEvent.consume();

                item.setChoose(executionUnitCheckbox.isSelected());
            });

            // Preselect the checkbox when the item's name is among the given execution units
            if (executionUnits.length > 0) {
                // Stops at the first match, so the checkbox is selected if any entry matches. With
                // an empty list, the checkbox follows the item's choose flag.
                for (int i = 0; i < executionUnits.length; i++) {
                    // Trimmed so entries like " A" still match a name "A".
                    String executionUnit = executionUnits[i].trim();

                    if (executionUnit.equals(item.getName())) {
                        executionUnitCheckbox.setSelected(true);
                    } else {
                        executionUnitCheckbox.setSelected(false);
                    }

                    item.setChoose(executionUnitCheckbox.isSelected());

                    if (executionUnitCheckbox.isSelected()) {
                        break;
                    }
                }
            } else {
                executionUnitCheckbox.setSelected(item.isChoose());
            }

            executionUnitCheckbox.setText(item.getName());

            setGraphic(executionUnitCellVBox);
        } else {
            setGraphic(null);
        }
    }
}
