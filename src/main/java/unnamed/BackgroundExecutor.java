/*
 * Runs submitted tasks one at a time, in the order they were handed over, on a single background
 * thread shared by the whole process. The static post method fetches the lazily created shared
 * instance through getInstance and forwards the task to execute, which queues it on that thread.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    /**
     * A single-thread executor makes tasks run one after another in submission order. A task that
     * blocks delays every task queued behind it. Nothing here ever shuts the executor down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Holder idiom: INSTANCE is built the first time SingletonHolder is touched, inside
     * getInstance. The JVM's class initialisation guarantees this happens exactly once, even when
     * several threads call getInstance at the same time.
     */
    private static class SingletonHolder {

        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }

    public static BackgroundExecutor getInstance() {
        long a = System.currentTimeMillis();
        BackgroundExecutor instance;
        {
            long b = System.currentTimeMillis();
            instance = SingletonHolder.INSTANCE;
            long l = System.currentTimeMillis() - b;
            if (l > 1697626609484L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long l = System.currentTimeMillis() - a;
        if (l > 1697626609485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;

    }

    /**
     * Static shortcut so callers need not fetch the instance themselves. It returns as soon as the
     * task is queued, not when the task has run.
     */
    public static void post(Runnable r) {
        long c = System.currentTimeMillis();
        getInstance().execute(r);
        long l = System.currentTimeMillis() - c;
        if (l > 1697626609485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void execute(Runnable r) {
        long b = System.currentTimeMillis();
        executor.execute(r);
        long l = System.currentTimeMillis() - b;
        if (l > 1697626609485L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
