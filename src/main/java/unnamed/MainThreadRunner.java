/*
 * Static helpers that run or schedule Runnables on the Android main looper or on one lazily
 * created HandlerThread, and that hand background work to TaskExecutor. Both handlers are static
 * and are created on first need under the class lock. The cancel methods remove callbacks only
 * from a handler that already exists and otherwise do nothing. Every public entry point ignores a
 * null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 文件描述：切换到主线程执行某个runnable
 * <p>
 */

public class MainThreadRunner {
    /**
     * Bound to workerThread's looper; stays null until the first postToWorkerDelayed.
     */
    private static Handler workerHandler;
    private static HandlerThread workerThread;
    /**
     * Bound to the main looper, created lazily by ensureMainHandler or runOnMainThread.
     */
    private static Handler mainHandler;


    /**
     * The whole method is synchronized, so concurrent callers create at most one main handler.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked creation: the outer null test skips locking once the handler exists, and the
     * inner test stops two racing threads from each starting a thread.
     */
    private static void ensureWorkerHandler() {
        long startTime = System.currentTimeMillis();

        if (workerHandler == null) {
            synchronized (MainThreadRunner.class) {
                try {
                    if (workerHandler == null) {
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The thread must be started before getLooper(), which waits until its
                        // looper is prepared.
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1697626609485L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Rethrown with workerHandler still null, so a later call tries the creation
                    // again.
                    throw e;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Removes pending posts of this exact Runnable instance from the worker queue; with no worker
     * handler nothing can be queued, so the method just returns.
     */
    public static void cancelOnWorker(Runnable runnable) {
        long startTime = System.currentTimeMillis();

        if (runnable == null || workerHandler == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        workerHandler.removeCallbacks(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as cancelOnWorker, but for the main handler.
     */
    public static void cancelOnMain(Runnable runnable) {
        long startTime = System.currentTimeMillis();

        if (runnable == null || mainHandler == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the work to TaskExecutor and never touches workerHandler or workerThread.
     */
    public static void runInBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();

        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TaskExecutor.execute(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToWorkerDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();

        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Must run before postDelayed, because workerHandler is null until the first call here.
        ensureWorkerHandler();
        workerHandler.postDelayed(runnable, delayMillis);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();

        // forcePost true always queues the runnable, even on the main thread, so it runs after the
        // current caller returns.
        runOnMainThread(runnable, true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With forcePost false, a call already on the main looper runs the runnable inline; a call
     * from any other thread, or with forcePost true, posts it to mainHandler.
     */
    public static void runOnMainThread(Runnable runnable, boolean forcePost) {
        long startTime = System.currentTimeMillis();

        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Repeats the double-checked lazy creation inline instead of calling ensureMainHandler.
        if (mainHandler == null) {
            synchronized (MainThreadRunner.class) {
                try {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1697626609485L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Looper.myLooper() is null on a thread without a looper, which compares unequal and leads
        // to a post.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();

        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1697626609485L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Required because mainHandler may still be null if nothing has been posted to the main
        // thread yet.
        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMillis);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609485L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
