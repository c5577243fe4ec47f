/*
 * Defers a blocking showAndWait of the controller's current alert, reached through the bound
 * result listener, until the FX thread runs it.
 */
package com.dorrira.task.taskhandling.views;

final class ShowAndWaitRunnable implements Runnable {
    private final ResultListChangeListener listener;

    private ShowAndWaitRunnable(ResultListChangeListener listener) {
        this.listener = listener;
    }

    public static Runnable create(ResultListChangeListener listener) {
        return new ShowAndWaitRunnable(listener);
    }

    @Override
    public void run() {
        // The alert is looked up when this runs, so it shows whichever alert the controller holds
        // at that point.
        ResultListChangeListener.onShowAndWait(listener);
    }

}
