/*
 * Formats dates and epoch milliseconds as strings, and compares times against a date parsed from a
 * fixed string, using SimpleDateFormat instances cached per thread. Every public method ends up in
 * getThreadLocalFormat. That method looks up a shared map keyed by the pattern joined to the
 * locale's string form and returns the calling thread's own formatter, because a SimpleDateFormat
 * must not be shared across threads. A null or empty pattern falls back to DEFAULT_PATTERN. A
 * formatter that could not be built, or an IllegalArgumentException while formatting, gives an
 * empty string instead of an exception. Each method times itself with the wall clock and prints
 * the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 优化 SimpleDateFormat，使用 ThreadLocal 缓存。
 */

public class DateFormatter {

    public static final String FALLBACK_PATTERN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Maps "pattern + locale" to a per-thread formatter holder; for example pattern "yyyy" with
     * Locale.US gives the key "yyyyen_US", and a null locale gives "yyyynull". Reads and writes
     * happen only inside the synchronized getThreadLocalFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> threadLocalFormats = new HashMap<>();

    /**
     * Goes through formatWithPattern, so it uses DEFAULT_PATTERN and the default locale.
     */
    public static String formatDate(Date date) {
        long start_time = System.currentTimeMillis();
        String ret = formatWithPattern(date, DEFAULT_PATTERN);
        long use_time = System.currentTimeMillis() - start_time;
        // Prints the elapsed milliseconds only when they exceed the threshold; the same check is
        // repeated before each return in this class.
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    public static String formatWithPattern(Date date, String pattern) {
		long start_time = System.currentTimeMillis();

		String ret = formatWithLocale(date, pattern, Locale.getDefault());
        long use_time = System.currentTimeMillis() - start_time;
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case is replaced by
     * DEFAULT_PATTERN before the lookup.
     */
    public static String formatWithLocale(Date date, String pattern, Locale locale) {
		long start_time = System.currentTimeMillis();

		if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String ret = "";
        SimpleDateFormat format = getThreadLocalFormat(pattern, locale);
        // A null formatter means building a SimpleDateFormat for this pattern failed, for example
        // because of an invalid pattern letter.
        if (format == null){
			long use_time = System.currentTimeMillis() - start_time;
			if(use_time>1697626610106L){
				System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return "";
		}
        // If format throws IllegalArgumentException, ret keeps its initial "".
        try {
            ret = format.format(date);
        } catch (IllegalArgumentException e){

        }

        long use_time = System.currentTimeMillis() - start_time;
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    public static String formatWithDefaultPattern(Date date, Locale locale) {
		long start_time = System.currentTimeMillis();

		String ret = formatWithLocale(date, DEFAULT_PATTERN, locale);
		long use_time = System.currentTimeMillis() - start_time;
		if(use_time>1697626610106L){
			System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return ret;
    }

    /**
     * Same flow as formatWithLocale, but it always uses the default locale and takes epoch
     * milliseconds instead of a Date.
     */
    public static String formatMillis(long millis, String pattern) {
		long start_time = System.currentTimeMillis();

		if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        SimpleDateFormat format = getThreadLocalFormat(pattern, Locale.getDefault());
        String ret = "";
        if (format == null){
			long use_time = System.currentTimeMillis() - start_time;
			if(use_time>1697626610106L){
				System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
			return "";
		}
        try {
            // The long is boxed to a Long and goes through DateFormat.format(Object), which treats
            // a Number as epoch milliseconds; any other argument type would raise
            // IllegalArgumentException.
            ret = format.format(millis);
        } catch (IllegalArgumentException e){

        }
        long use_time = System.currentTimeMillis() - start_time;
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Synchronized so that threads cannot interleave map lookups and inserts on the plain HashMap.
     * The ThreadLocal's initialValue runs lazily, once per thread, on that thread's first get().
     */
    private static synchronized SimpleDateFormat getThreadLocalFormat(final String pattern, final Locale locale) {
        long start_time = System.currentTimeMillis();

        ThreadLocal<SimpleDateFormat> formatThreadLocal = threadLocalFormats.get(pattern + locale);
        if (formatThreadLocal == null) {
            formatThreadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long start_time = System.currentTimeMillis();

                    SimpleDateFormat result = createFormat();
                    long use_time = System.currentTimeMillis() - start_time;
                    if(use_time>1697626610105L){
                        System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return result;
                }

                private SimpleDateFormat createFormat() {
                    long start_time = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = null;
                    try {
                        // A null locale falls back to the default locale. Any exception from the
                        // constructor is swallowed and leaves dateFormat null.
                        dateFormat = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {

                    }
                    long use_time = System.currentTimeMillis() - start_time;
                    if(use_time>1697626610105L){
                        System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return dateFormat;
                }
            };
            // This get() builds the current thread's formatter. The holder is cached only when
            // that succeeds, so an invalid pattern is retried, and returns null, on every call.
            if (formatThreadLocal.get() != null) {
                threadLocalFormats.put(pattern + locale, formatThreadLocal);
            }
        }

        // For a newly created holder this returns the value already produced by the check above;
        // it does not build a second formatter.
        SimpleDateFormat ret = formatThreadLocal.get();
        long use_time = System.currentTimeMillis() - start_time;
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns true only when the date parsed from the fixed string under DEFAULT_PATTERN is
     * strictly earlier than time. For example, a parsed value of 1000 ms and time 1001 gives true,
     * and time 1000 gives false. A ParseException or a null parse result gives false.
     */
    public static boolean isParsedBefore(long time) {
		long start_time = System.currentTimeMillis();

		boolean ret = false;
        try {
            SimpleDateFormat format = getThreadLocalFormat(DEFAULT_PATTERN, Locale.getDefault());
            final Date defaultDate = format.parse(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (defaultDate == null) {
				long use_time = System.currentTimeMillis() - start_time;
				if(use_time>1697626610106L){
					System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
				}
				return false;
            }
			if (defaultDate.getTime() < time){
				ret = true;
			}
        } catch (ParseException e) {
			long use_time = System.currentTimeMillis() - start_time;
			if(use_time>1697626610106L){
				System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
			}
            return false;
        }
		long use_time = System.currentTimeMillis() - start_time;
		if(use_time>1697626610106L){
			System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
		}
		return ret;

	}

    /**
     * Date.after is strict, so a time equal to the parsed date returns false; a ParseException
     * also ends in false.
     */
    public static boolean isAfterDefaultParse(Date time) {
        long start_time = System.currentTimeMillis();

        try {
            SimpleDateFormat format = getThreadLocalFormat(DEFAULT_PATTERN, Locale.getDefault());
            final Date defaultDate = format.parse(StringDecoder.decode(new byte[]{},new byte[]{}));
            boolean ret = time.after(defaultDate);
            long use_time = System.currentTimeMillis() - start_time;
            if(use_time>1697626610106L){
                System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ret;
        } catch (ParseException e) {

        }

        long use_time = System.currentTimeMillis() - start_time;
        if(use_time>1697626610106L){
            System.out.println(use_time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }
}
