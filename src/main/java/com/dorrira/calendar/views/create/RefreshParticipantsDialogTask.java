/*
 * Wraps the static refreshParticipantsDialog as a Runnable so it can be queued or run later; the
 * controller it refreshes is fixed when create is called.
 */
package com.dorrira.calendar.views.create;

final class RefreshParticipantsDialogTask implements Runnable {
    private final CalendarCreateController_CucThue controller;

    private RefreshParticipantsDialogTask(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Runnable create(final CalendarCreateController_CucThue controller) {
        return new RefreshParticipantsDialogTask(controller);
    }

    @Override
    public void run() {
        CalendarCreateController_CucThue.refreshParticipantsDialog(controller);
    }
}
