package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

/**
 * Wrapper around {@link StatCacheNetController} that adds event filtering and flushes the
 * cache when the app goes to the background.
 *
 * <p><b>Filter integration</b> – the {@link StatEventFilter} set by
 * {@link #attachFilter(StatEventFilter)} is consulted on each {@link #report(String, JSONObject)}
 * call. Events that the filter matches are dropped (logged at debug level); otherwise the event
 * is forwarded to the cache delegate.</p>
 *
 * <p><b>Background flush</b> – {@link #attachFilter(StatEventFilter)} also registers an
 * {@link android.app.Application.ActivityLifecycleCallbacks} that counts how many Activities are
 * currently started. When the count drops to zero after an Activity stops, {@link #flush()} is
 * called.</p>
 *
 * <p><b>Singleton lifecycle</b> – instance creation uses double-checked locking.</p>
 */
public final class StatCacheReporter implements EventReporter {

    private static volatile StatCacheReporter instance;
    private final EventReporter delegate;
    private StatEventFilter filter;

    /**
     * Creates a new reporter wrapping a {@link StatCacheNetController}.
     *
     * @param context a non-null context used to create the {@link StatCacheNetController}
     */
    private StatCacheReporter(Context context) {
        this.delegate = new StatCacheNetController(context);
    }

    /**
     * Returns the process-global singleton instance, creating it if necessary.
     *
     * <p>Threading: the outer null-check is performed outside the lock, the inner null-check
     * inside the lock guards against a race on the first initialization.</p>
     *
     * @param context a non-null context
     * @return the singleton, non-null
     */
    public static StatCacheReporter getInstance(Context context) {
        StatCacheReporter statCacheReporter;
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            Class<StatCacheReporter> clazz = StatCacheReporter.class;
            synchronized (clazz) {
                try {
                    if (instance == null) {
                        instance = new StatCacheReporter(context);
                    }
                } catch (Throwable th) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1697626609643L) {
                        System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw th;
                }
            }
        }
        statCacheReporter = instance;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609643L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statCacheReporter;
    }

    /**
     * Attaches a filter and registers Activity lifecycle callbacks for background flushing.
     *
     * <p>Events matching the filter are dropped. When the last started Activity stops,
     * {@link #flush()} is triggered.</p>
     *
     * @param filter the event filter to attach; non-null
     */
    public void attachFilter(StatEventFilter filter) {
        long startTime = System.currentTimeMillis();
        this.filter = filter;
        ServiceManager.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long startTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();
                this.startedCount++;
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();
                this.startedCount--;
                flushWhenIdle();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long startTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609642L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void flushWhenIdle() {
                long startTime = System.currentTimeMillis();
                if (this.startedCount > 0) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1697626609642L) {
                        System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                StatCacheReporter.this.flush();
                long timeCost2 = System.currentTimeMillis() - startTime;
                if (timeCost2 > 1697626609642L) {
                    System.out.println(timeCost2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609643L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards an event to the cache controller unless the filter matches it.
     *
     * <p>If the filter's {@link StatEventFilter#shouldFilter(String, JSONObject)} returns true,
     * the event is dropped and a debug log line is emitted. Otherwise it is passed on to the
     * cache controller.</p>
     *
     * @param eventName the event type / name
     * @param params    the event parameters
     */
    @Override
    public void report(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        if (this.filter.shouldFilter(eventName, params)) {
            AppLogger.debug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.delegate.report(eventName, params);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609643L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flushes the cache controller.
     */
    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        this.delegate.flush();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609643L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
