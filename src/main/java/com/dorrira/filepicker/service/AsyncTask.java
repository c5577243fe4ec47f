package com.dorrira.filepicker.service;

import javafx.application.Platform;

/**
 * Runs a job off the FX thread: execute calls onPreExecute on the calling thread, then
 * doInBackground on a new daemon thread, and hands its result to onPostExecute on the FX thread.
 * progressCallback is the hook for progress values; no caller reports progress yet.
 *
 * @param <Params> type of the values passed to execute
 * @param <Progress> type of the progress values
 * @param <Result> type of the background result
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public abstract void onPreExecute();

    public abstract Result doInBackground(Params... params);

    public abstract void onPostExecute(Result result);

    public abstract void progressCallback(Progress... params);

    /**
     * Returns at once; the background job and onPostExecute run later.
     */
    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        Thread thread = new Thread(() -> {
            final Result result = doInBackground(params);
            Platform.runLater(() -> onPostExecute(result));
        });
        thread.setDaemon(true);
        thread.start();
    }
}
