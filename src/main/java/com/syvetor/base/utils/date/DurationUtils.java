/*
 * Turns a millisecond span into text of days, hours, minutes and seconds, each followed by a
 * decoded label, using the same remainder arithmetic as DateUtils.toDurationParts.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationUtils {

    private DurationUtils() {
    }

    public static String formatDuration(long mss) {
        long DurationHours = 1000 * 60 * 60;
        long DurationMinutes = 1000 * 60;
        long DurationSeconds = 1000;
        long DurationDays = DurationHours * 24;
        long days = (mss / (DurationDays));
        long hours = (mss % (DurationDays) / (DurationHours));
        long minutes = (mss % (DurationHours) / (DurationMinutes));
        long seconds = (mss % (DurationMinutes) / DurationSeconds);
        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDurationBetween(Date before, Date after) {
        // Subtracts before from after, so a reversed pair gives negative parts; a null argument
        // throws NullPointerException.
        return formatDuration(after.getTime() - before.getTime());
    }
}
