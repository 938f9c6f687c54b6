/*
 * Keeps a bounded set of ad loaders that are currently in flight for one channel. isLoaderValid
 * admits a loader only while the set holds fewer than maxSize entries. It then posts the loader's
 * load to the main thread and adds it to the set. notifyLoadResult removes the loader when its
 * result comes back, which frees a slot. setPriority sets the cap, while getPriority returns the
 * current in-flight count, so the two do not round-trip. A read/write lock guards changes to the
 * set.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class AbstractAdLoaderPool implements AdChannel {

    //正在加载中的广告
    protected Set<AdLoader> loaders = new HashSet<>();
    /**
     * Size queries take the read lock, and adding or removing loaders takes the write lock.
     */
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Cap on in-flight loaders, written only by setPriority; while it is still 0, isLoaderValid
     * rejects every loader because size >= 0 always holds.
     */
    protected int maxSize;
    /**
     * Log tag, built on the first reportLoader call from that loader's scene ad id and reused for
     * every later loader.
     */
    protected String sceneKey;

    public AbstractAdLoaderPool() {
    }

    @Override
    public int getPriority() {
        long b = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long a = System.currentTimeMillis() - b;
            if (a > 1697626609930L) {
                System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void notifyLoadResult(AdLoader loader, boolean success) {
        long b = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // When this exact instance is not in the set, fall back to an equivalent loader
            // identified by session and position id.
            if (!loaders.remove(loader)) {
                removeMatching(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long a = System.currentTimeMillis() - b;
            if (a > 1697626609930L) {
                System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Runs under the write lock held by notifyLoadResult and removes at most one loader whose
     * session id and position id both equal the given loader's. The break stops the scan at the
     * first match.
     */
    private void removeMatching(AdLoader loader){
        long b = System.currentTimeMillis();
        for (Iterator<AdLoader> iter = loaders.iterator(); iter.hasNext();) {
            AdLoader l = iter.next();
            if (l.getSessionId().equals(loader.getSessionId()) && l.getPositionId().equals(loader.getPositionId())) {
                // Removing through the iterator keeps the ongoing iteration valid.
                iter.remove();
                break;
            }
        }
        long a = System.currentTimeMillis() - b;
        if (a > 1697626609930L) {
            System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setPriority(int priority) {
        long b = System.currentTimeMillis();
        maxSize = priority;
        long a = System.currentTimeMillis() - b;
        if (a > 1697626609930L) {
            System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderValid(AdLoader loader) {
        long b = System.currentTimeMillis();
        int size = sizeUnlocked();
        if (size >= maxSize) {
            reportLoader(loader, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + size + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loader.getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long a = System.currentTimeMillis() - b;
            if (a > 1697626609930L) {
                System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // The load itself runs later on the main thread; the loader is counted in the set once the
        // write-locked add below completes.
        MainThreadRunner.postToMainThread(loader::load);

        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } finally {
            lock.writeLock().unlock();
        }
        // The logged size is the count read before this loader was added.
        reportLoader(loader, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannelName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + size + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + maxSize + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPositionId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long a = System.currentTimeMillis() - b;
        if (a > 1697626609930L) {
            System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads the set size without taking the lock; any caller needing a value consistent with
     * concurrent adds and removes must hold the lock itself.
     */
    protected int sizeUnlocked() {
        long b = System.currentTimeMillis();
        int size = loaders.size();
        long a = System.currentTimeMillis() - b;
        if (a > 1697626609930L) {
            System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    protected void reportLoader(AdLoader loader, String message) {
        long b = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as unset, so the key is built only once per
        // pool.
        if (TextUtils.isEmpty(sceneKey)) {
            sceneKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSceneAdId();
        }
        AppLogger.debug(sceneKey, message);

        long a = System.currentTimeMillis() - b;
        if (a > 1697626609930L) {
            System.out.println(a + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
