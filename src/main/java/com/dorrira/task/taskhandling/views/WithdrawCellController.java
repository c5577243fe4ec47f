/*
 * List cell for picking tasks to withdraw. Each cell loads withdrawcell.fxml once, looks up its
 * name, job title and checkbox nodes, and for each non-empty item fills them from a WithdrawTask
 * and wires mouse-release handlers. The cell shares the WithdrawController's mapProcess, keyed by
 * job id, as the record of chosen tasks. Adding and removing both write the map back with
 * setMapProcess, then call checkAllReceiver or uncheckAllReceiver so the controller can update its
 * choose-all state.
 */
package com.dorrira.task.taskhandling.views;

import com.gluonhq.charm.glisten.control.CharmListCell;
import com.dorrira.task.model.task.WithdrawTask;
import com.dorrira.util.ComponentUtils;

import java.io.IOException;
import java.util.Map;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

public class WithdrawCellController extends CharmListCell<WithdrawTask> {
    private CheckBox chooseReceiverCheckBox;
    private Label personJobTitleLabel;
    private Label personNameLabel;
    private WithdrawController withdrawController;
    private VBox userWithdrawVBox;

    public WithdrawCellController(WithdrawController withdrawController) {
        this.withdrawController = withdrawController;
        // Loaded in the constructor, so one VBox is reused for every item this cell shows; the
        // lookups below rely on ids in that FXML.
        this.userWithdrawVBox = getView();
        this.personNameLabel = (Label) this.userWithdrawVBox.lookup("#personNameLabel");
        this.personJobTitleLabel = (Label) this.userWithdrawVBox.lookup("#personJobTitleLabel");
        this.chooseReceiverCheckBox = (CheckBox) this.userWithdrawVBox.lookup("#chooseReceiverCheckBox");
        setText(null);
    }

    private VBox getView() {
        VBox box = null;
        try {
            // Resolved next to TaskHandlingListController, a class in this same package.
            box = (VBox) FXMLLoader.load(TaskHandlingListController.class.getResource("withdrawcell.fxml"));
        } catch (IOException e) {
            e.printStackTrace();
            // After a load failure an empty VBox is used, so the lookups find no node and leave
            // the three fields null.
            box = new VBox();
        }
        return box;
    }

    public void updateItem(WithdrawTask item, boolean empty) {
        super.updateItem(item, empty);
        // A null or empty row drops its graphic, so a recycled cell shows nothing.
        if (item == null || empty) {
            setGraphic(null);
            return;
        }
        Map<Long, WithdrawTask> mapProcess = this.withdrawController.getMapProcess();
        this.personNameLabel.setText(item.getProcesser());
        this.personJobTitleLabel.setText(item.getOrganizationName());
        this.chooseReceiverCheckBox.setSelected(item.isSelect());
        // A single withdrawable task is always selected and the choose-all box is locked
        if (this.withdrawController.getWithdrawTaskListFirst().size() == 1) {
            this.withdrawController.getWithdrawTaskListFirst().get(0).setIsSelect(true);
            // The single item is also put in mapProcess under its job id, so it counts as chosen
            // without a click; the put replaces any entry with that id.
            mapProcess.put(Long.valueOf(item.getJobId()), item);
            this.withdrawController.setMapProcess(mapProcess);
            this.withdrawController.checkAllReceiver();
            this.withdrawController.getChooseAllCheckBox().setDisable(true);
        }
        // Each redraw re-syncs the checkbox with item.isSelect and updates the controller: a
        // selected item calls checkAllReceiver, an unselected one uncheckAllReceiver.
        if (item.isSelect()) {
            this.chooseReceiverCheckBox.setSelected(true);
            this.withdrawController.checkAllReceiver();
        } else {
            this.chooseReceiverCheckBox.setSelected(false);
            this.withdrawController.uncheckAllReceiver();
        }
        // Handlers are replaced on each update and receive the current item and map, so clicks act
        // on the task this cell shows now.
        this.chooseReceiverCheckBox.setOnMouseReleased(WithdrawCellCheckBoxHandler.create(this, mapProcess, item));
        this.personNameLabel.setOnMouseReleased(WithdrawCellNameLabelHandler.create(this, mapProcess, item));
        this.personJobTitleLabel.setOnMouseReleased(WithdrawCellJobTitleLabelHandler.create(this, mapProcess, item));
        this.userWithdrawVBox.setOnMouseReleased(WithdrawCellRowHandler.create(this));
        setGraphic(this.userWithdrawVBox);
    }

    // The checkbox has already toggled itself; sync the selection map with its state
    static void onCheckBoxReleased(WithdrawCellController cell, Map mapProcess, WithdrawTask item, MouseEvent e) {
        // Consumed so the release does not bubble up to the row handler on userWithdrawVBox.
        e.consume();
        if (cell.chooseReceiverCheckBox.isSelected()) {
            cell.addReceiverAction(mapProcess, item);
        } else {
            cell.removeReceiverAction(mapProcess, item);
        }
    }

    // Clicking the name label toggles the checkbox
    static void onPersonNameReleased(WithdrawCellController cell, Map mapProcess, WithdrawTask item, MouseEvent e) {
        e.consume();
        if (!cell.chooseReceiverCheckBox.isSelected()) {
            cell.chooseReceiverCheckBox.setSelected(true);
            cell.addReceiverAction(mapProcess, item);
        } else {
            cell.chooseReceiverCheckBox.setSelected(false);
            cell.removeReceiverAction(mapProcess, item);
        }
    }

    // Clicking the job title label toggles the checkbox
    static void onPersonJobTitleReleased(WithdrawCellController cell, Map mapProcess, WithdrawTask item, MouseEvent e) {
        e.consume();
        if (!cell.chooseReceiverCheckBox.isSelected()) {
            cell.chooseReceiverCheckBox.setSelected(true);
            cell.addReceiverAction(mapProcess, item);
        } else {
            cell.chooseReceiverCheckBox.setSelected(false);
            cell.removeReceiverAction(mapProcess, item);
        }
    }

    /**
     * A release on the row outside the three controls only calls ComponentUtils.hiddenKeyboard
     * with the row.
     */
    static void onRowReleased(WithdrawCellController cell, MouseEvent e) {
        e.consume();
        ComponentUtils.hiddenKeyboard(cell.userWithdrawVBox);
    }

    private void addReceiverAction(Map<Long, WithdrawTask> mapProcess, WithdrawTask item) {
        // Keyed by job id, so choosing the same job twice leaves one entry.
        mapProcess.put(Long.valueOf(item.getJobId()), item);
        this.withdrawController.setMapProcess(mapProcess);
        this.withdrawController.checkAllReceiver();
    }

    private void removeReceiverAction(Map<Long, WithdrawTask> mapProcess, WithdrawTask item) {
        // Removing an absent id leaves the map unchanged, but uncheckAllReceiver still runs.
        mapProcess.remove(Long.valueOf(item.getJobId()));
        this.withdrawController.setMapProcess(mapProcess);
        this.withdrawController.uncheckAllReceiver();
    }
}
