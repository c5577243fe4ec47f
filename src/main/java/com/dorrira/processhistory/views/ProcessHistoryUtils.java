/*
 * Builds JavaFX tree hierarchies from history data. createTreeView walks each HistoryData's own
 * children recursively, so the tree mirrors the whole nested structure. createTreeViewJobCycle
 * adds only one level of JobCycle leaves under the root. Both append to the root's existing
 * children and expand the root only when the given list has entries.
 */
package com.dorrira.processhistory.views;

import com.dorrira.history.model.HistoryData;
import com.dorrira.job.model.JobCycle;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

public class ProcessHistoryUtils {
	/**
	 * create tree view process
	 * 
	 * @param root {@link TreeItem<HistoryData>}
	 * @param taskHistories taskHistory
	 */
	public static void createTreeView(TreeItem<HistoryData> root,
			List<HistoryData> taskHistories) {

		// Items are appended, never cleared, so calling this twice on the same root duplicates
		// every branch.
		final ObservableList<TreeItem<HistoryData>> children = root.getChildren();
		if (taskHistories != null && !taskHistories.isEmpty()) {
			root.setExpanded(true);

			for (HistoryData taskDataHistory : taskHistories) {
				TreeItem<HistoryData> taskHistoryTreeItem = new TreeItem<HistoryData>(
						taskDataHistory);
				children.add(taskHistoryTreeItem);
				// A null or empty child list ends the recursion here, leaving that item as a
				// collapsed leaf.
				createTreeView(taskHistoryTreeItem, taskDataHistory.getChildren());
			}
		}
	}
	/**
	 * create tree view process
	 * 
	 * @param root {@link TreeItem<JobCycle>}
	 * @param jobCycleDataHistories jobCycle
	 */
	public static void createTreeViewJobCycle(TreeItem<JobCycle> root, List<JobCycle> jobCycleDataHistories) {

		final ObservableList<TreeItem<JobCycle>> children = root.getChildren();
		if (jobCycleDataHistories != null && !jobCycleDataHistories.isEmpty()) {
			root.setExpanded(true);

			for (JobCycle jobCycle : jobCycleDataHistories) {
				TreeItem<JobCycle> taskHistoryTreeItem = new TreeItem<JobCycle>(
						jobCycle);
				// There is no recursion here, so every JobCycle becomes a leaf directly under the
				// root.
				children.add(taskHistoryTreeItem);
			}
		}
	}
}
