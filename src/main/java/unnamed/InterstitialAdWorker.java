/*
 * Loads and shows one interstitial ad through the Ks ad SDK and passes its lifecycle events on to
 * the shared IAdListener. loadAd hands requestInterstitial to runWhenSdkReady. The load callback
 * then either passes a failure to loadNext and loadFailStat, or keeps the first returned ad in
 * interstitialAd and builds interactionListener for it. doShow and getAdvertisersInformation both
 * read those fields later, so they depend on a load having succeeded first. Each method also times
 * its own body and prints to the console only when a fixed bound is passed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * buildScene, loadNext, loadFailStat, putPlacementRequestId, runWhenSdkReady, mutedConfig,
 * adListener and AD_LOG_TAG all come from the superclass. This subclass supplies only the
 * interstitial request, show, source type and ad-info steps.
 */
public class InterstitialAdWorker extends KsRewardVideoBidLoader {
    /**
     * Set only from the first element of a non-empty load result. After a failed or empty load it
     * keeps whatever value it had before, which is null if no load has succeeded yet.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built once per successful load and attached both at load time and again in doShow, so every
     * show of the held ad reports through the same callbacks.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;


    public InterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAppId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sdkAppId);
    }


    /**
     * Issues one asynchronous load request using the scene from buildScene(). Results arrive only
     * through the anonymous listener, so this method returns before either field is set.
     */
    private void requestInterstitial() {
        long ostX = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            // Only logs the ad count reported by the SDK; success or failure is decided later in
            // onError or onInterstitialAdLoad.
            @Override
            public void onRequestResult(int adNumber) {
                long ostX = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{49, 90, 55, 52, 63, 111, 61, 64, 53, 96, 117, 124, 93, 107, 37, 43, 15, 36}, new byte[]{68, 57, 50, 17}) + adNumber);
                // This elapsed-time check repeats in every method; its print is guarded by a fixed
                // bound and never changes control flow or return values.
                long _cost = System.currentTimeMillis() - ostX;
                if (_cost > 1697626610203L)
                    System.out.println(_cost + StringDecoder.decode(new byte[]{27, 59, 52, 16, 18, 9, 7, 18, 23, 23, 43, 18, 9, 9, 31, 91, 72, 45, 28, 42, 23, 31, 28, 46, 19, 27, 18, 30, 91, 79, 10, 29, 16, 30, 59}, new byte[]{110, 82, 77, 124}));
            }

            // On an SDK error, loadNext runs first, then loadFailStat records a reason built from
            // the numeric code, a fixed infix and the message text.
            @Override
            public void onError(int code, String msg) {
                long ostX = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{106, 14, 110, 75, 89, 70, 126, 104, 105}, new byte[]{25, 63, 30, 40}) + code + StringDecoder.decode(new byte[]{83, 6, 82, 34, 125, 66, 65}, new byte[]{57, 111, 63, 71}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{80, 94, 83, 87, 92, 2, 72}, new byte[]{4, 58, 49, 49}) + msg);
                long _cost = System.currentTimeMillis() - ostX;
                if (_cost > 1697626610203L)
                    System.out.println(_cost + StringDecoder.decode(new byte[]{76, 79, 18, 27, 58, 71, 36, 25, 90, 53, 44, 40, 23}, new byte[]{100, 80, 49, 56}));
            }

            // Decides the load outcome. This is the only place where interstitialAd and
            // interactionListener are assigned.
            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
                long ostX = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{8, 19, 2, 111, 85, 84, 58, 100, 28, 39, 76, 57}, new byte[]{122, 125, 96, 15}) + ads);
                // A null list and an empty list are handled alike. Both take the same loadNext and
                // loadFailStat steps as onError, but with a fixed reason instead of a code, and
                // the return leaves both fields untouched.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{116, 38, 118, 111, 108, 26, 115, 110, 94, 77, 98, 91, 97, 123, 110, 66, 69, 94, 82}, new byte[]{22, 69, 29, 8}));
                    long _cost = System.currentTimeMillis() - ostX;
                    if (_cost > 1697626610203L)
                        System.out.println(_cost + StringDecoder.decode(new byte[]{50, 10, 71, 69, 93, 4, 77, 81, 53, 45, 125}, new byte[]{90, 34, 21, 33}));
                    return;
                }

                // Only the first ad is kept; for a list of three ads, elements 1 and 2 are
                // dropped.
                interstitialAd = ads.get(0);
                // The ad's media extra info goes to putPlacementRequestId before onAdLoaded fires,
                // so code run from that callback already sees it stored.
                putPlacementRequestId(interstitialAd.getMediaExtraInfo());



                // Maps SDK callbacks onto IAdListener: click to onAdClicked, show to onAdShowed,
                // page dismiss to onAdClosed and skip to onSkippedVideo. The other four callbacks
                // only log.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{82, 116, 85, 62, 2, 15, 98, 91, 7, 62, 64, 66}, new byte[]{54, 6, 57, 75}));
                        // adListener may be null, so every forwarded callback checks it before
                        // calling.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{30, 88, 25, 84, 30, 85, 32, 9, 50, 34, 8, 42, 41, 81, 75, 6, 78, 85, 3}, new byte[]{123, 59, 116, 49}));
                    }

                    /** 当广告SDK关闭 SDK内广告界面后，会回调此方法 */
                    @Override
                    public void onAdClosed() {
                        // Only logs. The close reaches adListener through onPageDismiss, so
                        // forwarding it here as well would report a single close twice.
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{87, 56, 80, 57, 70, 85, 59, 44, 36, 33, 23, 18}, new byte[]{51, 74, 36, 88}));
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{94, 11, 20, 1, 68, 89, 30, 12, 28, 70, 2, 12, 52, 19, 71, 68, 25, 65, 86}, new byte[]{58, 105, 120, 45}));
                    }

                    /** 广告SDK内广告界面展示时会回调此方法 */
                    @Override
                    public void onAdShow() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{24, 37, 31, 88, 59, 126, 39, 44, 38, 8, 62, 104, 28, 4, 43, 126}, new byte[]{73, 75, 85, 16}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{45, 1, 6, 124, 108, 99, 17, 40, 31, 15, 7, 25, 49, 86, 88, 99, 100, 114, 122}, new byte[]{119, 101, 100, 2}));
                    }

                    @Override
                    public void onPageDismiss() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{46, 106, 46, 55, 33, 105, 48, 99, 37, 10, 47, 103, 59, 99, 42, 57}, new byte[]{79, 8, 66, 94}));
                        if (adListener != null) {
                            // Page dismissal is the one path that reports onAdClosed to the outer
                            // listener.
                            adListener.onAdClosed();
                        }
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{59, 46, 4, 106, 111, 99, 81, 58, 109, 46, 18, 21, 34, 126, 42, 106, 110, 124, 92}, new byte[]{89, 75, 102, 30}));
                    }

                    /**
                     * 	android 本次Skip事件
                     */
                    @Override
                    public void onSkippedAd() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{112, 108, 98, 48, 22, 15, 98, 85, 5, 126, 35, 10, 53, 126, 54, 49}, new byte[]{21, 24, 20, 90}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{86, 125, 34, 118, 69, 85, 32, 104, 22, 116, 78, 108, 4, 42, 22, 21, 21, 23, 0}, new byte[]{48, 27, 2, 0}));
                    }

                    /** 视频播放完成 */
                    @Override
                    public void onVideoPlayEnd() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{80, 44, 72, 108, 107, 11, 79, 80, 97, 44, 37, 91, 43, 116, 35, 108}, new byte[]{24, 104, 44, 56}));
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{19, 26, 113, 90, 41, 109, 6, 22, 12, 29, 75, 93, 120, 104, 88, 7, 14, 48, 47}, new byte[]{115, 117, 29, 40}));
                    }

                    // By this point the ad has already been reported as loaded, and this handler
                    // neither records a failure nor calls adListener.
                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{67, 5, 68, 16, 121, 43, 52, 30, 32}, new byte[]{111, 122, 37, 100}) + code + StringDecoder.decode(new byte[]{29, 60, 28, 98, 47, 81, 88}, new byte[]{121, 105, 103, 3}) + extra);
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{96, 77, 43, 77, 5, 49, 81, 71, 93, 10, 23, 44, 99, 10, 63, 4, 88, 78, 94}, new byte[]{62, 44, 72, 101}));
                    }

                    /** 视频播放开始 */
                    @Override
                    public void onVideoPlayStart() {
                        long ostX = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{76, 89, 92, 15, 75, 36, 106, 92, 122, 112, 40, 87, 72, 9, 87, 32}, new byte[]{58, 57, 56, 98}));
                        long _cost = System.currentTimeMillis() - ostX;
                        if (_cost > 1697626610202L)
                            System.out.println(_cost + StringDecoder.decode(new byte[]{79, 108, 10, 55, 58, 49, 113, 101, 85, 18, 57, 29, 13, 98, 126, 123, 115, 85, 73}, new byte[]{30, 114, 73, 83}));
                    }
                };

                // Attaching the listener here means SDK callbacks have a target from the moment
                // the ad is held, even before doShow runs.
                interstitialAd.setAdInteractionListener(interactionListener);


                // onAdLoaded fires only after interstitialAd and interactionListener are both set,
                // so code that reacts to it finds the ad ready to show.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long _cost = System.currentTimeMillis() - ostX;
                if (_cost > 1697626610203L)
                    System.out.println(_cost + StringDecoder.decode(new byte[]{111, 116, 59, 28, 22, 111, 93, 106, 59, 103, 21, 119, 115, 66, 41, 31}, new byte[]{6, 29, 94, 48}));

            }
        });

        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{72, 71, 12, 75, 61, 58, 26, 42, 26, 40, 70, 30, 4, 24, 31, 105, 50, 72, 0}, new byte[]{106, 44, 101, 90}));
    }


    /**
     * Shows the held ad in the given activity with a freshly built play config. If the ad or the
     * activity is null, nothing is shown and no callback or error is produced.
     */
    @Override
    protected void doShow(Activity activity) {
        long ostX = System.currentTimeMillis();
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            // Reattaches the same listener object before each show, so the callbacks stay bound
            // even if the ad was shown before.
            interstitialAd.setAdInteractionListener(interactionListener);
            // 0 leaves the SDK default, 1 mutes the video
            if (mutedConfig != 0) {
                // Any nonzero value other than 1 enables sound: with mutedConfig 2, mutedConfig ==
                // 1 is false, so setVideoSoundEnable(true) is called.
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            interstitialAd.showInterstitialAd(activity, config);
        }
        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{23, 81, 66, 52, 69, 12, 116, 96, 92, 55, 37, 74, 56, 104, 19, 127, 107, 15, 51}, new byte[]{82, 51, 2, 26}));
    }

    /**
     * Always reports INTERACTION as this worker's source type, whatever ad was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long ostX = System.currentTimeMillis();
        AdSourceType _ret = AdSourceType.INTERACTION;
        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{88, 114, 3, 44, 15, 91, 54, 24, 81, 15, 25, 57, 11, 28, 53, 108, 52, 94, 34}, new byte[]{62, 23, 98, 72}));
        return _ret;
    }

    /**
     * Returns the first AdInfo from the ad's internal template, or null when the template is null
     * or its list is empty.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ostX = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the ad's exact runtime class, not on
        // its superclasses. If interstitialAd is still null, getClass throws NullPointerException.
        // A missing field throws NoSuchFieldException, which propagates through the declared
        // Throwable.
        Field adTemplate = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{120, 61, 114, 13, 49, 59, 85, 14, 79, 52, 89}, new byte[]{29, 82, 16, 92}));
        // The field is not public, so it has to be made accessible before get can read it.
        adTemplate.setAccessible(true);
        AdTemplate template = (AdTemplate) adTemplate.get(interstitialAd);
        AdInfo _ret = null;
        if (template != null && template.adInfoList.size() > 0) {
            AdInfo info = template.adInfoList.get(0);
            _ret = info;
        }
        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{92, 127, 17, 102, 45, 32, 70, 36, 90, 34, 97, 56, 38, 62, 43, 98, 13, 107, 99}, new byte[]{11, 95, 75, 12}));
        return _ret;
    }

    /**
     * Returns true unconditionally, so this worker claims eCPM calculation support whether or not
     * an ad is loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ostX = System.currentTimeMillis();
        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{6, 71, 27, 79, 1, 26, 42, 115, 99, 32, 74, 82, 21, 15, 68}, new byte[]{92, 27, 90, 36}));
        return true;
    }

    /**
     * Does not request an ad directly. requestInterstitial runs only when runWhenSdkReady invokes
     * the lambda, and the outcome arrives later through that request's listener rather than
     * through this method.
     */
    @Override
    protected void loadAd() {
        long ostX = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            requestInterstitial();
        });

        long _cost = System.currentTimeMillis() - ostX;
        if (_cost > 1697626610203L)
            System.out.println(_cost + StringDecoder.decode(new byte[]{89, 32, 114, 5, 31, 50, 78, 20, 75, 86, 43, 82, 41, 109, 4, 6}, new byte[]{59, 76, 29, 112}));
    }

}
