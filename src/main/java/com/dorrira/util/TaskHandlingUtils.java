/*
 * Integer action-type codes for agreeing to a meeting, disagreeing to a meeting, and voting.
 */
package com.dorrira.util;

public class TaskHandlingUtils {
	public static final int TASK_HANDLING_AGREE_MEET_ACTION_TYPE_NUMBER = 29;
	public static final int TASK_HANDLING_DISAGREE_MEET_ACTION_TYPE_NUMBER = 30;
	public static final int TASK_HANDLING_VOTE_ACTION_TYPE_NUMBER = 28;
}
