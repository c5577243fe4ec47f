/*
 * Watches a list and, on each change, calls the static _lambda$null$23 with the captured
 * controller, the AudioRecordingService fixed at construction and the change.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.AudioRecordingService;

import javafx.collections.ListChangeListener;

final class ImmediateAssignmentController$$Lambda$30 implements ListChangeListener {
    private final ImmediateAssignmentController controller;
    /**
     * Kept so the controller method works with the same service instance for every list change
     * this listener reports.
     */
    private final AudioRecordingService audioRecordingService;

    private ImmediateAssignmentController$$Lambda$30(ImmediateAssignmentController immediateAssignmentController, AudioRecordingService audioRecordingService) {
        this.controller = immediateAssignmentController;
        this.audioRecordingService = audioRecordingService;
    }

    public static ListChangeListener lambdaFactory$(ImmediateAssignmentController immediateAssignmentController, AudioRecordingService audioRecordingService) {
        return new ImmediateAssignmentController$$Lambda$30(immediateAssignmentController, audioRecordingService);
    }

    /**
     * A JavaFX Change is a cursor that must be advanced with next() before it is read. It is
     * passed on unread, so the controller method must step through it.
     */
    public void onChanged(Change change) {
        ImmediateAssignmentController._lambda$null$23(this.controller, this.audioRecordingService, change);
    }
}
