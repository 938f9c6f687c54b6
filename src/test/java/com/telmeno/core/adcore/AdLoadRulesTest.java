/*
 * Drives real AdWorker loads on a Robolectric activity and checks the load rules through the
 * process-wide AdCacheManager and AdCache, plus fresh TimedAdLoader, SlidingWindowLimiter and
 * DailyLimitGuard instances. Ad loads go through load(), which starts a worker and calls
 * AppHost.settle() repeatedly until a loader appears, so asynchronous results are in before the
 * assertions. Because the two caches are shared across tests, the pool test reads its baseline
 * first and the lifetime test puts the lifetime back in a finally block. The limiter and guard
 * tests build their own objects and need no cleanup.
 */
package com.telmeno.core.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syvetor.vipgift.AppHost;
import com.telmeno.core.adcore.ad.cache.AdCache;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdCacheManager;
import unnamed.DailyLimitGuard;
import unnamed.SlidingWindowLimiter;
import unnamed.TimedAdLoader;
import unnamed.TimingAdListener;

/**
 * The rules the ad loading rests on: bidding losers kept in the ad pool best ecpm first, the scene cache
 * (queue beyond five loads, entry lifetime, taken by a worker that asks for the cache), the channel
 * concurrency, the sliding-window load limit and the daily guard.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadRulesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity
     * as the context and host of its workers.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the worker once it holds a loader or after five settle rounds, whichever comes
     * first; getLoader() can still be null after the fifth round, so a caller that needs a loader
     * must check it.
     */
    private AdWorker load(String position, AdWorkerParams params) throws InterruptedException {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, new TimingAdListener());
        worker.load();
        // The bound of five keeps a position that never yields a loader from looping forever.
        for (int i = 0; i < 5 && worker.getLoader() == null; i++) {
            AppHost.settle();
        }
        return worker;
    }

    /**
     * The pool size is read first because earlier tests may have left entries in the shared
     * manager; growth of exactly two, with 10 first and 8 last, shows the losers are stored in
     * falling ecpm order.
     */
    @Test
    public void biddingLosersGoToThePoolBestEcpmFirst() throws Exception {
        // reward-bidding: Kuaishou 12 wins; CSJ 10 and GDT 8 lose and are kept for the position
        int kept = AdCacheManager.getInstance().findCaches("reward-bidding", 99).size();
        load("reward-bidding", null);
        List<ValidCache> caches = AdCacheManager.getInstance().findCaches("reward-bidding", 99);
        assertEquals(kept + 2, caches.size());
        assertEquals(10.0, caches.get(0).ecpm, 0.001);
        assertEquals(8.0, caches.get(caches.size() - 1).ecpm, 0.001);
        // a worker that asks for the cache takes the best one without loading
        AdWorkerParams params = new AdWorkerParams();
        // With force-cache set the worker takes a pooled loader instead of loading, and no settle
        // follows load(), so the take is expected to happen at once.
        params.setForceCache(true);
        AdWorker cached = new AdWorker(activity, new SceneAdRequest("reward-bidding"), params, new TimingAdListener());
        cached.load();
        assertSame(caches.get(0).loader, cached.getLoader());
        // The taken entry leaves the pool, so the count is one below the count after bidding.
        assertEquals(kept + 1, AdCacheManager.getInstance().findCaches("reward-bidding", 99).size());
    }

    @Test
    public void sceneCacheQueuesBeyondFiveLoadsAndExpires() throws Exception {
        // a queued position that is loaded by its turn gives that turn to the next one in the queue
        List<String> positions = Arrays.asList("1", "csj-reward", "gdt-reward", "baidu-reward", "sigmob-reward", "meishu-banner",
                "meishu-banner", "meishu-banner", "meishu-banner", "meishu-banner", "meishu-banner", "ks-feed");
        AdCache.getInstance().preload(activity, positions);
        for (int i = 0; i < 5; i++) {
            AppHost.settle();
        }
        // Each assertion carries the position as its message, so a failure names the position that
        // ended without a loader.
        for (String position : positions) {
            assertNotNull(position, AdCache.getInstance().getLoader(position));
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setForceCache(true);
        // The preloaded loader is kept so that the force-cache worker can be checked to return
        // that very object.
        AdLoader preloaded = AdCache.getInstance().getLoader("1");
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("1"), params, new TimingAdListener());
        worker.load();
        assertSame(preloaded, worker.getLoader());
        // A lifetime of zero minutes makes every entry count as expired, so a position that had a
        // loader now answers null; the finally block puts 45 back so later tests on the shared
        // AdCache still see live entries.
        AdCache.getInstance().setCacheTtlMinutes(0);
        try {
            assertNull(AdCache.getInstance().getLoader("csj-reward"));
        } finally {
            AdCache.getInstance().setCacheTtlMinutes(45);
        }
    }

    /**
     * A fresh channel with priority 1 accepts the first loader and refuses the second while the
     * first is outstanding; reporting the first as finished frees its slot, and the second is then
     * accepted.
     */
    @Test
    public void channelTakesNoMoreLoadersThanItsConcurrency() throws Exception {
        AdLoader first = load("csj-reward", null).getLoader();
        AdLoader second = load("baidu-reward", null).getLoader();
        TimedAdLoader channel = new TimedAdLoader("test");
        channel.setPriority(1);
        assertTrue(channel.isLoaderValid(first));
        assertFalse(channel.isLoaderValid(second));
        assertEquals(1, channel.getPriority());
        channel.notifyLoadResult(first, true);
        assertTrue(channel.isLoaderValid(second));
    }

    /**
     * With no limits set, the new limiter answers 0 (let through); after setLimits(60, 2), two
     * rounds each check, record and release one placement. Releasing does not give the slot back,
     * so the third check returns the nonzero code 6, and passing true as the fourth argument
     * returns 0 again.
     */
    @Test
    public void slidingWindowBlocksLoadsPastItsCount() {
        SlidingWindowLimiter limiter = new SlidingWindowLimiter();
        assertEquals(0, limiter.checkLimit("scene", "", "", false, false));
        limiter.setLimits(60, 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, limiter.checkLimit("scene", "", "", false, false));
            limiter.record("scene", "p" + i, "");
            limiter.release("scene", "p" + i, "", 0, null);
        }
        assertEquals(6, limiter.checkLimit("scene", "", "", false, false));
        assertEquals(0, limiter.checkLimit("scene", "", "", true, false));
    }

    /**
     * With the guard configured with 100 and the list ["entrance"], a record of error 20001 on
     * "Page" makes shouldBlock answer 5 for "entrance" only. The unlisted "other" stays at 0, and
     * a later record with code 0 clears the block.
     */
    @Test
    public void dailyGuardBlocksAPageThatHadTheTargetErrorToday() {
        DailyLimitGuard guard = new DailyLimitGuard();
        guard.setConfig(100, Arrays.asList("entrance"));
        assertEquals(0, guard.shouldBlock("Page", "", "entrance", false, false));
        guard.onRecordChanged("entrance", "Page", "", 20001, "");
        assertEquals(5, guard.shouldBlock("Page", "", "entrance", false, false));
        assertEquals(0, guard.shouldBlock("Page", "", "other", false, false));
        guard.onRecordChanged("entrance", "Page", "", 0, null);
        assertEquals(0, guard.shouldBlock("Page", "", "entrance", false, false));
    }
}
