/*
 * Serves as a Supplier that returns whatever TaskListController._lambda$createSortPopup$19 yields
 * for the captured controller and View.
 */
package com.dorrira.task.tasklist.views;

import com.gluonhq.charm.glisten.mvc.View;

import java.util.function.Supplier;

final class TaskListController$$Lambda$16 implements Supplier {
    private final TaskListController arg$1;
    private final View arg$2;

    private TaskListController$$Lambda$16(TaskListController taskListController, View view) {
        this.arg$1 = taskListController;
        this.arg$2 = view;
    }

    public static Supplier lambdaFactory$(TaskListController taskListController, View view) {
        return new TaskListController$$Lambda$16(taskListController, view);
    }

    @Override // java.util.function.Supplier
    public Object get() {
        // Nothing is cached: every get() calls the target again with the same controller and View,
        // and returns its result untyped.
        return TaskListController._lambda$createSortPopup$19(this.arg$1, this.arg$2);
    }
}
