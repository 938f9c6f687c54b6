/*
 * Counts events that happen within 24 hours of the user's attribution time and keeps the running
 * count in an MMKV store, so the count survives restarts. The constructor loads the stored count.
 * collect increments it under a write lock, reports the new value to the listener as a string, and
 * writes it back. When no user service is registered, the time check is skipped and every call
 * counts.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import com.syvetor.vipgift.StringDecoder;

/**
 * 在用户归因后 24 小时内计数，并将计数持久化到 MMKV
 */
public class AdShowCounter implements AdLoadStrategy {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock keeps the increment, the listener callback and the write-back together, so
     * concurrent collect calls cannot lose an increment or store counts out of order.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * In-memory copy of the persisted count; it starts at the stored value, or 0 when nothing is
     * stored.
     */
    private int count;

    public AdShowCounter() {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = store.getInt(countKey, 0);
    }

    @Override
    public int getLoadCount() {
        long start = System.currentTimeMillis();
        // Fixed value returned no matter what the stored state or current count is.
        int jumpT = 10030;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626610012L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jumpT;
    }

    @Override
    public void collect(Listener listener) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            long firstLaunchTime = userService.getUserAttributionTime();
            // The window is 86,400,000 ms, which fits in an int. For example, an attribution 25
            // hours ago gives 90,000,000 > 86,400,000, so the method returns without counting or
            // calling the listener.
            if (System.currentTimeMillis() - firstLaunchTime > 24 * 60 * 60 * 1000) {
                // 超过24小时，不计数
                AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1697626610012L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            AppLogger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The listener runs under the lock and before the store write, so an exception it
            // throws skips encode and leaves the in-memory count one ahead of the stored count.
            listener.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1697626610012L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void collectFromLoader(AdLoader adLoader, Listener listener) {
        // The loader and listener are both ignored; the listener is never called, so callers get
        // no result from this method.
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1697626610012L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
