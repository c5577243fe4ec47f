/*
 * Converts between epoch milliseconds, java.util.Date, LocalDate and LocalDateTime, formats and
 * parses dates as text, and answers calendar questions such as the weekday, month boundaries or
 * days in a month. The java.time helpers work only on their argument, while every millisecond
 * conversion uses the JVM's default time zone, so results shift if that zone changes. Formatting
 * helpers build a new SimpleDateFormat on each call and share no formatter state. The empty-string
 * helpers treat 0 milliseconds as "no date" rather than as the epoch instant.
 */
package com.dorrira.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @description Date Utils
 * Widely base on these APIs: 
 * - java.time.LocalDate 
 * - java.time.LocalDateTime - DateTimeFormatter
 */
public class DateUtils {
    public static final String SIMPLEDATEFORMAT_DD_MM_YYYY = "dd/MM/yyyy";
    public static final String SIMPLEDATEFORMAT_DD_MM_YYYY_HH_SS = "dd/MM/yyyy HH:mm";
    /**
     * Same pattern as the day-month-year-hour-minute constant, kept under a second name.
     */
    public static final String FORMATP_DATE_DOCUMENT_6_1 = SIMPLEDATEFORMAT_DD_MM_YYYY_HH_SS;
    /**
     * Puts the time before the date, "HH:mm dd/MM/yyyy", where HH is the 0–23 hour.
     */
    public static final String FORMATP_DATE_DOCUMENT_6_2 = "HH:mm" + " " + SIMPLEDATEFORMAT_DD_MM_YYYY;
    public static final String FORMATP_DATE_DOCUMENT_6_2_24H = "HH:mm" + " " + SIMPLEDATEFORMAT_DD_MM_YYYY;
    public static final String FORMATDATE = "dd/MM/yyyy";
    /**
     * EEE appends the short weekday name, taken from the default locale.
     */
    public static final String FORMATP_DATE_EEE = "HH:mm dd/MM/yyyy EEE";

    // ***** java.time
    public static int getDayOfWeek(LocalDate localDate){
        // ISO numbering: 1 for Monday through 7 for Sunday.
        return localDate.getDayOfWeek().getValue();
    }
    
    public static String getStringDayOfWeek(LocalDate localDate){
        // Returns the enum constant name in upper case, such as "WEDNESDAY", not a localized name.
        return localDate.getDayOfWeek().toString();
    }
    
    public static int getDayOfMonth(LocalDate localDate){
        return localDate.getDayOfMonth();
    }
    
    public static int getDayOfYear(LocalDate localDate){
        return localDate.getDayOfYear();
    }
    
    public static int getMonth(LocalDate localDate){
        return localDate.getMonthValue();
    }
    
    public static int getYear(LocalDate localDate){
        return localDate.getYear();
    }
    
    public static LocalDate getFirstDayOfMonth(LocalDate localDate){
        return localDate.with(TemporalAdjusters.firstDayOfMonth());
    }
    
    public static LocalDate getLastDayOfMonth(LocalDate localDate){
        return localDate.with(TemporalAdjusters.lastDayOfMonth());
    }
    
    /**
     * Weeks run Monday to Sunday here: a Wednesday input moves back two days, and a Monday returns
     * itself.
     */
    public static LocalDate getFirstDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.MONDAY);
    }
    
    public static LocalDate getMonDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.MONDAY);
    }
    
    public static LocalDate getTuesDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.TUESDAY);
    }
    
    public static LocalDate getWednesDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.WEDNESDAY);
    }
    
    public static LocalDate getThursDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.THURSDAY);
    }
    
    public static LocalDate getFriDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.FRIDAY);
    }
    
    public static LocalDate getSaturDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.SATURDAY);
    }
    
    public static LocalDate getSunDayOfWeek(LocalDate localDate){
        return localDate.with(DayOfWeek.SUNDAY);
    }
    
    public static LocalDate getLastDayOfWeek(LocalDate localDate){
        // Same Monday-to-Sunday week, so a Wednesday moves forward four days and a Sunday returns
        // itself.
        return localDate.with(DayOfWeek.SUNDAY);
    }
    
    // **** java.text
    public static String parse(long time, String pattern) {
        // Formats rather than parses: the milliseconds are rendered in the default time zone with
        // the given pattern.
        Date date = new Date(time);
        DateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }
    
    public static long parseLongFromString(String time, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        // Fallback so text that fails to parse yields 0 once the error is logged, instead of an
        // exception reaching the caller.
        Date date = new Date(0);
        try {
            date = df.parse(time);
        } catch (ParseException ex) {
            Logger.getLogger(DateUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
        return date.getTime();
    }
    
    /**
     * Round-trips through text: dateFormat renders the Date, then formatPattern must read that
     * exact text back and hold year, month and day, or LocalDate.parse throws
     * DateTimeParseException.
     */
    public static LocalDate formatDate(Date date, SimpleDateFormat dateFormat, String formatPattern){
        String dateString = dateFormat.format(date);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(formatPattern);
        return LocalDate.parse(dateString, formatter);
    }
    
    public static String covertDateLongString(long lDate) {
        SimpleDateFormat df2 = new SimpleDateFormat(SIMPLEDATEFORMAT_DD_MM_YYYY_HH_SS);
        Date dat1 = new Date(lDate);
        return df2.format(dat1);
    }

    public static String covertDateLongString2(long lDate) {
        SimpleDateFormat df2 = new SimpleDateFormat(SIMPLEDATEFORMAT_DD_MM_YYYY);
        Date dat1 = new Date(lDate);
        return df2.format(dat1);
    }
    
    // **** convert
    public static LocalDate convertLocalDateLong(Long epochMillis){
        // Unboxing makes a null argument throw NullPointerException; the result is the calendar
        // day of that instant in the default zone.
        return Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
    
    public static LocalDateTime convertLocalDateTimeLong(Long epochMillis){
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }
    
    public static Long convertLongLocalDate(LocalDate localDate){
        // Midnight at the start of the day in the default zone, as epoch milliseconds;
        // atStartOfDay takes the first valid time if a zone gap skips midnight.
        return localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    
    public static LocalDate createLocalDate(int year, int month, int dayOfMonth){
        return LocalDate.of(year, month, dayOfMonth);
    }

    public static String getDateStringFromMillis(long dateInMillis){
        String stringDate = "";

        // Zero means "no date" here, so the epoch instant itself yields "" instead of a formatted
        // string.
        if (dateInMillis != 0) {
            stringDate = DateUtils.covertDateLongString(dateInMillis);

        }

        return stringDate;
    }
    
    public static String getDateDMYStringFromMilliseconds(long dateInMilliseconds) {
        String stringDate = "";

        // Same zero rule as the date-and-time variant, but the text carries only day, month and
        // year.
        if (dateInMilliseconds != 0) {
            stringDate = DateUtils.covertDateLongString2(dateInMilliseconds);

        }

        return stringDate;
    }
    
    public static long convertLongFromLocalDateTime(LocalDateTime localDateTime){
        ZonedDateTime zdt = ZonedDateTime.of(localDateTime, ZoneId.systemDefault());
        return zdt.toInstant().toEpochMilli();
    }
    
    public static int getDaysInMonth (int month, int year){
        // Thirty days is the default for April, June, September and November, and also for any
        // month outside 1–12.
        int numberDays = 30;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
            numberDays = 31;
        }else if (month == 2){
            // Gregorian leap rule: 2000 divides by 400 and gets 29, 1900 divides by 100 but not
            // 400 and gets 28, 2024 divides by 4 and gets 29.
            if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0)){
                numberDays = 29;
            }else{
                numberDays = 28;
            }
        }
        return numberDays;
    }
}
