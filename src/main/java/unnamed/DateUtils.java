/*
 * Static helpers that compare Dates and convert between Dates and either the "yyyy-MM-dd HH:mm:ss"
 * pattern, HTTP-style GMT strings or epoch seconds. Parse failures end in null rather than an
 * exception.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * 时间格式
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 判断时间大小：date1是否在date2之后
     */
    public static boolean isAfter(Date date1, Date date2) {
        // A null on either side counts as "not after" rather than throwing.
        if(date1==null||date2==null){
            return false;
        }
        long diff = date1.getTime() - date2.getTime();
        // Equal times give a difference of 0, so they return false.
        return diff>0;
    }

    public static Date parseHttpDate(String httpTime){
        // httpTime must not be null, since contains is called on it; any string without "GMT" is
        // read as a whole number of epoch seconds.
        if(!httpTime.contains("GMT")){
            try{//以秒为单位的数字格式的时间
                long itime = Long.valueOf(httpTime);
                // Seconds become milliseconds: "90" gives a Date 90000 ms after the epoch.
                // Non-numeric text fails in Long.valueOf and returns null.
                return new Date(itime * 1000);
            }catch(Exception e){
                return null;
            }
        }

        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // Locale.US makes the English day and month names parse on any device locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(httpTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取系统时间
     */
    public static String now() {
        // Formats in the device's default time zone, unlike parseHttpDate, which uses GMT.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
        return formatter.format(new Date());
    }

    public static Date toDateFromSeconds(Long secondTime){
        try{
            // A null secondTime fails on unboxing; the exception is caught and null is returned.
            return new Date(secondTime * 1000);
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDateTime(String date) {


        SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
        try {
            // Parses in the default time zone and returns null when the text does not match the
            // pattern.
            return formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
