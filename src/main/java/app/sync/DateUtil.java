/*
 * Converts between epoch seconds and display strings for dates, times and durations, and reads
 * user-entered date and time strings back into epoch seconds. Nearly every method builds a
 * Calendar and SimpleDateFormat in the zone named by timeZoneId ("GMT"), so a value is shown as
 * the clock fields it holds rather than shifted by the device zone. nowLocalSeconds, toLocalTime
 * and related methods add the device zone's current offset to bring real time into that same form.
 * Pattern factories read two AppPrefs settings (day-first short date, 24-hour clock) and return a
 * fresh SimpleDateFormat each call, which callers then set to GMT. Most string parsers catch
 * failures and return a marker (1 or 0) instead of throwing, and the later part of the class is
 * aliases delegating to the core formatters.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Shared instances in the default locale; with no zone set they use the device zone, unlike
     * the per-call GMT formatters built in the methods below.
     */
    protected static DateFormat dateFormatSlash = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    protected static DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Zone every conversion below uses for calendar fields. With "GMT" a value's seconds into the
     * day map directly to the printed clock, so 52200 seconds past a midnight always shows as
     * 14:30. It is public and non-final, so an assignment changes every method that reads it.
     */
    public static String timeZoneId = "GMT";
    /**
     * 14 * 3600 = 50400 seconds.
     */
    public static long offset14Hours = 50400;

    /**
     * 12 * 3600 = 43200 seconds.
     */
    public static long offset12Hours = 43200;

    public static long secondsPerDay = 86400;

    /**
     * 36 * 3600 = 129600 and 48 * 3600 = 172800 seconds.
     */
    public static long offset36Hours = 129600;
    public static long offset48Hours = 172800;

    /**
     * 604800 seconds, one week.
     */
    public static long secondsPerWeek = 86400 * 7;

    public static long secondsPerDayCopy = 86400;
    public static long secondsPerHour = 3600;
    /**
     * 5400 seconds; the next two are 7200 and 3 * 3600 + 600 = 11400.
     */
    public static long secondsPer90Minutes = 90 * 60;
    public static long secondsPerTwoHours = 2 * 3600;
    public static long secondsPer3Hours10Minutes = 3 * 3600 + 10 * 60;
    public static long secondsPerHalfHour = 30 * 60;
    public static long secondsPer16Hours = 16 * 3600;
    /**
     * One minute short of 16 hours: 57600 - 60 = 57540.
     */
    public static long secondsBefore16Hours = 16 * 3600 - 60;

    /**
     * Two-digit day of month of the GMT fields: 0 gives "01" and 86400 gives "02". Setting
     * MILLISECOND to 0 changes nothing here because a whole number of seconds times 1000 has no
     * milliseconds.
     */
    public static String formatDayOfMonth(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("dd", Locale.getDefault());
        formatter.setTimeZone(fromDate.getTimeZone());
        return formatter.format(fromDate.getTime());
    }

    /**
     * Two-digit minute ("00" to "59") of the GMT fields; getTimeDifferenceSeconds parses it back
     * to a number.
     */
    public static String formatMinute(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("mm", Locale.getDefault());
        formatter.setTimeZone(fromDate.getTimeZone());
        return formatter.format(fromDate.getTime());
    }

    /**
     * Day and month without padding or year, in the order the short-date setting gives.
     */
    public static String formatDayMonth(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter;
        // The setting is compared lower-cased, so any casing of "dd mmm yyyy" picks day-first
        // "d/M" (day 5 of month 3 gives "5/3"); every other value gives "3/5".
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            formatter = new SimpleDateFormat("d/M", Locale.getDefault());
        } else {
            formatter = new SimpleDateFormat("M/d", Locale.getDefault());
        }
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    public static String formatYear(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        formatter.setTimeZone(fromDate.getTimeZone());
        return formatter.format(fromDate.getTime());

    }

    /**
     * Same output as formatYear: the full year of the GMT fields.
     */
    public static String formatYearNumber(long date) {

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(date * 1000);
        cal.setLenient(false);
        cal.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        formatter.setTimeZone(cal.getTimeZone());
        return formatter.format(cal.getTime());
    }

    /**
     * Builds one of four patterns from the two settings, e.g. "dd MMM yyyy HH:mm" or "MMM dd, yyyy
     * hh:mm a". parseDateTime and formatDateTime use it, so text written by one can be read by the
     * other while the settings are unchanged.
     */
    public static SimpleDateFormat createDateTimeFormat() {
        String pattern;
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            pattern = "dd MMM yyyy";
        } else {
            pattern = "MMM dd, yyyy";
        }
        if (AppPrefs.getDefTimeFormatIs24()) {
            pattern = pattern + " HH:mm";
        } else {
            pattern = pattern + " hh:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }


    /**
     * Joins two values into one label: the weekday date of start, then ", " and only the clock
     * time of end, e.g. "EEE, dd MMM yyyy, HH:mm". The date of end is not shown.
     */
    public static String formatRange(
            long start
            , long end
    ) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        Calendar endDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis((start * 1000));
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);
        endDate.setTimeInMillis((end * 1000));
        endDate.setLenient(false);
        endDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createWeekdayDateFormat();
        SimpleDateFormat timeformatter = createTimeFormat();
        formatter.setTimeZone(fromDate.getTimeZone());
        String output = formatter.format(fromDate.getTime());
        timeformatter.setTimeZone(endDate.getTimeZone());
        String output2 = timeformatter.format(endDate.getTime());
        output = output + ", " + output2;

        return output;
    }

    /**
     * Midnight of the GMT day holding date, in seconds. 90000 (one day plus an hour) gives 86400;
     * -3600 gives -86400, because the calendar moves to the start of the earlier day.
     */
    public static long truncateToDay(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        fromDate.set(Calendar.MILLISECOND, 0);

        return fromDate.getTimeInMillis() / 1000;
    }

    /**
     * Weekday plus full date with no time; the month-first form has a comma before the year.
     */
    public static SimpleDateFormat createWeekdayDateFormat() {
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            return new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
        } else {
            return new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());
        }
    }

    /**
     * Weekday, date and time. Unlike createWeekdayDateFormat, the month-first date here has no
     * comma before the year ("EEE, MMM dd yyyy"), and the time follows after ", ".
     */
    public static SimpleDateFormat createWeekdayDateTimeFormat() {
        String pattern;
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            pattern = "EEE, dd MMM yyyy";
        } else {
            pattern = "EEE, MMM dd yyyy";
        }
        if (AppPrefs.getDefTimeFormatIs24()) {
            pattern = pattern + ", HH:mm";
        } else {
            pattern = pattern + ", hh:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault());

    }

    /**
     * Weekday, day and month with the time but no year.
     */
    public static SimpleDateFormat createWeekdayShortDayFormat() {
        String pattern;
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            pattern = "EEE, dd MMM";
        } else {
            pattern = "EEE, MMM dd";
        }
        if (AppPrefs.getDefTimeFormatIs24()) {
            pattern = pattern + ", HH:mm";
        } else {
            pattern = pattern + ", hh:mm a";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Weekday, day and month with neither year nor time.
     */
    public static SimpleDateFormat createWeekdayNoYearFormat() {
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            return new SimpleDateFormat("EEE, dd MMM", Locale.getDefault());
        } else {
            return new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        }
    }

    /**
     * Device wall-clock time in seconds, in the same GMT-field form as stored values.
     */
    public static long nowLocalSeconds() {
        TimeZone tzDefault = Calendar.getInstance().getTimeZone();
        long ms = Calendar.getInstance(TimeZone.getDefault()).getTime().getTime();
        // The offset is the device zone's at this instant, including daylight saving. At UTC+5:30
        // it is 19800000 ms, so 19800 seconds are added, and formatting the result in GMT prints
        // the device's clock.
        return (ms + tzDefault.getOffset(ms)) / 1000;
    }

    /**
     * Whole days from start to end: the quotient truncates toward zero, so 1.5 days gives 1, -1.5
     * days gives -1, and any part day is dropped.
     */
    public static int daysBetween(long start, long end) {

        long rem = end - start;
        int days = (int) (rem / 86400);
        return days;
    }

    /**
     * Device zone offset at the current instant, in seconds, including daylight saving: +19800 at
     * UTC+5:30, negative west of GMT.
     */
    public static long getDefaultOffsetSeconds() {
        TimeZone tz = TimeZone.getDefault();

        Date now = new Date();

        long offset = tz.getOffset(now.getTime());

        return offset / 1000;
    }

    /**
     * Rounded whole-hour GMT offset of a zone ID at the current instant; a blank ID gives 0.
     * TimeZone.getTimeZone maps an unknown ID to GMT, which also gives 0.
     */
    public static int getGmtOffsetHours(String timezone) {
        int gmtHours = 0;
        if (!FileUtils.isBlank(timezone)) {
            TimeZone tz = TimeZone.getTimeZone(timezone);
            Date now = new Date();
            long offsetinMillis = tz.getOffset(now.getTime());
            long offsetSeconds = offsetinMillis / 1000;
            // Math.round rounds halves upward: +5:30 is 5.5 and becomes 6, -3:30 is -3.5 and
            // becomes -3. The second round leaves the whole number unchanged.
            float convert = offsetSeconds / 3600.0f;

            long value = Math.round(convert);
            gmtHours = (int) Math.round(value);
        }
        return gmtHours;
    }

    /**
     * Writes seconds as days, hours and minutes, dropping any leftover seconds and any zero part;
     * 0 or less gives "-".
     */
    public static String formatDuration(int duration) {

        String output = "-";
        if (duration <= 0) {
            return output;
        }
        output = "";
        // Trace: 90061 is 1 day (86400) with 3661 left, which is 1 hour with 61 left, which is 1
        // minute, so "1D 1H 1M". 3660 gives " 1H 1M" with a leading space, and 30 gives "" because
        // every part is zero.
        int days = duration / 86400;
        duration = duration % 86400;

        int hours = duration / 3600;
        duration = duration % 3600;

        int minutes = duration / 60;

        if (days > 0) {
            output = output + Integer.toString(days) + "D";
        }

        if (hours > 0) {
            output = output + " " + Integer.toString(hours) + "H";
        }

        if (minutes > 0) {
            output = output + " " + Integer.toString(minutes) + "M";
        }

        return output;
    }

    public static int daysBetweenWithContext(Context context, long start, long end) {
        long rem = end - start;
        // The cast binds to rem before the division, so the difference is narrowed to int first
        // and then truncated toward zero; within int range the result equals daysBetween's.
        int days = (int) rem / 86400;
        return days;
    }

    /**
     * Like formatDuration for end - start, but minutes are dropped once there is at least a day,
     * and the result is trimmed.
     */
    public static String formatDurationBetween(
            Context context
            , long start
            , long end
    ) {

        // The difference is cast to int before any check, so a difference of 0 or less gives "-".
        int duration = (int) (end - start);

        String output = "-";
        if (duration <= 0) {
            return output;
        }
        output = "";
        int days = duration / 86400;
        duration = duration % 86400;

        int hours = duration / 3600;
        duration = duration % 3600;

        int minutes = duration / 60;

        if (days > 0) {
            output = output + Integer.toString(days) + "D";
        }

        if (hours > 0) {
            output = output + " " + Integer.toString(hours) + "H";
        }

        // Trace: 90061 gives "1D 1H" (its minute is dropped), 3660 gives "1H 1M", 61 gives "1M",
        // and 30 gives "" after the trim.
        if ((days == 0) && (minutes > 0)) {
            output = output + " " + Integer.toString(minutes) + "M";
        }

        output = output.trim();

        return output;
    }

    /**
     * Weekday, abbreviated month followed by a dot, day and year, in GMT.
     */
    public static String formatWeekdayMonthDotDay(long date) {

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(date * 1000);
        cal.setLenient(false);
        cal.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM. dd, yyyy", Locale.getDefault());
        formatter.setTimeZone(cal.getTimeZone());
        String output = formatter.format(cal.getTime());
        // A month abbreviation that already ends with a dot yields "..", and this collapses it to
        // one dot.
        output = output.replace("..", ".");
        return output;
    }

    /**
     * Hour difference of the second zone from the first, e.g. "+3H". Each offset is rounded to
     * whole hours before subtracting, so a home zone at +5:30 (rounded to 6) and another at +1
     * give "-5H".
     */
    public static String getHourDifferenceString(String homeTimeZone, String particulartimezone) {
        int value1 = getGmtOffsetHours(homeTimeZone);
        int value2 = getGmtOffsetHours(particulartimezone);
        long offsetKairi = value2 - value1;

        String sign = "";
        // Zero and positive values get "+" ("+0H"); negative values already carry "-" from
        // String.valueOf.
        if (offsetKairi > -1) {
            sign = "+";
        }

        String convert = String.valueOf(offsetKairi) + "H";
        convert = sign + convert;
        return convert;
    }

    /**
     * Labels a zone's rounded offset, e.g. "GMT +6H" for +5:30 or "GMT -5H"; a blank or unknown ID
     * gives "GMT +0H". Each call writes the hour count to the error log.
     */
    public static String formatGmtOffset(String timezone) {
        int hours = getGmtOffsetHours(timezone);

        String sign = "";
        if (hours > -1) {
            sign = "+";
        }

        String convert = String.valueOf(hours);
        convert = sign + convert;

        Log.e("convertHours: ", String.valueOf(hours));

        return "GMT " + convert + "H";
    }

    /**
     * Same difference as getHourDifferenceString with a "HOME " prefix, e.g. "HOME -5H". Each call
     * writes four error-level log lines.
     */
    public static String formatHomeOffset(String homeTimeZone, String particulartimezone) {
        int currentHours = getGmtOffsetHours(homeTimeZone);
        int otherHours = getGmtOffsetHours(particulartimezone);

        Log.e("getGmtOffsetStringFromTwoDifferentTimezoneWithHomeString: ", "he");

        Log.e("convertHours1: ", String.valueOf(currentHours));
        Log.e("convertHours2: ", String.valueOf(otherHours));

        long offsetKairi = otherHours - currentHours;

        Log.e("convertHours: ", String.valueOf(offsetKairi));

        String sign = "";
        if (offsetKairi > -1) {
            sign = "+";
        }

        String convert = String.valueOf(offsetKairi);
        convert = sign + convert;

        return "HOME " + convert + "H";
    }

    /**
     * Day count of a month. Unlike the rest of the class, the argument is milliseconds and the
     * month is read in the device zone, not GMT.
     */
    public static int daysInMonth(long timestampMs) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestampMs));

        Log.e("MONTH NUM", "" + cal.get(Calendar.MONTH));
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // February counts 29 when the year is divisible by 4, else 28.
                return cal.get(Calendar.YEAR) % 4 == 0 ? 29 : 28;
        }
        // Reached only if MONTH holds a value outside the twelve cases.
        return 0;
    }

    /**
     * Full month name and year; no zone is set, so callers set one before formatting.
     */
    public static SimpleDateFormat createMonthYearFormat() {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    }

    /**
     * Midnight of the current GMT date in seconds. The calendar holds the real current instant, so
     * the GMT date can differ from the device's date near midnight.
     */
    public static long getTodayStartUnix() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setLenient(false);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long seconds = cal.getTimeInMillis() / 1000;
        return seconds;
    }

    /**
     * A new GMT calendar at the given seconds for the caller to read or change.
     */
    public static Calendar getCalendarFromUnix(long date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(1000 * date);
        cal.setLenient(false);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Real current epoch seconds, truncated to whole seconds; the zone does not affect the
     * instant.
     */
    public static long getCurrentUnixTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setLenient(false);
        long seconds = cal.getTimeInMillis() / 1000;
        return seconds;
    }

    /**
     * Short date pattern from the setting: "dd MMM yyyy" or "MMM dd, yyyy". It has no time part,
     * and most parsers and date formatters build on it.
     */
    public static SimpleDateFormat createShortDateFormat() {
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        } else {
            return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        }
    }

    /**
     * Real current seconds plus the device offset: the same form as nowLocalSeconds, with the
     * offset read at a separate instant.
     */
    public static long getCurrentUnixTimeWithOffset() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        long seconds = cal.getTimeInMillis() / 1000;
        seconds = seconds + getDefaultOffsetSeconds();
        return seconds;
    }

    /**
     * Pattern letters are only A-Z and a-z, so the asterisks print as literal text, and a single
     * "y" prints the full year, e.g. "** MMM ***" followed by all the year's digits.
     */
    public static SimpleDateFormat createMaskedYearFormat() {
        if (AppPrefs.getDefDateFormatShort().toLowerCase().equals("dd mmm yyyy")) {
            return new SimpleDateFormat("** MMM ***y", Locale.getDefault());
        } else {
            return new SimpleDateFormat("MMM **, ***y", Locale.getDefault());
        }
    }

    /**
     * "HH:mm" prints 14:05; "hh:mm a" prints 02:05 with the locale's AM/PM marker.
     */
    public static SimpleDateFormat createTimeFormat() {
        if (AppPrefs.getDefTimeFormatIs24()) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            return new SimpleDateFormat("hh:mm a", Locale.getDefault());
        }
    }

    /**
     * Full month name, day and year of the GMT fields; 0 gives "".
     */
    public static String formatLongDate(long utcEpochSeconds) {
        if (utcEpochSeconds == 0) {
            return "";
        }

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * The parameter hides the static timeZoneId, so this prints the current clock time of the
     * given zone in the user's time format. An unknown ID falls back to GMT.
     */
    public static String formatTimeInZone(String timeZoneId) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setLenient(false);

        SimpleDateFormat formatter = createTimeFormat();

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * "dd/MM/yyyy" of the GMT fields; 0 and 11111 both give "".
     */
    public static String formatDateSlash(long utcEpochSeconds) {
        if (utcEpochSeconds == 0) {
            return "";
        }
        if (utcEpochSeconds == 11111) {
            return "";
        }

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Clock time of the GMT fields in the user's 12- or 24-hour format.
     */
    public static String formatTime(long utcEpochSeconds) {
        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createTimeFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Sets year, month (0-based, as Calendar numbers months) and day on the caller's calendar and
     * returns its seconds in that calendar's zone. The calendar keeps its time-of-day fields, and
     * the change stays visible to the caller.
     */
    public static long setDateUnix(
            Calendar toDate
            , int year
            , int month
            , int day
    ) {
        toDate.set(year, month, day);
        long seconds = toDate.getTimeInMillis() / 1000;

        return seconds;
    }

    public static String formatTimeWithOffset(long utcEpochSeconds) {
        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        // Subtracts the current device offset before formatting in GMT. At offset +3600, 36000
        // (10:00) becomes 32400 and prints "09:00".
        fromDate.setTimeInMillis((utcEpochSeconds - getDefaultOffsetSeconds()) * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createTimeFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Sets the given day on the caller's calendar, which stays changed, and prints it with the
     * short date pattern in that calendar's zone. The zone is copied before set() is called; set()
     * leaves the zone alone, so the order does not change the result.
     */
    public static String formatCalendarDate(Calendar fromDate, int year, int month, int day) {

        SimpleDateFormat formatter = createShortDateFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        fromDate.set(year, month, day);

        return formatter.format(fromDate.getTime());
    }

    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Short date of the GMT fields; 0 and 11111 both give "" instead of a date.
     */
    public static String formatShortDate(long utcEpochSeconds) {
        if (utcEpochSeconds == 0) {
            return "";
        }
        if (utcEpochSeconds == 11111) {
            return "";
        }
        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createShortDateFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * One month back in GMT, then shifted by the current device offset, so at +19800 the result is
     * 19800 seconds later than the plain month step.
     */
    public static long getPreviousMonthUnix(long date) {
        Calendar toDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        toDate.setTimeInMillis(date * 1000);
        // Calendar.add keeps the day of month when it fits and clamps it otherwise, so the 31st of
        // a month moves to the last day of a 30-day month.
        toDate.add(Calendar.MONTH, -1);
        long seconds = toDate.getTimeInMillis() / 1000;
        seconds = seconds + getDefaultOffsetSeconds();
        return seconds;
    }

    /**
     * Short date with the day asterisked and most of the year hidden; 0 and 11111 give "".
     */
    public static String formatMaskedYear(long utcEpochSeconds) {
        if (utcEpochSeconds == 0) {
            return "";
        }
        if (utcEpochSeconds == 11111) {
            return "";
        }

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createMaskedYearFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        String output = formatter.format(fromDate.getTime());

        // Picks the three characters ending just before the last one, which are the first three
        // year digits when the year has four digits. replace removes every occurrence of them, so
        // a year d1d2d3d4 leaves "***d4".
        int start = output.length() - 4;
        int end = output.length() - 1;

        String replaceWith = output.substring(start, end);

        output = output.replace(replaceWith, "");

        return output;
    }

    /**
     * Midnight of the device's current date as GMT fields, in seconds, or 1 on any failure.
     */
    public static long getTodayUnix() {
        try {
            long result = 0;
            Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            // This formatter has no zone set, so the string holds the device zone's date. Parsing
            // it with the GMT formatter below gives that date's midnight in the form the other
            // stored dates use.
            String todayStr = createShortDateFormat().format(today.getTime());
            SimpleDateFormat format = createShortDateFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(todayStr).getTime() / 1000;
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixFromCalenderToday", e.toString());
            return 1;
        }
    }

    /**
     * "dd/MMM/yyyy" of the GMT fields; 0 and 11111 give "". parseSlashDate and parseUnixTime read
     * this shape back.
     */
    public static String formatDateMonthAbbrev(long utcEpochSeconds) {
        if (utcEpochSeconds == 0) {
            return "";
        }
        if (utcEpochSeconds == 11111) {
            return "";
        }

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Reads a date in the current short pattern as GMT midnight in seconds. Any exception,
     * including a string that does not match the setting in effect now, gives 1.
     */
    public static long parseShortDate(String dateStr) {
        try {
            long result = 0;
            SimpleDateFormat format = createShortDateFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(dateStr).getTime() / 1000;
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromDateString", e.toString());
            return 1;
        }
    }

    /**
     * Date daysAgo days before the given value, as "dd/MMM/yyyy" in GMT; a negative count moves
     * forward. 0 and 11111 give "".
     */
    public static String formatDaysAgo(
            long utcEpochSeconds
            , int daysAgo
    ) {
        if (utcEpochSeconds == 0) {
            return "";
        }
        if (utcEpochSeconds == 11111) {
            return "";
        }

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        fromDate.add(Calendar.DAY_OF_YEAR, -daysAgo);

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());

    }

    public static long parseDateEndOfDay(String dateStr) {
        try {
            long result = 0;
            SimpleDateFormat format = createShortDateFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(dateStr).getTime() / 1000;
            // Adds 86399 seconds, moving the parsed midnight to the last second of that GMT day,
            // so a range taken from parseShortDate to this value includes the whole end day.
            result = result + (86400 - 1);
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromDateStringEndOfDay", e.toString());
            return 1;
        }
    }

    /**
     * Turns a weekday date-time label into the weekday date-only label. Both formatters use the
     * device zone, so the date fields pass through unchanged.
     */
    public static String reformatWeekdayDate(String dateStr) {
        try {

            SimpleDateFormat fsin = DateUtil.createWeekdayDateTimeFormat();
            // Strict parsing rejects impossible fields such as a 30th of February, and the string
            // must match the current settings' pattern including its time part.
            fsin.setLenient(false);
            Date date = fsin.parse(dateStr);
            SimpleDateFormat fout = DateUtil.createWeekdayDateFormat();
            return fout.format(date);
        } catch (ParseException e) {
            Log.e("getDateStringFromStringDate_EEE_dd_MMM_YYYY_HH_mm_am_pm", e.toString());

        }
        // Only a ParseException is caught; then the input string is returned unchanged.
        return dateStr;
    }

    /**
     * Reads a createDateTimeFormat string as GMT fields in seconds; 1 on any failure. Whether the
     * time part must be "HH:mm" or "hh:mm a" depends on the 24-hour setting.
     */
    public static long parseDateTime(String dateStr) {
        try {
            long result = 0;
            SimpleDateFormat format = createDateTimeFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(dateStr).getTime() / 1000;
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromDateTimeString", e.toString());
            return 1;
        }
    }

    /**
     * Short date of the GMT fields with no check for 0 or 11111, so 0 formats as the epoch's date.
     */
    public static String formatShortDateOrEmpty(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createShortDateFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        String value = formatter.format(fromDate.getTime());
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Same parse as parseDateTime; the 12- or 24-hour time part still follows the setting.
     */
    public static long parseDateTimeAmPm(String dateStr) {
        try {
            long result = 0;
            SimpleDateFormat format = createDateTimeFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(dateStr).getTime() / 1000;
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromDateTimeStringhh_mm_a", e.toString());
            return 1;
        }
    }

    /**
     * Always day-first "dd MMM yyyy", whatever the short-date setting says.
     */
    public static String formatDayMonthYear(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Reads "EEE, dd MMM yyyy" in GMT, in the default locale's weekday and month names; a failed
     * parse prints the stack trace and gives 0, not the 1 the other parsers return.
     */
    public static long parseWeekdayDate(String dateStr) {

        long result = 0;

        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());

        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        try {
            result = format.parse(dateStr).getTime();

            result = result / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same output as formatShortDateOrEmpty.
     */
    public static String formatShortDateNoCheck(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createShortDateFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Reads "dd/MMM/yyyy" as GMT midnight in seconds; failure gives 0 (parseUnixTime reads the
     * same shape but gives 1).
     */
    public static long parseSlashDate(String dateStr) {

        long result = 0;
        SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());

        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        try {
            result = format.parse(dateStr).getTime();

            result = result / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Always 24-hour "HH:mm", whatever the time setting says.
     */
    public static String formatHourMinute(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());


        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Reads a clock time in the user's format as seconds into the epoch day, since the pattern has
     * no date: "14:30" or "02:30 PM" give 14 * 3600 + 30 * 60 = 52200. Failure gives 1.
     */
    public static long parseTime(String timeStr) {
        try {
            long result;
            SimpleDateFormat format = createTimeFormat();
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            result = format.parse(timeStr).getTime() / 1000;
            return result;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromTimeString ", e.toString());
            return 1;
        }
    }

    /**
     * Formats with the caller's formatter after setting its zone to GMT; that zone stays set on
     * the caller's instance.
     */
    public static String formatWithFormat(SimpleDateFormat formatter, long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * As parseTime, but the formatter keeps the device zone, so the result is the clock time minus
     * that zone's offset on the epoch day: "14:30" at UTC+1 gives 52200 - 3600 = 48600.
     */
    public static long parseTimeSimple(String timeStr) {
        try {
            SimpleDateFormat format = createTimeFormat();
            return format.parse(timeStr).getTime() / 1000;
        } catch (Exception e) {
            Log.e("Time Parse getUnixTimeFromTimeString ", e.toString());
            return 1;
        }
    }

    /**
     * Abbreviated weekday name of the GMT fields in the default locale.
     */
    public static String formatWeekdayAbbrev(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Blank main gives "". A main of 4 characters or fewer gets " " and sub appended ("Gate" with
     * "B12" gives "Gate B12"); a longer main is returned as it is.
     */
    public static String joinIfShort(String main, String sub) {
        if (!FileUtils.isBlank(main)) {
            if (main.length() <= 4) {
                main = main + " " + sub;
            }
        } else {
            main = "";
        }
        return main;
    }

    /**
     * Weekday, day and abbreviated month, with no commas or year.
     */
    public static String formatWeekdayDayMonth(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Seconds between two moments built from a date value and a time value each. The day comes
     * from the date's GMT midnight and the hour and minute from the time's GMT fields; seconds are
     * ignored. Start on day D at 09:15 and end on D+1 at 08:00 give (86400 + 28800) - 33300 =
     * 81900. A null argument throws NullPointerException when unboxed.
     */
    public static long getTimeDifferenceSeconds(Long startDate, Long endDate, Long startTime, Long endTime) {

        long startEpoch = DateUtil.truncateToDay(startDate);
        long endEpoch = DateUtil.truncateToDay(endDate);

        long startHour = Long.parseLong(formatHour(startTime));
        long startMinute = Long.parseLong(formatMinute(startTime));
        long startSeconds = startHour * secondsPerHour + startMinute * 60;

        long endHour = Long.parseLong(formatHour(endTime));
        long endMinute = Long.parseLong(formatMinute(endTime));
        long endSeconds = endHour * secondsPerHour + endMinute * 60;

        return ((endEpoch + endSeconds) - (startEpoch + startSeconds));

    }

    /**
     * Weekday, day, month and time with no year, per both settings.
     */
    public static String formatWeekdayDayMonthShort(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createWeekdayShortDayFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Weekday and full date with no time, per the short-date setting.
     */
    public static String formatWeekdayFull(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createWeekdayDateFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Weekday, date and time per both settings; formatItemDate reads this shape back.
     */
    public static String formatWeekdayDateTime(long utcEpochSeconds) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(utcEpochSeconds * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = createWeekdayDateTimeFormat();
        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Two-digit 24-hour hour ("00" to "23") of the GMT fields.
     */
    public static String formatHour(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.getDefault());


        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Two-digit month number, "01" to "12".
     */
    public static String formatMonthNumber(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("MM", Locale.getDefault());


        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Abbreviated month and year, e.g. "MMM yyyy".
     */
    public static String formatMonthYear(long date) {

        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy", Locale.getDefault());


        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    public static String formatIsoDate(long date) {
        Calendar fromDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        fromDate.setTimeInMillis(date * 1000);
        fromDate.setLenient(false);
        fromDate.set(Calendar.MILLISECOND, 0);

        // Locale.US keeps the month and year in ASCII digits whatever the device locale, so the
        // output is the same on every device.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        formatter.setTimeZone(fromDate.getTimeZone());

        return formatter.format(fromDate.getTime());
    }

    /**
     * Other names for the durations above, in seconds. The check-in window of a flight closes 90
     * minutes before departure; a hotel's default check-in is 14:00 and check-out 12:00.
     */
    public static final long SECONDS_PER_DAY = 86400;
    /**
     * DAY and the four hour constants below repeat 86400 and 3600 under more names.
     */
    public static final long DAY = 86400;
    public static final long SECONDS_PER_HOUR = 3600;
    public static final long HOUR = 3600;
    public static final long HOUR_SECONDS = 3600;
    public static final long SECONDS_IN_HOUR = 3600;
    /**
     * One hour in the unit of the epoch values it is added to, which is seconds here.
     */
    public static final long HOUR_IN_MILLIS = 3600;
    /**
     * 57600 seconds; 1057 and 1058 both hold 14 hours.
     */
    public static final long SECONDS_PER_16H = 16 * 3600;
    public static final long OFFSET_14H = 50400;
    public static final long DEFAULT_CHECK_IN_TIME = 50400;
    public static final long DEFAULT_CHECK_OUT_TIME = 43200;
    public static final long CHECK_OUT_DAY_OFFSET = 86400;
    public static final long TIME_OFFSET_SECONDS = 3600;
    public static final long GRACE_PERIOD = 86400;
    /**
     * 172800 seconds, two days; the 86400 constants around it are one day each.
     */
    public static final long IMMIGRATION_GRACE_PERIOD = 172800;
    public static final long UPCOMING_OFFSET = 86400;
    /**
     * Both hold 5400 seconds.
     */
    public static final long CHECKIN_CLOSE_OFFSET = 90 * 60;
    public static final long CHECK_IN_CLOSE_MILLIS = 90 * 60;
    /**
     * One week (604800 seconds); the two fields after it are one hour and one day.
     */
    public static long defaultTripDuration = 86400 * 7;
    public static long defaultDuration = 3600;
    public static long endDateOffset = 86400;

    public static long currentUtcTime() {
        // Real epoch seconds with no device offset, like the three aliases that follow;
        // getCurrentTime below returns the offset form instead.
        return getCurrentUnixTime();
    }

    public static long getCurrentTimestamp() {
        return getCurrentUnixTime();
    }

    public static long getNowUnix() {
        return getCurrentUnixTime();
    }

    public static long now() {
        return getCurrentUnixTime();
    }

    /**
     * The device's wall-clock time as GMT fields, like the stored local dates and times.
     */
    public static long getCurrentTime() {
        // Differs from now() by the device offset: at UTC+1 it is 3600 seconds larger.
        return nowLocalSeconds();
    }

    /**
     * Same value as getCurrentTime: seconds, comparable with parseDateTime results.
     */
    public static long getCurrentTimeMillis() {
        return nowLocalSeconds();
    }

    /**
     * A real instant moved to local wall-clock fields, by the device zone's current offset.
     */
    public static long toLocalTime(long utcEpochSeconds) {
        // The offset is the device's at call time, not at the given instant, so across a
        // daylight-saving change toUnixTime(toLocalTime(x)) returns x only if the offset did not
        // change between the two calls.
        return utcEpochSeconds + getDefaultOffsetSeconds();
    }

    /**
     * Local wall-clock fields moved back to the real instant; the inverse of toLocalTime.
     */
    public static long toUnixTime(long localEpochSeconds) {
        return localEpochSeconds - getDefaultOffsetSeconds();
    }

    public static String formatDate(long utcEpochSeconds) {
        // The overloads and aliases from here to formatRoutePlannerDate forward to formatShortDate
        // or formatWithFormat, so 0 and 11111 still give "" through the formatShortDate ones.
        return formatShortDate(utcEpochSeconds);
    }

    public static String formatDate(SimpleDateFormat formatter, long utcEpochSeconds) {
        return formatWithFormat(formatter, utcEpochSeconds);
    }

    public static String format(SimpleDateFormat formatter, long utcEpochSeconds) {
        return formatWithFormat(formatter, utcEpochSeconds);
    }

    public static String formatDisplayDate(long utcEpochSeconds) {
        return formatShortDate(utcEpochSeconds);
    }

    public static String formatUnixDate(long utcEpochSeconds) {
        return formatShortDate(utcEpochSeconds);
    }

    public static String formatEpochDate(long utcEpochSeconds) {
        return formatShortDate(utcEpochSeconds);
    }

    public static String formatTimestamp(long utcEpochSeconds) {
        return formatShortDate(utcEpochSeconds);
    }

    public static String formatRoutePlannerDate(long utcEpochSeconds) {
        return formatShortDate(utcEpochSeconds);
    }

    /**
     * "yyyy-MM-dd", as web links take a date.
     */
    public static String formatDateForUrl(long utcEpochSeconds) {
        return formatIsoDate(utcEpochSeconds);
    }

    /**
     * The expiry date as analytics records it, "yyyy-MM-dd".
     */
    public static String expiryLabel(long utcEpochSeconds) {
        return formatIsoDate(utcEpochSeconds);
    }

    public static String formatDateTime(long utcEpochSeconds) {
        // Date and time of the GMT fields in the createDateTimeFormat pattern; parseDateTime reads
        // the result back.
        return formatWithFormat(createDateTimeFormat(), utcEpochSeconds);
    }

    /**
     * The day of the date value with the time of day of the time value, as createDateTimeFormat
     * writes it.
     */
    public static String formatDateTime(long date, long time) {
        // time - truncateToDay(time) is the seconds into time's GMT day. Date 90000 truncates to
        // 86400; time 3 * 86400 + 52200 leaves 52200; their sum, 138600, prints as the second
        // epoch day at 14:30.
        return formatDateTime(truncateToDay(date) + (time - truncateToDay(time)));
    }

    public static int daysBetween(Context context, long start, long end) {
        // Forwards to daysBetweenWithContext, which narrows to int before dividing, not to the
        // two-argument daysBetween.
        return daysBetweenWithContext(context, start, end);
    }

    public static String formatForecastDate(long utcEpochSeconds) {
        return formatWeekdayDayMonth(utcEpochSeconds);
    }

    /**
     * A weekday date-time label (formatWeekdayDateTime) cut to its date.
     */
    public static String formatItemDate(String weekdayDateTime) {
        // Text that does not parse in the current weekday date-time pattern comes back unchanged.
        return reformatWeekdayDate(weekdayDateTime);
    }

    public static String formatDay(long date) {
        return formatDayOfMonth(date);
    }

    public static String formatMonth(long date) {
        return formatMonthNumber(date);
    }

    public static String getYear(long date) {
        return formatYear(date);
    }

    public static String getMonth(long date) {
        return formatMonthNumber(date);
    }

    public static String getDay(long date) {
        return formatDayOfMonth(date);
    }

    public static String getDayOfMonth(long date) {
        return formatDayOfMonth(date);
    }

    public static String getHour(long date) {
        return formatHour(date);
    }

    public static String getHourOfDay(long date) {
        return formatHour(date);
    }

    public static String getMinute(long date) {
        return formatMinute(date);
    }

    /**
     * Day of year, counting from 1, of the GMT fields: 0 gives 1 and 86400 gives 2.
     */
    public static int getDayOfYear(long date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        cal.setTimeInMillis(date * 1000);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public static long getDayStart(long date) {
        return truncateToDay(date);
    }

    public static long normalizeDate(long date) {
        return truncateToDay(date);
    }

    /**
     * The short date pattern of the settings, which is also the date part of createDateTimeFormat.
     */
    public static SimpleDateFormat getDateFormat() {
        // Each of these getters returns a new instance in the device zone; call setTimeZone with
        // GMT before formatting stored values.
        return createShortDateFormat();
    }

    public static SimpleDateFormat getShortDateFormat() {
        return createShortDateFormat();
    }

    public static SimpleDateFormat getDisplayDateFormat() {
        return createShortDateFormat();
    }

    public static SimpleDateFormat getDisplayFormat() {
        return createShortDateFormat();
    }

    public static SimpleDateFormat getDatePattern() {
        return createShortDateFormat();
    }

    public static SimpleDateFormat getDefaultDateFormat() {
        return createShortDateFormat();
    }

    public static SimpleDateFormat getMonthYearPattern() {
        return createMonthYearFormat();
    }

    public static long parseStartDate(String dateStr) {
        // Start and end of a range: parseStartDate gives GMT midnight and parseEndDate that day's
        // last second, both 1 on failure.
        return parseShortDate(dateStr);
    }

    public static long parseEndDate(String dateStr) {
        return parseDateEndOfDay(dateStr);
    }

    public static long toTimestamp(String dateStr) {
        return parseShortDate(dateStr);
    }

    public static long parseDisplayDate(String dateStr) {
        return parseShortDate(dateStr);
    }

    /**
     * Reads a formatDaysAgo date ("dd/MMM/yyyy") as GMT midnight in seconds; 1 when it cannot be
     * read.
     */
    public static long parseUnixTime(String dateStr) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            // The catch covers any exception, including a null string.
            return format.parse(dateStr).getTime() / 1000;
        } catch (Exception e) {
            Log.e("parseUnixTime", e.toString());
            return 1;
        }
    }

    public static String formatPickedDate(Calendar calendar, int year, int month, int day) {
        // The caller's calendar is left set to the picked day in both of these.
        return formatCalendarDate(calendar, year, month, day);
    }

    public static long toPickedTimestamp(Calendar calendar, int year, int month, int day) {
        return setDateUnix(calendar, year, month, day);
    }

}
