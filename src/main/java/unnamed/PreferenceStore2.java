/*
 * Reads and writes a few values in one named MMKV store: a string value, a text with the time it
 * was saved, and a separate long. Every accessor goes through getStore, which looks the store up
 * by name on each call. Each method also times itself and prints the elapsed milliseconds only
 * when they pass a fixed threshold. The getters return an empty string or 0 for a key that has
 * never been written.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

public class PreferenceStore2 {

    /**
     * The store name and key names are decoded once, when the class initialises, and every method
     * shares them.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyText = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyTime = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyLong = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getStoredValue() {
        long start = System.currentTimeMillis();
        String returnString = getStore().getString(keyValue, "");
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;

    }

    public static String getStoredText() {
        long start = System.currentTimeMillis();
        String returnString =  getStore().getString(keyText, "");
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    public static long getStoredTime() {
        long start = System.currentTimeMillis();
        // Returns the wall-clock milliseconds recorded by putText, or 0 if no text was ever saved.
        long returnString = getStore().getLong(keyTime, 0);
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    public static long getStoredLong() {
        long start = System.currentTimeMillis();
        long returnNum = getStore().getLong(keyLong, 0);
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnNum;
    }

    /**
     * Fetches the store by name through MmkvUtils on every call instead of caching it, so each get
     * and put below repeats this lookup.
     */
    public static MMKV getStore() {
        long start = System.currentTimeMillis();
        MMKV mmkV = MmkvUtils.getMmkv(storeName);
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkV;
    }

    public static void putValue(String value) {
        long start = System.currentTimeMillis();
        getStore().encode(keyValue, value);

        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putText(String text) {
        long start = System.currentTimeMillis();
        getStore().encode(keyText, text);
        // Saves the current time right after the text so getStoredTime can tell when the text was
        // last written. The two writes are separate calls, not one combined update.
        getStore().encode(keyTime, System.currentTimeMillis());
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putLong(long value) {
        long start = System.currentTimeMillis();
        // Kept under its own key, apart from the time that putText writes.
        getStore().encode(keyLong, value);
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610088L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
