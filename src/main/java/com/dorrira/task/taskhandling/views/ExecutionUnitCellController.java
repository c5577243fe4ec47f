package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.duty.model.ExecutionUnit;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;

/**
 * List cell that shows one ExecutionUnit as a checkbox, preselected when its name appears in the
 * given list.
 */
public class ExecutionUnitCellController extends CharmListCell<ExecutionUnit> {

    /** Units already given their preselection; later updates of their rows keep the user's choice. */
    private static final Set<ExecutionUnit> PRESELECTED = Collections.newSetFromMap(new WeakHashMap<>());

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

            // Preselect the checkbox when the item's name is among the given execution units, the
            // first time the item is shown only
            if (executionUnits.length > 0 && PRESELECTED.add(item)) {
                // Stops at the first match, so the checkbox is selected if any entry matches. With
                // an empty list, or on a later update, the checkbox follows the item's choose flag.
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
