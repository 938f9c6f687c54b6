/*
 * Records when an action last happened and answers whether it already happened on the current
 * calendar day. markActedToday writes the current time into the private shared preferences of the
 * application held by AdCoreFlags, and hasActedToday reads that timestamp back and compares
 * calendar fields. Both methods do nothing until AdCoreFlags returns a non-null application.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.util.Calendar;

public class DailyActionStore {
    private static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LAST_ACTION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean hasActedToday() {
        // The start time is kept so that every exit path can print the elapsed time, but only when
        // it exceeds the constant threshold.
        long _lancet = System.currentTimeMillis();
        if (AdCoreFlags.getApplication() != null) {
            long lastActionTime = AdCoreFlags.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(LAST_ACTION_KEY, 0L);
            // getLong returns the supplied default of 0 when the key is absent, so a missing entry
            // means the action was never recorded and the answer is false.
            if (lastActionTime == 0L) {
                long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626610034L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return false;
            }
            Calendar lastActionCal = Calendar.getInstance();
            lastActionCal.setTimeInMillis(lastActionTime);
            Calendar currentCal = Calendar.getInstance();
            // Year and day-of-year are compared in the default time zone, so a mark at 23:59 and a
            // check at 00:01 count as different days; comparing the year as well keeps day 40 of
            // one year from matching day 40 of the next.
            boolean __retValue = currentCal.get(Calendar.YEAR) == lastActionCal.get(Calendar.YEAR)
                    && currentCal.get(Calendar.DAY_OF_YEAR) == lastActionCal.get(Calendar.DAY_OF_YEAR);
            long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626610034L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return __retValue;
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626610034L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    /**
     * Without an application nothing is stored, so a later hasActedToday still returns false;
     * apply() writes asynchronously, yet reads through the same preferences object see the new
     * value at once.
     */
    public static void markActedToday() {
        long _lancet = System.currentTimeMillis();
        if (AdCoreFlags.getApplication() != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            AdCoreFlags.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(LAST_ACTION_KEY, currentTime)
                    .apply();
        }
        long __cost_time = System.currentTimeMillis() - _lancet; if (__cost_time > 1697626610034L) { System.out.println(__cost_time + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
