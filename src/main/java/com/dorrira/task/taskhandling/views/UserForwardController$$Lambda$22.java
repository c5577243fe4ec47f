package com.dorrira.task.taskhandling.views;

import com.dorrira.filepicker.model.AttachFile;

/**
 * Packages a controller and an AttachFile array as a Runnable. When run, it calls
 * UserForwardController._lambda$uploadFiles$32 with both.
 */
final class UserForwardController$$Lambda$22 implements Runnable {
    private final UserForwardController controller;
    /**
     * The array reference is stored, not copied, so the target method sees any change made to the
     * elements before run executes.
     */
    private final AttachFile[] files;

    private UserForwardController$$Lambda$22(UserForwardController userForwardController, AttachFile[] files) {
        this.controller = userForwardController;
        this.files = files;
    }

    public static Runnable lambdaFactory$(UserForwardController userForwardController, AttachFile[] files) {
        return new UserForwardController$$Lambda$22(userForwardController, files);
    }

    @Override
    public void run() {
        UserForwardController._lambda$uploadFiles$32(this.controller, this.files);
    }
}
