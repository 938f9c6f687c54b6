/*
 * Wraps one KeyValueStore, opened once per process through getInstance, in typed getters, setters
 * and counters that each address a single decoded key. Every public method records
 * System.currentTimeMillis at entry, does its store work, and prints the elapsed milliseconds with
 * a decoded suffix only when that time exceeds DEBUG_THRESHOLD_TIME. The counter methods combine
 * reads and writes: incrementCount reads through getCount and writes the next value,
 * updateDailyCount keeps a day number and running tally together in one string, and addLongValue
 * accumulates into a stored long. All state lives in the shared store; the class itself holds only
 * the singleton reference.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;

import java.util.Calendar;

public class PrefStore {
    // Elapsed time in ms above which the timing of a call is printed
    private static final long DEBUG_THRESHOLD_TIME = 1697626610404L;

    /**
     * Created lazily by the first getInstance call; every later call returns this same object, so
     * all callers read and write one store.
     */
    private static PrefStore instance;
    private KeyValueStore store;
    private static boolean initialized = false;

    private PrefStore() {
        // The store is built from whatever context AdCoreFlags.getContext returns at the moment of
        // the first getInstance call, so that context must already be available then.
        this.store = new KeyValueStore(AdCoreFlags.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the null check and construction happen between the two clock reads, so the printed time
     * covers creating the store on the first call and is near zero afterwards.
     */
    public static PrefStore getInstance() {
        long t0 = System.currentTimeMillis();
        if (instance == null){
            instance = new PrefStore();
        }
        PrefStore toRet = instance;
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return toRet;
    }

    public String getTest()
    {
        long t0 = System.currentTimeMillis();
        // Each plain getter reads one decoded key and returns KeyValueStore's result unchanged,
        // including whatever it yields for a key that was never written.
        String v = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public String getCachedString(){
        long t0 = System.currentTimeMillis();
        String v = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public String getCachedText() {
        long t0 = System.currentTimeMillis();
        String v = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public int getCachedInt(){
        long t0 = System.currentTimeMillis();
        // Same pattern as the string getters but through getInt; getCount below is the getter that
        // incrementCount relies on for its read.
        int v = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public int getCount() {
        long t0 = System.currentTimeMillis();
        int v = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    public boolean hasLongValue() {
        long t0 = System.currentTimeMillis();
        boolean val = false;
        // Only a strictly positive value counts as present: 0 and negatives such as -5 both give
        // false.
        long newVal = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newVal > 0) {
            val = true;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return val;
    }

    public boolean hasStringValue() {
        long t0 = System.currentTimeMillis();
        boolean val = false;
        String value = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing value and
        // one cleared to "" both give false.
        if(!TextUtils.isEmpty(value)) {
            val = true;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return val;
    }

    public boolean isLongSet() {
        long t0 = System.currentTimeMillis();
        boolean val = false;
        long start = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike hasLongValue, any non-zero value counts, so a stored -1 gives true here.
        if(start != 0) {
            val = true;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return val;
    }

    public boolean hasPositiveInt() {
        long t0 = System.currentTimeMillis();
        boolean val = false;
        int originalCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A count of 0, or the -1 written by resetCount, gives false; only 1 and above give true.
        if(originalCount > 0) {
            val = true;
        }
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return val;
    }

    public boolean hasAllFlags() {
        long t0 = System.currentTimeMillis();
        // The && short-circuits, so hasValue is queried only when hasKey has already returned
        // true.
        boolean b = store.hasKey(StringDecoder.decode(new byte[]{}, new byte[]{})) && store.hasValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    // Resets the count to -1
    public void resetCount() {
        long t0 = System.currentTimeMillis();
        // Writes -1 rather than removing the key, so later reads get -1 instead of the store's
        // default for an absent key.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void resetCounters()
    {
        long t0 = System.currentTimeMillis();
        // Two longs are set to 0 and one int to 0; each put is separate, so an exception partway
        // leaves the earlier keys already reset.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reset the settings
    public void resetAll() {
        long t0 = System.currentTimeMillis();
        // Three strings are overwritten with "" and an int with -1, while the final key is removed
        // outright, so reads of that one key fall back to the store's absent-key default.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        this.store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void saveSettings(final String title, final String value, final String key, final int count, final boolean success) {
        long t0 = System.currentTimeMillis();
        // The five values are written as independent puts in this order; nothing groups them, so a
        // failure midway keeps the values written before it.
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        this.store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void incrementCount() {
        long t0 = System.currentTimeMillis();
        // The current time is stored before the count changes, so it marks the moment of this
        // increment even if the later write fails.
        this.store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Going through getCount means its own timing check also runs inside this call; a stored 4
        // becomes 5, and a stored -1 from resetCount becomes 0.
        final int count = this.getCount();
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count + 1);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setCount(int count){
        long t0 = System.currentTimeMillis();
        // Overwrites the count directly with no range check, so negatives are stored as given.
        this.store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Stores "day of year + separator + count"; count is added to the stored count only on the same day
    public long updateDailyCount(int count) {
        long t0 = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        // DAY_OF_YEAR runs from 1 to 366; this value may be replaced below by the day parsed from
        // the stored string.
        int today = cal.get(Calendar.DAY_OF_YEAR);
        // Get the currently stored day and count
        String dateTimeCount = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Not previously set.... So set now
        if(TextUtils.isEmpty(dateTimeCount)) {
            // First use: the day and count are joined with a decoded separator and the given count
            // is returned as the running total.
            this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), today + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            long elapsed = System.currentTimeMillis() - t0;
            if(elapsed > DEBUG_THRESHOLD_TIME)
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (long) count;
        }

        // Already set before; unparsable parts fall back to today and count
        String[] parts = dateTimeCount.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starting status at count is the fallback kept when the stored total can't be parsed.
        long status = count;
        try {
            // The day is parsed before the total, so if only the total fails, today already holds
            // the stored day.
            today = Integer.parseInt(parts[0]);
            status = Long.parseLong(parts[1]);
        } catch (Exception e) {
            // Catching Exception covers both NumberFormatException and
            // ArrayIndexOutOfBoundsException when the split yields fewer than two parts.
            e.printStackTrace();
        }

        // Same date... So update with increased count
        if(cal.get(Calendar.DAY_OF_YEAR) == today) {
            // With stored day 45 and total 3, calling with 2 on day 45 gives 5; on day 46 the else
            // branch gives 2. Only the day of year is compared, so the same day number in another
            // year also adds.
            status += count;
        } else {
            status = count;
        }

        // Store under today's day; on another day the count starts again
        this.store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cal.get(Calendar.DAY_OF_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The returned value is the same total that was just written back under today's day
        // number.
        return status;
    }

    public long addLongValue(int value) {
        long t0 = System.currentTimeMillis();
        // The int value is widened and added, so a negative value lowers the total; a stored 10
        // plus 5 writes and returns 15.
        long newVal = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        newVal += value;
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), newVal);
        long elapsed = System.currentTimeMillis() - t0;
        if(elapsed > DEBUG_THRESHOLD_TIME)
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        return newVal;
    }

    /**
     * Each field is decoded once, when the nested class is first initialized on access to one of
     * its fields.
     */
    private final static class Keys {
        private final static String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final static String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
