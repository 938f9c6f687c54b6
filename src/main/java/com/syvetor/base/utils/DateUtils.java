/*
 * Static helpers that turn Date objects and epoch milliseconds into text and back, plus plain
 * arithmetic on millisecond spans. Each call builds a new SimpleDateFormat from a pattern returned
 * by StringDecoder.decode. The server variants read the time from TimeSource.getInstance() instead
 * of new Date().
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static int daysBetween(Date start, Date end) {
        // Integer division truncates toward zero, so a 36-hour span gives 1, and an end before the
        // start gives a negative count.
        return (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
    }

    public static String getMinutePart(long durationMs) {
        long dayMs = 24 * 60 * 60 * 1000;
        // Strips whole days, so 90,000,000 ms (25 h) leaves 3,600,000.
        long params = durationMs - (durationMs / dayMs) * dayMs;
        long hourMs = 60 * 60 * 1000;
        // Strips whole hours, so 5,400,000 (1.5 h) leaves 1,800,000, which becomes "30" below; for
        // non-negative input the result stays within 0 to 59.
        params = params - (params / hourMs) * hourMs;
        return "" + (params / (1000 * 60));
    }

    public static String formatCurrentTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatCurrentDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatNow() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(date);
    }

    public static String formatServerTime() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // SimpleDateFormat.format accepts the long as a Number, so no Date has to be built.
        return format.format(TimeSource.getInstance().currentTimeMillis());
    }

    public static String formatServerDate() {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(TimeSource.getInstance().currentTimeMillis());
    }

    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String day1 = simpleDateFormat.format(timeStamp1);
        String day2 = simpleDateFormat.format(timeStamp2);
        // The result depends only on whether both stamps give equal strings under the one pattern.
        return day1.equals(day2);
    }

    public static Date parseDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match.
        return format.parse(s, new ParsePosition(0));
    }

    public static long parseToMillis(String s) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Here a null from parse reaches getTime(), which then throws NullPointerException.
        return format.parse(s, new ParsePosition(0)).getTime();
    }

    public static String formatMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(new Date(millis));
    }
}
