/*
 * Wraps a CountDownLatch so that each distinct int key counts down at most once, tracking used
 * keys in a SparseBooleanArray.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 同一个key只生效一次计数（countDown）
 */
public class KeyedCountDownLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray flags;

    public KeyedCountDownLatch(int count) {
        latch = new CountDownLatch(count);
        flags = new SparseBooleanArray();
    }

    private boolean isMarked(int key) {
        return flags.get(key);
    }

    private void mark(int key) {
        flags.put(key, true);
    }

    public void await() throws Exception {
        latch.await();
    }

    /**
     * Returns false if the timeout passes before the count reaches zero.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }

    /**
     * Synchronized so the check and mark happen atomically on the non-thread-safe
     * SparseBooleanArray. For example, with a count of 2, key 5 twice and then key 7 releases
     * waiters; keys arriving after zero have no effect.
     */
    public synchronized void markAndCountDown(int key) {
        if (!isMarked(key)) {
            mark(key);
            latch.countDown();
        }
    }
}
