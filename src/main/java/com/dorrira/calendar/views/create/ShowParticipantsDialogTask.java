/*
 * Packages a call to the static showParticipantsDialog, for the controller given to create, as a
 * Runnable so whoever receives it can run it later.
 */
package com.dorrira.calendar.views.create;

final class ShowParticipantsDialogTask implements Runnable {
    private final CalendarCreateController_CucThue controller;

    private ShowParticipantsDialogTask(final CalendarCreateController_CucThue controller) {
        this.controller = controller;
    }

    public static Runnable create(final CalendarCreateController_CucThue controller) {
        return new ShowParticipantsDialogTask(controller);
    }

    @Override
    public void run() {
        CalendarCreateController_CucThue.showParticipantsDialog(controller);
    }
}
