/*
 * A process-wide access point for cached ads that keeps no state of its own and hands every call
 * to the AdLoaderCachePool singleton or its static lookup. Callbacks registered through addEntry
 * are attached to the pool, and removeEntry detaches them the same way. findCaches passes the slot
 * id and count straight to the pool, so any cache filtering or ordering comes from there.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdLoaderCachePool;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存广告管理
 */
public class AdCacheManager {

    /**
     * The nested holder class builds the single instance when getInstance is first called, and JVM
     * class initialization guarantees that it is created only once.
     */
    private static final class InstanceHolder {
        private static final AdCacheManager instance = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        long currentTime = System.currentTimeMillis();
        AdCacheManager returnObject = InstanceHolder.instance;
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626610014L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }

    private final List<ValueCallback2<ValidCache>> entries = new ArrayList<>();
    /**
     * The callback goes straight to the pool and is not stored here, so removing it later has to
     * go through the pool as well.
     */
    public void addEntry(ValueCallback2<ValidCache> entry) {
        long currentTime = System.currentTimeMillis();
        AdLoaderCachePool.getInstance().addListener(entry);
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626610014L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the pool's result, which tells the caller whether the callback was actually
     * registered there.
     */
    public boolean removeEntry(ValueCallback2<ValidCache> entry) {
        long currentTime = System.currentTimeMillis();
        boolean returnObject = AdLoaderCachePool.getInstance().removeListener(entry);
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626610014L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }

    /**
     * The slot id must not be null, and the returned list is whatever the pool's static lookup
     * produces for that slot and count.
     */
    public List<ValidCache> findCaches(@NonNull String slotId, int count) {
        long currentTime = System.currentTimeMillis();
        List<ValidCache> returnObject = AdLoaderCachePool.findCaches(slotId, count);
        long endTime = System.currentTimeMillis();
        if (endTime - currentTime > 1697626610014L) {
            System.out.println(endTime - currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }
}
