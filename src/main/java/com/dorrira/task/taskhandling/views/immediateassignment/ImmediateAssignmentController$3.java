/*
 * Reacts once to an organizations list change: when the list has entries and the controller's
 * organizations field is set, it adds the first entry's data to the department items and rebuilds
 * the receiving box, then hides progress and detaches.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.dorrira.modelorganization.model.Organizations;

import javafx.collections.ListChangeListener;

class OrganizationListener implements ListChangeListener<Organizations> {
    final ImmediateAssignmentController controller;

    OrganizationListener(ImmediateAssignmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(ListChangeListener.Change<? extends Organizations> change) {
        if (!change.getList().isEmpty()) {
           
                Organizations currentOrganization = change.getList().get(0);
                // When organizations is null the data is skipped, but the progress is still hidden
                // and the listener still detached below.
                if (controller.organizations != null) {
                    controller.getDepartmentItems().addAll(currentOrganization.getData());
                    controller.createListDepartmentReceiveVBox(controller.getDepartmentItems());
                }
        }
        // The progress is hidden on every path, whether the list was empty or not.
        controller.getOrganizationProgress().hidden();
        controller.listOrganizations.removeListener(controller.getOrganizationsListener());
    }

}
