/*
 * Works as a Runnable that calls TaskListController._lambda$null$20 with a controller and an int,
 * both captured at creation.
 */
package com.dorrira.task.tasklist.views;

final class TaskListController$$Lambda$27 implements Runnable {
    private final TaskListController arg$1;
    private final int arg$2;

    private TaskListController$$Lambda$27(TaskListController taskListController, int i) {
        this.arg$1 = taskListController;
        // The int is copied in when the object is built, so later changes to the source variable
        // do not affect run().
        this.arg$2 = i;
    }

    public static Runnable lambdaFactory$(TaskListController taskListController, int i) {
        return new TaskListController$$Lambda$27(taskListController, i);
    }

    @Override // java.lang.Runnable
    public void run() {
        TaskListController._lambda$null$20(this.arg$1, this.arg$2);
    }
}
