package com.dorrira.task.taskdetail.views;

import com.airhacks.afterburner.views.FXMLView;

/**
 * Hiển chi tiết một task
 */
public class TaskDetailView extends FXMLView {
}
