/*
 * Listens once for the department list to change, then fills the controller's component box with
 * that list.
 */
package com.dorrira.task.taskhandling.views;

import com.dorrira.task.model.task.FromDepartmentList;

import javafx.collections.ListChangeListener;

class DepartmentListChangeListener implements ListChangeListener<FromDepartmentList> {
    final DirectorateAndDepartmentForwardHandleController controller;

    DepartmentListChangeListener(DirectorateAndDepartmentForwardHandleController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(
            ListChangeListener.Change<? extends FromDepartmentList> change) {
        // An empty list leaves the box's items as they were.
        if (!change.getList().isEmpty()) {
            controller.getComponentBox().setItems(change.getList());
        }
        // Runs whether or not the list was empty, so if the controller's getter returns this
        // instance, the listener is detached after its first change.
        this.controller.getListDepartmentProperty()
                .removeListener(controller.getDepartmentListChangeListener());
    }
}
