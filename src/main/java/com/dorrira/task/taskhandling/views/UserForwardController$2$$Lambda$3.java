/*
 * Runnable bound to a UserForwardController$2 whose run passes it to _lambda$onChanged$2; it is
 * queued through Platform.runLater there.
 */
package com.dorrira.task.taskhandling.views;

final /* synthetic */ class UserForwardController$2$$Lambda$3 implements Runnable {
    private final UserForwardController$2 arg$1;

    private UserForwardController$2$$Lambda$3(UserForwardController$2 listener) {
        this.arg$1 = listener;
    }

    public static Runnable lambdaFactory$(UserForwardController$2 listener) {
        return new UserForwardController$2$$Lambda$3(listener);
    }

    public void run() {
        UserForwardController$2._lambda$onChanged$2(this.arg$1);
    }
}
