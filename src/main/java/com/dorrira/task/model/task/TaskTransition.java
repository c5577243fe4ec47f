/*
 * Declares an empty class with no fields, constructors or methods beyond Object's.
 */
package com.dorrira.task.model.task;

public class TaskTransition {

}
