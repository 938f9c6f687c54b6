/*
 * Runs one tier of an ad position. Bidding loaders all start at once, while waterfall loaders
 * start one at a time, and the next one starts only after the current one fails or is skipped.
 * pending counts loaders that started but have no result yet; checkFinish ends the tier when
 * pending reaches zero and the waterfall has either loaded or run out. A delayed main-thread task
 * ends the tier early if at least one loader has loaded by then. finish picks the highest-ecpm
 * loader, records the bid, sends win or loss notices, puts the other loaded loaders into
 * AdLoaderCachePool and reports through Callback. Loaders that load after finish also go to the
 * pool. The mutable fields have no locking, and LoaderListener posts load results to the main
 * thread.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdChannel;
import unnamed.AdLoaderRegistry;
import unnamed.AdStatistics;
import unnamed.AppLogger;
import unnamed.CompositeAdListener;
import unnamed.MainThreadRunner;
import unnamed.StrategyResolver;

/**
 * 广告位配置里的一个分层：分层里的竞价广告源同时加载，其余广告源按优先级逐个加载（失败时 loadNext 到下一个）。
 * 所有加载结束，或等到 bestWaiting 时已有加载成功的，按 ecpm 选出胜出的 loader，通知胜负；
 * 没有一个加载成功时交给下一个分层。
 */
public class AdLoaderStratifyGroup {

    /**
     * Log tag passed to AppLogger.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 各广告源渠道的并发控制，所有广告位共用
    private static final StrategyResolver STRATEGY_RESOLVER = new StrategyResolver();

    /**
     * finish calls exactly one of these methods, once per tier; onGroupLoaded receives the
     * highest-ecpm loaded loader.
     */
    public interface Callback {
        void onGroupLoaded(AdLoaderStratifyGroup group, AdLoader winner);

        void onGroupFailed(AdLoaderStratifyGroup group);
    }

    private final List<AdLoader> biddingLoaders = new ArrayList<>();
    private final List<AdLoader> waterfallLoaders = new ArrayList<>();
    /**
     * Loaders that reported success before finish; the winner is picked from these, and the others
     * go to the cache pool.
     */
    private final List<AdLoader> loaded = new ArrayList<>();
    // 已有加载结果的 loader（重复回调只算一次）
    private final List<AdLoader> settled = new ArrayList<>();
    private final long bestWaiting;
    private final Callback callback;
    /**
     * Kept in a field so finish can cancel the same Runnable instance it scheduled.
     */
    private final Runnable timeoutTask = this::onTimeOut;

    /**
     * Index of the next waterfall loader to try; it only ever moves forward.
     */
    private int nextWaterfall;
    /**
     * Number of loaders started but not yet settled; the tier cannot finish normally until this
     * reaches zero.
     */
    private int pending;
    /**
     * Set when a waterfall loader loads; after that, waterfall failures no longer start the next
     * waterfall loader.
     */
    private boolean waterfallLoaded;
    /**
     * Set whenever the timeout fires before finish, including when nothing had loaded and the tier
     * kept waiting.
     */
    private boolean timeOut;
    private boolean finished;
    /**
     * Kept after finish so bidding loaders that load late can report their loss against it.
     */
    private AdLoader winner;

    public AdLoaderStratifyGroup(List<AdLoader> loaders, long bestWaiting, Callback callback) {
        for (AdLoader loader : loaders) {
            // Each loader gets a back-reference to this group and the tier's waiting time.
            loader.setParentAdLoaderStratifyGroup(this);
            loader.bestWaiting = bestWaiting;
            if (loader.isBiddingMode()) {
                biddingLoaders.add(loader);
            } else {
                waterfallLoaders.add(loader);
            }
        }
        this.bestWaiting = bestWaiting;
        this.callback = callback;
    }

    /**
     * Bidding loaders start first, then the first waterfall loader that passes the guards. The
     * timeout is scheduled only for a positive bestWaiting. The final checkFinish covers the case
     * where nothing started: if every loader is blocked, pending stays 0 and the tier finishes as
     * failed.
     */
    public void load() {
        for (AdLoader loader : biddingLoaders) {
            start(loader);
        }
        startNextWaterfall();
        if (bestWaiting > 0 && !finished) {
            MainThreadRunner.postToMainDelayed(timeoutTask, bestWaiting);
        }
        checkFinish();
    }

    /**
     * Walks forward until one waterfall loader starts, so at most one starts per call; blocked or
     * rejected loaders are added to settled and skipped.
     */
    private void startNextWaterfall() {
        while (nextWaterfall < waterfallLoaders.size()) {
            if (start(waterfallLoaders.get(nextWaterfall++))) {
                return;
            }
        }
    }

    /**
     * 经过加载限制和渠道并发控制后开始加载
     *
     * @return 是否开始了加载
     */
    private boolean start(AdLoader loader) {
        // A non-zero guard code blocks the loader before pending or the guard record is touched.
        int limit = LoadGuards.checkLimit(loader);
        if (limit != 0) {
            settled.add(loader);
            loader.loadFailStat(limit, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        AdChannel channel = STRATEGY_RESOLVER.resolveStrategy(loader);
        // pending and the guard record are taken before the channel is asked, and both are undone
        // if the channel rejects the loader, so the counts stay balanced.
        pending++;
        LoadGuards.record(loader);
        if (!channel.isLoaderValid(loader)) {
            pending--;
            settled.add(loader);
            LoadGuards.release(loader, -1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName());
            return false;
        }
        // True means the loader is counted in pending, and its result is expected through
        // onLoaderLoaded or onLoaderFailed.
        return true;
    }

    /**
     * Duplicate success reports are ignored through settled. The channel and the guards still hear
     * about a success that arrives after finish.
     */
    void onLoaderLoaded(AdLoader loader) {
        if (settled.contains(loader)) {
            return;
        }
        settled.add(loader);
        STRATEGY_RESOLVER.resolveStrategy(loader).notifyLoadResult(loader, true);
        LoadGuards.release(loader, 0, null);
        if (finished) {
            // 比价结束后才返回：已经输给胜出的 loader，放进缓存池
            AppLogger.debug(TAG, loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only bidding latecomers get a loss notice; waterfall latecomers just go to the pool.
            if (loader.isBiddingMode()) {
                loader.biddingECPMLoss(winner);
            }
            AdLoaderCachePool.getInstance().put(loader);
            return;
        }
        // pending is decremented only for results that arrive before finish, so a late result
        // cannot change it after the tier ends.
        pending--;
        loaded.add(loader);
        if (!loader.isBiddingMode()) {
            // A waterfall success stops further waterfall starts, but bidding loaders still
            // running keep the tier open until they settle or the timeout fires.
            waterfallLoaded = true;
        }
        checkFinish();
    }

    /**
     * Failure counterpart of onLoaderLoaded: the guard release carries -1 and the loader's
     * recorded fail message, and after finish nothing else happens.
     */
    void onLoaderFailed(AdLoader loader) {
        if (settled.contains(loader)) {
            return;
        }
        settled.add(loader);
        STRATEGY_RESOLVER.resolveStrategy(loader).notifyLoadResult(loader, false);
        LoadGuards.release(loader, -1, loader.mStatisticsAdBean.getLoadFailMessage());
        if (finished) {
            return;
        }
        pending--;
        // Only a failing waterfall loader moves the waterfall on, and only while no waterfall
        // loader has loaded; a failing bidding loader just lowers pending.
        if (!loader.isBiddingMode() && !waterfallLoaded) {
            startNextWaterfall();
        }
        checkFinish();
    }

    /**
     * Example with 2 bidding and 3 waterfall loaders: load starts b1, b2 and w1, so pending is 3.
     * After b1, b2 and w1 fail, w2 starts and pending is 1, so the tier waits. When w2 loads,
     * pending is 0 and waterfallLoaded is true, so finish runs.
     */
    private void checkFinish() {
        if (finished) {
            return;
        }
        boolean waterfallDone = waterfallLoaded || nextWaterfall >= waterfallLoaders.size();
        if (pending <= 0 && waterfallDone) {
            finish();
        }
    }

    /**
     * If at least one loader has loaded, every loader not in loaded is marked timed out, including
     * ones that already failed, and the tier finishes at once. With nothing loaded, only timeOut
     * is set and the tier keeps waiting for results.
     */
    private void onTimeOut() {
        if (finished) {
            return;
        }
        timeOut = true;
        if (!loaded.isEmpty()) {
            for (AdLoader loader : biddingLoaders) {
                if (!loaded.contains(loader)) {
                    loader.setTimeOut();
                }
            }
            for (AdLoader loader : waterfallLoaders) {
                if (!loaded.contains(loader)) {
                    loader.setTimeOut();
                }
            }
            finish();
        }
    }

    private void finish() {
        finished = true;
        // Cancels the pending timeout when finish comes from checkFinish before the waiting time
        // ends.
        MainThreadRunner.cancelOnMain(timeoutTask);
        if (loaded.isEmpty()) {
            callback.onGroupFailed(this);
            return;
        }
        AdLoader best = null;
        // Strict greater-than keeps the earlier loader on equal ecpm: A at 3.0 followed by B at
        // 3.0 leaves A as the winner.
        for (AdLoader loader : loaded) {
            if (best == null || loader.getEcpmByProperty() > best.getEcpmByProperty()) {
                best = loader;
            }
        }
        winner = best;
        // ecpm is stored as rounded hundredths, so 1.5 is recorded as 150.
        BidRecordManager.getInstance().record(best.positionType, (int) Math.round(best.getEcpmByProperty() * 100),
                best.getSource().getSourceType(), best.isBiddingMode());
        if (best.isBiddingMode()) {
            best.notifyBiddingWin();
        }
        for (AdLoader loader : loaded) {
            if (loader != best) {
                if (loader.isBiddingMode()) {
                    loader.biddingECPMLoss(best);
                }
                // Every other loaded loader, bidding or not, is offered to the cache pool, which
                // keeps it only if it supports caching.
                AdLoaderCachePool.getInstance().put(loader);
            }
        }
        // The callback runs last, after the losers have been notified and pooled.
        callback.onGroupLoaded(this, best);
    }

    /**
     * 按代码位创建 loader：loader 的监听把加载结果交给分层，其余回调交给 target
     */
    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        AdWorkerParams params, String sceneAdId, IAdListener target) {
        // The listener is created before the loader exists and gets its loader afterwards; until
        // then its loader is null, so load results are dropped.
        LoaderListener listener = new LoaderListener(target);
        AdLoader loader = source.createLoader(context, item, listener, params, sceneAdId);
        listener.loader = loader;
        return loader;
    }

    /**
     * 缓存的 loader 交给新的 AdWorker：回调改交给它的监听，渲染用它的参数
     */
    public static void bindTarget(AdLoader loader, IAdListener target, AdWorkerParams params) {
        // Only loaders created by createLoader have a LoaderListener to redirect; for any other
        // loader only params is replaced.
        if (loader.adListener instanceof LoaderListener) {
            ((LoaderListener) loader.adListener).setPrimaryListener(target);
        }
        loader.params = params;
    }

    /**
     * loader 的监听：加载结果交给分层，其余回调记统计后转给 AdWorker 的监听
     */
    private static final class LoaderListener extends CompositeAdListener {
        /**
         * Set by createLoader after construction; while it is null, load results are dropped and
         * other events are forwarded without statistics.
         */
        private AdLoader loader;

        LoaderListener(IAdListener target) {
            super(target, null);
        }

        /**
         * Load success is not passed to super; instead the loader's onLoaded is posted to the main
         * thread.
         */
        @Override
        public void onAdLoaded() {
            if (loader != null) {
                MainThreadRunner.runOnMainThread(loader::onLoaded, false);
            }
        }

        /**
         * Failure is also not passed to super; the loader's loadNext runs on the main thread.
         */
        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                MainThreadRunner.runOnMainThread(loader::loadNext, false);
            }
        }

        /**
         * Exposure is reported once per loader, guarded by mIsNotifyShowEvent, but the AdWorker
         * listener is still called on every show.
         */
        @Override
        public void onAdShowed() {
            if (loader != null && !loader.mIsNotifyShowEvent) {
                loader.mIsNotifyShowEvent = true;
                AdStatistics.reportAdExposeEvent(loader.mStatisticsAdBean);
                AdLoaderRegistry.getInstance().reportLoader(loader);
            }
            super.onAdShowed();
        }

        /**
         * The click is reported once per loader through mIsClick, while super is called for every
         * click.
         */
        @Override
        public void onAdClicked() {
            if (loader != null && !loader.mIsClick) {
                loader.mIsClick = true;
                AdStatistics.reportAdClickBasic(loader.mStatisticsAdBean);
            }
            super.onAdClicked();
        }

        /**
         * Close, reward and video-finish events are reported each time they arrive, with no
         * once-only flag.
         */
        @Override
        public void onAdClosed() {
            if (loader != null) {
                AdStatistics.reportAdClose(loader.mStatisticsAdBean);
            }
            super.onAdClosed();
        }

        @Override
        public void onStimulateSuccess() {
            if (loader != null) {
                AdStatistics.reportRewardAdReward(loader.mStatisticsAdBean);
            }
            super.onStimulateSuccess();
        }

        @Override
        public void onVideoFinish() {
            if (loader != null) {
                AdStatistics.reportRewardAdFinish(loader.mStatisticsAdBean);
            }
            super.onVideoFinish();
        }
    }

    public boolean isTimeOut() {
        return timeOut;
    }
}
