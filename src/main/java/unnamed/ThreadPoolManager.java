/*
 * Hands out one shared, lazily built executor sized from the device CPU count. getInstance and
 * getExecutor each create their object on first use under double-checked locking. ManagedExecutor
 * defers building the underlying ThreadPoolExecutor until the first execute call. Tasks then run
 * on threads named with a common prefix and a running number, behind a bounded queue that drops
 * the oldest waiting task when saturated. remove can take back a task that has not started.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;
    /**
     * This empty array serves only as the monitor for creating the executor, separate from the
     * class lock used for the singleton.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long __t0 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626609487L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private volatile ManagedExecutor executor;

    public ManagedExecutor getExecutor() {
        long __t0 = System.currentTimeMillis();
        // Double-checked on the volatile field, so later calls return the same executor without
        // locking.
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int coreCount = DeviceInfo.getCpuCount();
                    // With 4 reported CPUs the pool gets 5 core threads and at most 9 threads.
                    // Threads above the core count are dropped after 30000 ms of idleness.
                    executor = new ManagedExecutor(coreCount + 1, coreCount * 2 + 1, 1000 * 30);
                }
            }
        }
        ManagedExecutor result = executor;
        long __dbg_cost = System.currentTimeMillis() - __t0;
        if (__dbg_cost > 1697626609487L) {
            System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private final static ThreadFactory threadFactory = new ThreadFactory() {
        // The counter is shared by every pool this static factory serves, so thread numbers start
        // at 1 and keep rising across pools.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            long __t0 = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
            long __dbg_cost = System.currentTimeMillis() - __t0;
            if (__dbg_cost > 1697626609486L) {
                System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    public static class ManagedExecutor {

        private volatile ThreadPoolExecutor pool;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        ManagedExecutor(int coreSize, int maxPoolSize, long keepAlive) {
            this.corePoolSize = coreSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAlive;
        }

        public synchronized void execute(Runnable command) {
            long __t0 = System.currentTimeMillis();
            // The pool is built on the first execute; the method is synchronized so concurrent
            // first calls build only one pool.
            if (pool == null) {
                // With a 128-slot queue, threads beyond the core size start only once the queue is
                // full. When the queue is full and all max threads are busy, the oldest queued
                // task is dropped to admit the new one.
                pool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            pool.execute(command);
            long __dbg_cost = System.currentTimeMillis() - __t0;
            if (__dbg_cost > 1697626609486L) {
                System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable task) {
            long __t0 = System.currentTimeMillis();
            // Does nothing before the first execute or after shutdown. ThreadPoolExecutor.remove
            // only takes tasks still in the queue, not ones already running.
            if (task != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(task);
            }
            long __dbg_cost = System.currentTimeMillis() - __t0;
            if (__dbg_cost > 1697626609486L) {
                System.out.println(__dbg_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
