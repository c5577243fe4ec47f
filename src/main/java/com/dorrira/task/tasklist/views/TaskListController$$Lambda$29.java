/*
 * Works as a Runnable that calls TaskListController._lambda$null$10 with a controller and eleven
 * values fixed at creation: eight longs, two Strings and a boolean.
 */
package com.dorrira.task.tasklist.views;

final class TaskListController$$Lambda$29 implements Runnable {
    /**
     * Fields are declared in name order (arg$10 before arg$2), but they are assigned and forwarded
     * in numeric order arg$1 to arg$12.
     */
    private final TaskListController arg$1;
    private final long arg$10;
    private final long arg$11;
    private final long arg$12;
    private final long arg$2;
    private final String arg$3;
    private final String arg$4;
    private final boolean arg$5;
    private final long arg$6;
    private final long arg$7;
    private final long arg$8;
    private final long arg$9;

    private TaskListController$$Lambda$29(TaskListController taskListController, long j, String str, String str2, boolean z, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        this.arg$1 = taskListController;
        this.arg$2 = j;
        this.arg$3 = str;
        this.arg$4 = str2;
        this.arg$5 = z;
        this.arg$6 = j2;
        this.arg$7 = j3;
        this.arg$8 = j4;
        this.arg$9 = j5;
        this.arg$10 = j6;
        this.arg$11 = j7;
        this.arg$12 = j8;
    }

    public static Runnable lambdaFactory$(TaskListController taskListController, long j, String str, String str2, boolean z, long j2, long j3, long j4, long j5, long j6, long j7, long j8) {
        return new TaskListController$$Lambda$29(taskListController, j, str, str2, z, j2, j3, j4, j5, j6, j7, j8);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Example: lambdaFactory$(c, 1, "a", "b", false, 2, 3, 4, 5, 6, 7, 8) runs the target with
        // exactly those twelve arguments in that order. Running it twice repeats the same call.
        TaskListController._lambda$null$10(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12);
    }
}
