/*
 * Pairs a list of Task objects with an int count that is set on its own. Nothing ties count to the
 * list's size, and jobs stays null after the no-argument constructor.
 */
package com.dorrira.task.model.task;

import java.util.List;

public class TaskData {

	private List<Task> jobs;
	private int count;
	
	public TaskData() {
		
	}

	public TaskData(List<Task> jobs, int count) {
		this.jobs = jobs;
		this.count = count;
	}

	public List<Task> getJobs() {
		return jobs;
	}

	public void setJobs(List<Task> jobs) {
		this.jobs = jobs;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	


}
