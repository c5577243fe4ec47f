/*
 * Passes an AudioRecordingService straight to the static _lambda$stopRecordAudioAttach$25. No
 * controller is needed, so one shared instance is used.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.AudioRecordingService;

import java.util.function.Consumer;

final class ImmediateAssignmentController$$Lambda$15 implements Consumer {
    private static final ImmediateAssignmentController$$Lambda$15 instance = new ImmediateAssignmentController$$Lambda$15();

    private ImmediateAssignmentController$$Lambda$15() {
    }

    /**
     * Always returns the single instance created at class load, since the consumer carries no
     * per-call state.
     */
    public static Consumer lambdaFactory$() {
        return instance;
    }

    public void accept(Object service) {
        ImmediateAssignmentController._lambda$stopRecordAudioAttach$25((AudioRecordingService) service);
    }
}
