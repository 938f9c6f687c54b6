// Stand-in for the CSJ (Pangle) ad SDK's TTAdNative: loads ads. Whether the network has an ad for the
// slot's code id is com.syvetor.server.AdFill's answer; callbacks are posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.syvetor.server.AdFill;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    /** Error code of a load the network has no ad for. */
    static final int NO_FILL = 404;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean filled(AdSlot slot) {
        return slot != null && AdFill.has(slot.getCodeId());
    }

    private static String noFill(AdSlot slot) {
        return "no ad for code id " + (slot == null ? null : slot.getCodeId());
    }

    private static int count(AdSlot slot) {
        return Math.max(1, slot.getAdCount());
    }

    /**
     * The timeout argument is ignored here, where the SDK fails a splash load that takes longer
     * than it.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, noFill(slot)));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess();
            // Rendering never fails in this stub, so onSplashRenderFail is never called, though
            // the SDK can report a render failure after a successful load.
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(context, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTFeedAd(context, slot));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTDrawFeedAd(context, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        StandInAd.post(() -> {
            if (!filled(slot)) {
                listener.onError(NO_FILL, noFill(slot));
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) {
                ads.add(new TTNativeAd(context, slot));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
