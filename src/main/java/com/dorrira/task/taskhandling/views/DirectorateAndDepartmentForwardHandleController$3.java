/*
 * Waits for the change-handle rows to arrive, then has the controller build them into its
 * change-handle VBox with the given toggle group.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.ChangeHandleRow;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.ToggleGroup;

class ChangeHandleListChangeListener  implements ListChangeListener<ChangeHandleRow> {
    final DirectorateAndDepartmentForwardHandleController controller;
    final ToggleGroup toggleGroup;
    /**
     * The list this listener is registered on, kept so the listener can detach from it directly.
     */
    final ObservableList listChangeHandle;
    ChangeHandleListChangeListener(DirectorateAndDepartmentForwardHandleController controller,
            ToggleGroup toggleGroup, ObservableList listChangeHandle) {
        this.controller = controller;
        this.toggleGroup = toggleGroup;
        this.listChangeHandle = listChangeHandle;
    }

    @Override
    public void onChanged(
            ListChangeListener.Change<? extends ChangeHandleRow> change) {
        // Unlike the department and expiration listeners, nothing is removed on an empty list, so
        // the listener stays registered until a change brings rows.
        if (!change.getList().isEmpty()) {
            controller.initChangeHandle(
                    controller
                            .getVboxChangeHandle(),
                    (ObservableList<ChangeHandleRow>) change.getList(),
                    toggleGroup);
            // Called only after the rows are built, so later changes do not rebuild the VBox,
            // provided the getter returns this instance.
            listChangeHandle.removeListener(
                    controller.getListChangeHandleChangeListener());
        }
    }
    
}
