package com.kwad.sdk.api;

import com.syvetor.server.AdFill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Stand-in for the Kuaishou SDK's load manager (com.kwad.sdk.api.KsLoadManager). Each load asks AdFill
 * about the scene's code id and calls back on the main thread: the loaded ad(s), or onError with a
 * no-fill code. The bidding token is built from the code id and a counter.
 */
public class KsLoadManager {

    private final AtomicInteger tokens = new AtomicInteger();

    KsLoadManager() {
    }

    public String getBidRequestToken(KsScene scene) {
        // The token is built here rather than by the SDK: the first call for code id 42 gives
        // "ks-token-42-1", and the counter is shared by all code ids.
        return "ks-token-" + scene.codeId() + "-" + tokens.incrementAndGet();
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsInterstitialAd> ads = ads(scene, KsInterstitialAd::new);
        KsStandIn.post(() -> listener.onRequestResult(ads.size()), () -> listener.onInterstitialAdLoad(ads));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsDrawAd> ads = ads(scene, KsDrawAd::new);
        KsStandIn.post(() -> listener.onDrawAdLoad(ads));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsFeedAd> ads = ads(scene, KsFeedAd::new);
        KsStandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsFullScreenVideoAd> ads = ads(scene, KsFullScreenVideoAd::new);
        KsStandIn.post(() -> listener.onFullScreenVideoResult(ads), () -> listener.onFullScreenVideoAdLoad(ads));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsNativeAd> ads = ads(scene, KsNativeAd::new);
        KsStandIn.post(() -> listener.onNativeAdLoad(ads));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        List<KsRewardVideoAd> ads = ads(scene, KsRewardVideoAd::new);
        KsStandIn.post(() -> listener.onRewardVideoResult(ads), () -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (noFill(scene, listener::onError)) {
            return;
        }
        KsSplashScreenAd ad = new KsSplashScreenAd(scene);
        KsStandIn.post(() -> listener.onRequestResult(1), () -> listener.onSplashScreenAdLoad(ad));
    }

    private static boolean noFill(KsScene scene, BiConsumer<Integer, String> onError) {
        String codeId = scene.codeId();
        if (AdFill.has(codeId)) {
            return false;
        }
        // No request is made: a code id AdFill lacks gets the NO_FILL error posted to the main
        // thread, and no load callback follows it.
        KsStandIn.post(() -> onError.accept(KsStandIn.NO_FILL, KsStandIn.noFillMessage(codeId)));
        return true;
    }

    private static <T> List<T> ads(KsScene scene, Function<KsScene, T> newAd) {
        List<T> ads = new ArrayList<>();
        // This always makes max(1, adNum) identical ads, so adNum 0 or -3 still gives one ad and 5
        // gives five.
        for (int i = 0; i < Math.max(1, scene.adNum); i++) {
            ads.add(newAd.apply(scene));
        }
        return ads;
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
