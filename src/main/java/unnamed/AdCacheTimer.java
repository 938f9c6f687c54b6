/*
 * Keeps one timestamp both in memory and in a persistent KeyValueStore. setTimestamp writes to
 * both. getTimestamp serves the in-memory copy and rereads the store only when that timestamp is
 * more than TIMEOUT older than the current time.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreFlags;

public class AdCacheTimer {


    /**
     * Thirty seconds in milliseconds. It is the staleness bound in getTimestamp, and getTimeout
     * returns it.
     */
    private static final int TIMEOUT = 30 * 1000;

    private final KeyValueStore mStore;

    /**
     * Starts at 0, so the first getTimestamp call always reads the store, because now minus 0 far
     * exceeds 30000.
     */
    private long mTimePoint = 0;

    public AdCacheTimer() {
        mStore = new KeyValueStore(AdCoreFlags.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTimestamp(long timepoint) {
        long t0 = System.currentTimeMillis();
        // Writes the store before the field, so a later reload returns the same value that was
        // just cached.
        mStore.putLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), timepoint);
        mTimePoint = timepoint;

        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610105L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long t0 = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Reload the stored value once the cached one is older than the timeout.
        if (now - mTimePoint > TIMEOUT) {
            // The comparison uses the timestamp itself, not the time of the last read. A value set
            // to now minus 10000 is served from memory, while one older than 30000 ms is reread
            // from the store on every call.
            mTimePoint = mStore.getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610105L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return mTimePoint;
    }

    public long getTimeout() {
        long t0 = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626610105L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return TIMEOUT;
    }

}
