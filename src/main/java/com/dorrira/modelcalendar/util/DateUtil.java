/*
 * Static helpers that read fields of a LocalDate, move it to a month or week boundary, and convert
 * between epoch milliseconds, formatted text, java.util.Date and LocalDate. Text conversions build
 * a fresh SimpleDateFormat per call from the pattern constants or a caller pattern, using the
 * default time zone and locale. The epoch conversions use ZoneId.systemDefault(), so their results
 * depend on the device zone. The class keeps no state.
 */
package com.dorrira.modelcalendar.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateUtil {
    // Date
    public static final String SIMPLEDATEFORMAT_DD_MM_YYYY = "dd/MM/yyyy";

    public static final String SIMPLEDATEFORMAT_DD_MM_YYYY_HH_SS = "dd/MM/yyyy HH:mm";
    
    public static final String SIMPLEDATEFORMAT_MM_DD_YYYY_HH_SS = "MM/dd/yyyy HH:mm";
    
    public static final String SIMPLEDATEFORMAT_YYYY_MM_DD_HH_SS = "yyyy-MM-dd HH:mm";
    
    /**
     * This and the next constant both start with a space, so appending either to dd/MM/yyyy text
     * yields a string matching SIMPLEDATEFORMAT_DD_MM_YYYY_HH_SS, for the last or the first minute
     * of that day.
     */
    public static final String SIMPLEDATEFORMAT_HH_SS_23_59 = " 23:59";
    
    public static final String SIMPLEDATEFORMAT_HH_SS_OO_OO = " 00:00";
    
    public static final String FORMATDATE = "dd/MM/yyyy";

    public static final String FORMATP_DATE_DOCUMENT_6_1 = "dd/MM/yyyy HH:mm";

    public static final String FORMATP_DATE_DOCUMENT_6_2 = "HH:mm dd/MM/yyyy";

    /**
     * EEE prints the abbreviated day name in the default locale, so the text changes with the
     * device language.
     */
    public static final String FORMATP_DATE_EEE = "HH:mm dd/MM/yyyy EEE";

    //LocalDate getDayOfWeek...
    public static int getDayOfWeek(LocalDate date){
        // ISO numbering: Monday is 1 and Sunday is 7.
        return date.getDayOfWeek().getValue();
    }

    public static String getStringDayOfWeek(LocalDate date){
        // Returns the enum constant name in upper case, such as MONDAY, not a localized name.
        return date.getDayOfWeek().toString();
    }

    public static int getDayOfMonth(LocalDate date){
        return date.getDayOfMonth();
    }

    public static int getDayOfYear(LocalDate date){
    	return date.getDayOfYear();
    }

    public static int getMonth(LocalDate date){
        return date.getMonthValue();
    }

    public static int getYear(LocalDate date){
        return date.getYear();
    }

    public static LocalDate getFirstDayOfMonth(LocalDate date){
        date = date.with(TemporalAdjusters.firstDayOfMonth());
        return date;
    }

    public static LocalDate getLastDayOfMonth(LocalDate date){
        date = date.with(TemporalAdjusters.lastDayOfMonth());
        return date;
    }

    /**
     * with(DayOfWeek) stays inside the Monday-to-Sunday week, so a Wednesday gives the Monday two
     * days earlier; the weekday helpers below and getLastDayOfWeek work the same way, a Wednesday
     * giving the Sunday four days later.
     */
    public static LocalDate getFirstDayOfWeek(LocalDate date){
        date = date.with(DayOfWeek.MONDAY);
        return date;
    }

    public static LocalDate getMonDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.MONDAY);
        return date;
    }

    public static LocalDate getTuesDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.TUESDAY);
        return date;
    }

    public static LocalDate getWednesDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.WEDNESDAY);
        return date;
    }

    public static LocalDate getThursDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.THURSDAY);
        return date;
    }

    public static LocalDate getFriDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.FRIDAY);
        return date;
    }

    public static LocalDate getSaturDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.SATURDAY);
        return date;
    }

    public static LocalDate getSunDayOfWeek(LocalDate date) {
        date = date.with(DayOfWeek.SUNDAY);
        return date;
    }

    public static LocalDate getLastDayOfWeek(LocalDate date){
        date = date.with(DayOfWeek.SUNDAY);
        return date;
    }

    //DateTime..
    public static String parse(long time, String format) {
        // format is a SimpleDateFormat pattern and an invalid one throws IllegalArgumentException;
        // despite the name, this formats rather than parses.
        Date date = new Date(time);
        DateFormat df2 = null;
        String dateText = null;
        df2 = new SimpleDateFormat(format);
        dateText = df2.format(date);
        return dateText;
    }
    
    public static long parseLongFromString(String time, String format){
        DateFormat df2 = new SimpleDateFormat(format);
        // Starting at epoch zero means a ParseException is logged and 0 is returned instead of
        // thrown, and a caller cannot tell that from a genuine zero value.
        Date date = new Date(0);
        try {
            date = df2.parse(time);
        } catch (ParseException ex) {
            Logger.getLogger(DateUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return date.getTime();
    }

    public static LocalDate formatDate(Date date, SimpleDateFormat dateFormat, String format) {
        // The text produced by dateFormat must be readable by the format pattern and contain year,
        // month and day, for example dd/MM/yyyy on both sides; otherwise LocalDate.parse throws
        // DateTimeParseException.
        String stringDate = dateFormat.format(date);
        DateTimeFormatter fm = DateTimeFormatter.ofPattern(format);
        LocalDate date1 = LocalDate.parse(stringDate, fm);
        return date1;
    }

    public static String covertDateLongString(long  lDate){
        // Formats as dd/MM/yyyy HH:mm in the default zone; the formatter is created per call, so
        // no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat df2 = new SimpleDateFormat(FORMATP_DATE_DOCUMENT_6_1);
        Date date = new Date(lDate);
        String sDate = df2.format(date);
        return sDate;
    }

    public static String covertDateLongString2(long  lDate){
        SimpleDateFormat df2 = new SimpleDateFormat(SIMPLEDATEFORMAT_DD_MM_YYYY);
        Date date = new Date(lDate);
        String sDate = df2.format(date);
        return sDate;
    }

    public static LocalDate convertLocalDateLong(Long l){
        // Reads in the system zone, as convertLongLocalDate writes, so the round trip keeps the
        // date; server times (ProcessHistory) show as the local day. A
        // null argument fails on unboxing.
        return Instant.ofEpochMilli(l).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // Epoch millis of local midnight on the given date
    public static Long convertLongLocalDate(LocalDate localDate){
        // atStartOfDay uses the earliest valid time if midnight falls in a daylight-saving gap, so
        // the value can be later than 00:00 on such days.
        return localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static LocalDate createLocalDate(int year, int month, int day){
        // month runs 1 to 12; an impossible combination such as month 2 with day 30 throws
        // DateTimeException.
        return LocalDate.of(year, month, day);
    }
}
