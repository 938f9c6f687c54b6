/*
 * Loads and shows one KsAdSDK full-screen video ad for the ad framework. loadAd waits until the
 * SDK is ready and then calls requestFullScreenAd. The load callback keeps the first non-null ad,
 * records its request id and price, and tells the listener. An error or an empty result passes the
 * request on through loadNext and records a failure. doShow later attaches a listener that turns
 * the SDK's playback events into IAdListener calls, then plays the ad in portrait. The
 * fullScreenAd field is shared by loading, showing and getAdvertisersInformation, so the last two
 * only work after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The loading and bidding plumbing (buildScene, runWhenSdkReady, loadNext, loadFailStat, the price
 * and request-id setters and mutedConfig) comes from the parent class. This class adds only the
 * full-screen request and the show step.
 */
public class KsFullScreenAdapter extends KsRewardVideoBidLoader {


    /**
     * Holds null until a load succeeds. A later successful load replaces it, so doShow and
     * getAdvertisersInformation always work on the most recent ad.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument straight to the parent and does no setup of its own. No ad is
     * requested until loadAd runs.
     */
    public KsFullScreenAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adId);

    }

    private void requestFullScreenAd() {
        long start = System.currentTimeMillis();
        // The request is built from the parent's scene builder, and the result arrives only
        // through the listener below. The method itself returns before any ad is available.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Hands the request on to the next source first, then records the failure text
                // built from the SDK's code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626610197L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long start = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad in the list is used, and any further entries are ignored. A
                // null list, an empty list or a null first entry all count as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    putPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                    // A price of zero or less is not passed on, so the source keeps whatever price
                    // it already had.
                    if (fullScreenAd.getECPM() > 0) {
                        // ECPM is reported in cents
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same path as onError, but with no SDK code to report.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626610197L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                // Does no work beyond timing, so the ad is taken only from
                // onFullScreenVideoAdLoad.
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1697626610197L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // If there is no ad, the SDK says the ad can no longer be shown, or the activity is null,
        // the method does nothing and the listener hears nothing at all.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // The listener is set again on every call, just before playback. Each show therefore
            // reports to the adListener held at that moment.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Closing the page is reported to the listener as a finished reward, and
                        // this always comes before the close event.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    long start = System.currentTimeMillis();
                    // The SDK's two error codes are only logged. No listener call follows, so the
                    // framework is not told that playback failed.
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The start of playback, not a separate exposure event, is what reports
                        // the ad as shown.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1697626610197L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
            // showLandscape(false) plays the ad in portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK default, 1 mutes the video
            if (mutedConfig != 0) {
                // Any value other than 0 and 1 turns sound on. For example, a mutedConfig of 2
                // gives setVideoSoundEnable(true).
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Always reports the reward-video type, even though this adapter loads a full-screen ad.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Throws a NullPointerException if no ad has loaded yet. getDeclaredField looks only at
        // the ad's own runtime class, not its superclasses. A missing field or a value of another
        // type surfaces as a NoSuchFieldException or a ClassCastException through the declared
        // Throwable.
        long start = System.currentTimeMillis();
        // the ad info is read from a private field of the SDK's ad object
        Class<?> advertisersInformationRef = fullScreenAd.getClass();
        Field field = advertisersInformationRef.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // Always true, which fits the price set from getECPM when the ad loads.
        boolean isSupport = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }


    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request goes out only once the parent reports that the SDK is ready. If it never
        // does, no load callback will follow.
        runWhenSdkReady(() -> {requestFullScreenAd();});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1697626610197L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
