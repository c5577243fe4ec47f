/*
 * Works as a Consumer that receives an AudioRecordingService and hands it, with the captured
 * controller, to the static _lambda$startRecordAudioAttach$24.
 */
package com.dorrira.task.taskhandling.views.immediateassignment;

import com.gluonhq.charm.down.plugins.AudioRecordingService;

import java.util.function.Consumer;

final class ImmediateAssignmentController$$Lambda$14 implements Consumer {
    private final ImmediateAssignmentController controller;

    private ImmediateAssignmentController$$Lambda$14(ImmediateAssignmentController immediateAssignmentController) {
        this.controller = immediateAssignmentController;
    }

    public static Consumer lambdaFactory$(ImmediateAssignmentController immediateAssignmentController) {
        return new ImmediateAssignmentController$$Lambda$14(immediateAssignmentController);
    }

    /**
     * The raw Consumer accepts any Object. Anything other than an AudioRecordingService fails at
     * the cast with ClassCastException before the controller method runs.
     */
    public void accept(Object service) {
        ImmediateAssignmentController._lambda$startRecordAudioAttach$24(this.controller, (AudioRecordingService) service);
    }
}
