/*
 * Holds one static reference date shared by every caller, set to the current date when the class
 * loads. Each day getter passes that date to the matching DateUtils method. A call to
 * setLocalDate, or a direct write to the public field, therefore changes what every getter returns
 * for all users of the class.
 */
package com.dorrira.modelcalendar.model;

import com.dorrira.util.date.DateUtils;

import java.time.LocalDate;

public class WeekCells {

	/**
	 * Public and static, so code can replace it without the setter; the value is the date at class
	 * initialization, not at each call.
	 */
	public static LocalDate localDate = LocalDate.now();

	public static LocalDate getMonDayOfWeek() {
		return DateUtils.getMonDayOfWeek(localDate);
	}

	public static LocalDate getTuesDayOfWeek() {
		return DateUtils.getTuesDayOfWeek(localDate);
	}

	public static LocalDate getWednesDayOfWeek() {
		return DateUtils.getWednesDayOfWeek(localDate);
	}

	public static LocalDate getThursDayOfWeek() {
		return DateUtils.getThursDayOfWeek(localDate);
	}

	public static LocalDate getFriDayOfWeek() {
		return DateUtils.getFriDayOfWeek(localDate);
	}

	public static LocalDate getSaturDayOfWeek() {
		return DateUtils.getSaturDayOfWeek(localDate);
	}

	public static LocalDate getSunDayOfWeek() {
		return DateUtils.getSunDayOfWeek(localDate);
	}

	public static LocalDate getLocalDate() {
		return localDate;
	}

	public static void setLocalDate(LocalDate localDate) {
		WeekCells.localDate = localDate;
	}
}
