/*
 * Static helpers that parse, format, shift and compare dates, given either as Date objects or as
 * strings whose format is worked out from the DateStyle values. Each string entry point first
 * calls guessDateStyle. That method tries every style that is not show-only against the whole text
 * and lets closestTimestamp choose among the matches. The chosen style is then used to parse the
 * text, and often to format the result back. All parsing and formatting goes through one
 * non-lenient SimpleDateFormat per thread, which is given a new pattern on each call. Parse and
 * format failures are printed and turned into null, and a missing date gives 0 or -1 in the
 * numeric helpers.
 */
package com.syvetor.base.utils.date;

import android.annotation.SuppressLint;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {
    /**
     * Holds one formatter per thread; getSimpleDateFormat creates it on first use and reuses it
     * for every pattern after that.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();
    private static final Object formatLock = new Object();
    private static final String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取中文时间相隔的部分
     * 返回的数组格式:
     * 0 天
     * 1 小时
     * 2 分钟
     * 3 秒
     */
    public static long[] toDurationParts(long mss) {
        // Each part is the remainder below the next larger unit, e.g. 90,061,000 ms gives {1, 1,
        // 1, 1}; negative input gives non-positive parts because Java division truncates toward
        // zero.
        long DurationHours = 1000 * 60 * 60;
        long DurationMinutes = 1000 * 60;
        long DurationSeconds = 1000;
        long DurationDays = DurationHours * 24;

        long days = (mss / (DurationDays));
        long hours = (mss % (DurationDays) / (DurationHours));
        long minutes = (mss % (DurationHours) / (DurationMinutes));
        long seconds = (mss % (DurationMinutes) / DurationSeconds);

        return new long[]{days, hours, minutes, seconds};
    }

    /**
     * 从相距最近的一组时间中取绝对值较大者;只有一组时返回null
     */
    private static Date closestTimestamp(List<Long> dateCollectione) {
        // first keeps every pairwise gap and second maps each gap to its pair; a repeated gap
        // overwrites the earlier pair, so the later pair wins.
        List<Long> first = new ArrayList<Long>();
        Map<Long, long[]> second = new HashMap<Long, long[]>();
        long result = 0;
        if (dateCollectione != null && dateCollectione.size() > 0) {
            if (dateCollectione.size() <= 1) {
                result = dateCollectione.get(0);
            } else { // 当时间不止一个的时候才进行比较,否则直接取第一个
                // Each unordered pair is compared once, so n timestamps give n(n-1)/2 gaps.
                for (int i = 0; i < dateCollectione.size(); i++) {
                    for (int j = i + 1; j < dateCollectione.size(); j++) {
                        long temp = Math.abs(dateCollectione.get(i) - dateCollectione.get(j));
                        first.add(temp);
                        second.put(temp, new long[]{dateCollectione.get(i), dateCollectione.get(j)});
                    }
                }
                if (!first.isEmpty()) {
                    long lowest = first.get(0);
                    for (int g = 1; g < first.size(); g++) {
                        if (lowest > first.get(g)) {
                            lowest = first.get(g);
                        }
                    }
                    // 相距最近的一组
                    if (lowest != -1) {
                        long[] t = second.get(lowest);
                        result = t[0];
                        // With exactly two timestamps there is only one gap, so the result is
                        // reset to 0 and null is returned; with three or more, the pair member of
                        // larger magnitude wins, e.g. {10, 13, 30} gives gaps 3, 20 and 17, so the
                        // pair is {10, 13} and the result is 13.
                        if (first.size() > 1) {
                            if (Math.abs(result) <= Math.abs(t[1])) {
                                result = t[1];
                            }
                        } else {
                            result = 0;
                        }
                    }
                }
            }
        }
        // A null or empty list leaves result at 0, so null is returned.
        return result != 0 ? new Date(result) : null;
    }

    public static String toDateString(String str) {
        return normalizeDate(str, DateStyle.YYYY_MM_DD);

    }

    public static String formatDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getSimpleDateFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> tl = formatCache;
        SimpleDateFormat sdf = tl.get();
        if (sdf == null) {
            synchronized (formatLock) {
                sdf = new SimpleDateFormat(pattern);
                // Non-lenient, so an out-of-range field such as a 13th month fails to parse
                // instead of rolling over into the next year.
                sdf.setLenient(false);
                tl.set(sdf);
            }
        }
        sdf.applyPattern(pattern);
        return sdf;
    }

    public static DateStyle guessDateStyle(String date) {
        List<Long> first = new ArrayList<Long>();
        Map<Long, DateStyle> second = new HashMap<Long, DateStyle>();
        for (DateStyle style : DateStyle.values()) {
            if (!style.isShowOnly()) {
                Date dateTmp = null;
                if (date != null) {
                    try {
                        // Each style gets a fresh ParsePosition, and a match only counts if
                        // parsing used up the whole string, so a style that reads just a prefix is
                        // rejected.
                        ParsePosition pos = new ParsePosition(0);
                        // parse with a ParsePosition returns null on failure instead of throwing.
                        dateTmp = getSimpleDateFormat(style.getValue()).parse(date, pos);
                        if (pos.getIndex() != date.length()) {
                            dateTmp = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (dateTmp != null) {
                    long dateLong = dateTmp.getTime();
                    first.add(dateLong);
                    // Keyed by timestamp, so when two styles parse to the same instant, the one
                    // later in values() order is kept.
                    second.put(dateLong, style);
                }
            }
        }
        // No match gives null and a single match gives that style; exactly two matches also give
        // null, because closestTimestamp returns null for them.
        Date closestDate = closestTimestamp(first);
        return closestDate != null ? second.get(closestDate.getTime()) : null;
    }

    public static int getDayOfMonth(String date) {
        return getDayOfMonth(parseDate(date));
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }


    public static int getHourOfDay(String date) {
        return getHourOfDay(parseDate(date));
    }

    public static int getHourOfDay(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * Reads the field in the default time zone and locale; a null date yields 0.
     */
    private static int getCalendarField(Date date, int field) {
        Calendar c = Calendar.getInstance();
        int result = 0;
        if (date != null) {
            c.setTime(date);
            result = c.get(field);
        }
        return result;
    }

    public static int daysBetweenMillis(long now, long returnDate) {
        // Gives signed whole days, truncated toward zero: 129,600,000 ms (1.5 days) gives 1, and a
        // returnDate later than now gives a negative count.
        return (int) ((now - returnDate) / (1000 * 3600 * 24));
    }

    public static int daysBetween(String smdate, String bdate) {
        return daysBetween(parseDate(smdate), parseDate(bdate));
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Both dates go through DateStyle.YYYY_MM_DD and back, so only what that style holds is
        // left before the difference is taken; a null date stays null here, and the method then
        // returns -1.
        smdate = parseDate(formatDate(smdate), DateStyle.YYYY_MM_DD);
        bdate = parseDate(formatDate(bdate), DateStyle.YYYY_MM_DD);
        int daysBetween = -1;
        if (smdate != null && bdate != null) {
            long betweenLong = bdate.getTime() - smdate.getTime();
            // The absolute value makes the argument order irrelevant.
            daysBetween = (int) (Math.abs(betweenLong) / (1000 * 3600 * 24));
        }
        return daysBetween;
    }

    public static long millisToDays(long millis) {
        return millis / (1000 * 3600 * 24);
    }

    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    public static int getMonth(Date date) {
        int result = getCalendarField(date, Calendar.MONTH);
        // Calendar.MONTH counts from 0 for January, so 1 is added to give 1 to 12.
        return 1 + result;
    }

    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String toTimeString(String str) {
        return normalizeDate(str, DateStyle.HH_MM_SS);
    }

    public static String convertDate(String date, DateStyle newDteStyle) {
        return normalizeDate(date, newDteStyle);
    }

    public static String formatTime(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }


    public static Week getWeek(String date) {
        // Returns null when no style fits the text.
        DateStyle dateStyle = guessDateStyle(date);
        Week week = null;
        if (dateStyle != null) {
            Date myDate = parseDate(date, dateStyle);
            week = getWeek(myDate);
        }
        return week;

    }

    public static Week getWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps it onto
        // cases 0 to 6.
        int intWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        Week week = null;
        switch (intWeek) {
            case 0:
                week = (Week.SUNDAY);
                break;
            case 1:
                week = (Week.MONDAY);
                break;
            case 2:
                week = (Week.TUESDAY);
                break;
            case 3:
                week = (Week.WEDNESDAY);
                break;
            case 4:
                week = (Week.THURSDAY);
                break;
            case 5:
                week = (Week.FRIDAY);
                break;
            case 6:
                week = (Week.SATURDAY);
                break;
        }
        return week;
    }

    public static String formatDate(Date date, DateStyle newDateStyle) {
        // A null style gives null without touching the date.
        return newDateStyle == null ? null : formatDateWithPattern(date, newDateStyle.getValue());
    }

    public static int getYear(String date) {
        return getYear(parseDate(date));
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        if (date != null) {
            try {
                // An invalid pattern makes applyPattern throw; that is caught, so the method
                // returns null for it as well as for a null date.
                SimpleDateFormat df = getSimpleDateFormat(pattern);
                return df.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static Date parseDate(String date) {
        // Guesses the style first; text that no style fits gives null.
        return parseDate(date, guessDateStyle(date));
    }

    public static boolean isValidDate(String text) {
        if (text == null) {
            // Null is rejected up front, though guessDateStyle would also return null for it.
            return false;
        }
        DateStyle dateStyle = guessDateStyle(text);
        return dateStyle != null;
    }

    public static Date parseDate(String date, DateStyle dateStyle) {
        return dateStyle == null ? null : parseDateWithPattern(date, dateStyle.getValue());
    }

    public static Date parseDateWithPattern(String date, String pattern) {
        if (date != null) {
            try {
                SimpleDateFormat df = getSimpleDateFormat(pattern);
                // Unlike guessDateStyle, parse(String) does not require the whole text to be used,
                // so trailing text after a match is ignored here; a ParseException is caught and
                // gives null.
                return df.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String normalizeDate(String date, DateStyle newDateStyle) {
        DateStyle olddDteStyle = guessDateStyle(date);
        return convertDateStyle(date, olddDteStyle, newDateStyle);
    }

    public static String convertDateStyle(String date, DateStyle olddDteStyle, DateStyle newDateStyle) {
        // If either style is null, the result is null.
        return olddDteStyle == null || newDateStyle == null ? null : convertPattern(date, olddDteStyle.getValue(), newDateStyle.getValue());
    }

    public static String convertDatePattern(String date, DateStyle olddDteStyle, String newPattern) {
        return olddDteStyle == null ? null : convertPattern(date, olddDteStyle.getValue(), newPattern);
    }

    public static String convertToPattern(String date, String newPattern) {
        DateStyle olddDteStyle = guessDateStyle(date);
        return convertDatePattern(date, olddDteStyle, newPattern);
    }

    public static String convertFromPattern(String date, String olddPattern, DateStyle newDateStyle) {
        return newDateStyle == null ? null : convertPattern(date, olddPattern, newDateStyle.getValue());
    }

    public static String convertPattern(String date, String olddPattern, String newPattern) {
        // A failed parse gives null, which formatDateWithPattern also turns into null, so any
        // failure along the chain ends as null.
        return formatDateWithPattern(parseDateWithPattern(date, olddPattern), newPattern);
    }

    public static String addDays(String date, int amount) {
        return addToDateString(date, Calendar.DATE, amount);
    }

    public static Date addDays(Date date, int amount) {
        return addToDate(date, Calendar.DATE, amount);
    }

    public static String addHours(String date, int amount) {
        return addToDateString(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addHours(Date date, int amount) {
        return addToDate(date, Calendar.HOUR_OF_DAY, amount);
    }


    private static String addToDateString(String dateStr, int dateType, int amount) {
        // The output reuses the input's own guessed style, so the result comes back in the same
        // format as the input; text that no style fits gives null.
        DateStyle dateStyle = guessDateStyle(dateStr);
        String result = null;
        if (dateStyle != null) {
            Date myDate = parseDate(dateStr, dateStyle);
            myDate = addToDate(myDate, dateType, amount);
            result = formatDate(myDate, dateStyle);
        }
        return result;
    }

    private static Date addToDate(Date date, int dateType, int amount) {
        Date myDate = null;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add carries into larger fields and clamps the day, e.g. adding 1 month to
            // January 31 gives the last day of February.
            c.add(dateType, amount);
            myDate = c.getTime();
        }
        return myDate;
    }

    public static String addMinutes(String hourTime, int amount) {
        return addToDateString(hourTime, Calendar.MINUTE, amount);
    }

    public static Date addMinutes(Date hourTime, int amount) {
        return addToDate(hourTime, Calendar.MINUTE, amount);
    }

    public static String addMonths(String dateTime, int amount) {
        return addToDateString(dateTime, Calendar.MONTH, amount);
    }

    public static Date addMonths(Date hourDate, int amount) {
        return addToDate(hourDate, Calendar.MONTH, amount);
    }

    public static String addSeconds(String dateTime, int amount) {
        return addToDateString(dateTime, Calendar.SECOND, amount);
    }

    public static Date addSeconds(Date hourDate, int amount) {
        return addToDate(hourDate, Calendar.SECOND, amount);
    }

    public static String addYears(String dateTime, int amount) {
        return addToDateString(dateTime, Calendar.YEAR, amount);
    }

    public static Date addYears(Date hourDate, int amount) {
        return addToDate(hourDate, Calendar.YEAR, amount);
    }

    public static long truncateToDay(long currentTimeMillis) {
        try {
            // Formats the instant with the decoded pattern and parses it back, so only the fields
            // that pattern holds are kept; any failure returns the input unchanged.
            final SimpleDateFormat formatter = getSimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Date date = new Date(currentTimeMillis);
            final String s = formatter.format(date);
            return formatter.parse(s).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return currentTimeMillis;
        }
    }
}
