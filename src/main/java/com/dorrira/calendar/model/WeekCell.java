/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrira.calendar.model;

public class WeekCell {
}
