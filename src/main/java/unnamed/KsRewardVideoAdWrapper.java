/*
 * Adapts the Kuaishou SDK reward-video ad to the framework's loader lifecycle. loadAd waits for
 * the SDK to be ready and then requests an ad. The load callback keeps the first returned ad in
 * rewardVideoAd and reports onAdLoaded, or else moves on through loadNext and records a
 * load-failure stat. doShow connects the SDK's playback callbacks to the shared adListener and
 * mStatisticsAdBean, starts an AdActionControl monitor under cacheKey and plays the ad in
 * portrait. A successful load must come before doShow; otherwise doShow reports a show failure
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 快手激励视频广告处理类
 */
public class KsRewardVideoAdWrapper extends KsRewardVideoBidLoader{
    /**
     * The single ad kept from the last successful load; it stays null until onRewardVideoAdLoad
     * stores one, and both doShow and getAdvertisersInformation read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for this instance's show monitor in AdActionControl; it is built once, so the
     * startMonitor call in doShow and the later stopMonitor calls all refer to the same entry.
     */
    private String cacheKey;
    /**
     * Tags passed with cacheKey to startMonitor; the constructor adds exactly one entry.
     */
    private ArrayList<String> monitorTags;


    public KsRewardVideoAdWrapper(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adWorkerParams,String codeId) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams,codeId);
        // Appending the position type and this instance's hashCode ties the monitor key to this
        // wrapper rather than sharing it with every wrapper of the position.
        cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{})+ positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }

    /**
     * Sends one reward-video request through the SDK load manager, using the scene from
     * buildScene. The result arrives later through the listener, not as a return value, and loadAd
     * calls this only once the SDK is ready.
     */
    private void requestRewardVideoAd( ) {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + code + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + msg);
                // An SDK error passes the request on to the next source and records the SDK code
                // and message together as the failure reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610192L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{})); }
            }

            // This callback does nothing; the ad used here comes only from onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610192L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{})); }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element all count as a failed load and take the same loadNext path as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // The request id in the ad's media extra info is handed to the parent before
                    // the listener hears of the load.
                    putPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610192L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{})); }
            }
        });
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
    }

    /**
     * Plays the ad only when rewardVideoAd exists, the SDK still reports it enabled, and an
     * activity is given. In any other case the SDK is not called, and the show fails with code -1
     * and "ad unavailable".
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is set again on every show, before showRewardVideoAd, so
            // this playback's callbacks reach the current adListener and statistics bean.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long startTime = System.currentTimeMillis();
                    // A playback error also ends the monitor started in doShow. The two SDK codes
                    // become the error code and part of the message given to notifyShowFailed.
                    AdActionControl.getInstance().stopMonitor(cacheKey);
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i +
                        StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i2);
                    showFailStat(i + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i2);
                    notifyShowFailed(i,StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i2);
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onRewardVerify() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    //激励成功
                    if (adListener != null) {
                        // Of these callbacks, only reward verification reports onStimulateSuccess
                        // to the listener.
                        adListener.onStimulateSuccess();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    // This is the usual point where the monitor started just before
                    // showRewardVideoAd ends, and its boolean result becomes the show-with-view
                    // flag.
                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(cacheKey);
                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                    // The placement request id already held by the statistics bean is saved, and
                    // the boolean result is stored as the same-resource flag before onAdShowed
                    // fires.
                    boolean isSameResoure =  AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},
                        new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResoure);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                // Step rewards are accepted and ignored.
                @Override
                public void onRewardStepVerify(int i, int i2) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    // On dismissal the click-same flag is refreshed, then onRewardFinish and
                    // onAdClosed fire in that order. With no listener, the flag is not updated
                    // either.
                    if (adListener != null){
                        boolean isClickSame = AdActionControl.getInstance().isClickSame();
                        mStatisticsAdBean.setIsCilckSame(isClickSame);
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i);
                    // Only extra-reward type 1 is forwarded, and only to IAdListener2 listeners,
                    // as a newly built ExtraRewardInfo. Any other type is logged as a warning and
                    // dropped.
                    if(i == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2)adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }

                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                    if (adListener != null) {
                        boolean isClickSame = AdActionControl.getInstance().isClickSame();
                        mStatisticsAdBean.setIsCilckSame(isClickSame);
                        adListener.onAdClicked();
                    }
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{})); }
                }
            });

            // Playback is fixed to portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
            // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 turns sound
            // off, and any other nonzero value turns it on; for example, 2 leads to
            // setVideoSoundEnable(true).
            if(mutedConfig != 0){
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts right before the show call, so onVideoPlayStart or
            // onVideoPlayError can stop it; nothing else in this class stops it.
            AdActionControl.getInstance().startMonitor(cacheKey,monitorTags);
            rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
        } else {
            showFailStat("ad unavailable");
            notifyShowFailed(-1, "ad unavailable");
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
    }

    /**
     * Always true, so the parent treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
        return true;
    }

    /**
     * Reads the AdInfo held in a declared field of rewardVideoAd's runtime class. getDeclaredField
     * checks only that exact class and not its superclasses. A null rewardVideoAd throws
     * NullPointerException, a missing field throws NoSuchFieldException, and a field of another
     * type throws ClassCastException. All of these reach the caller through throws Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
            new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo)field.get(rewardVideoAd);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
        return adInfo;
    }

    /**
     * Always true, so the parent may compute eCPM for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
        return true;
    }

    /**
     * The request is deferred through runWhenSdkReady, so loadAd returns at once and its outcome
     * arrives only through the load callbacks.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() -> requestRewardVideoAd());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
    }

    /**
     * 通知监听器展示失败，支持时附带错误码和错误信息
     */
    protected void notifyShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        // Without a listener the failure is not reported anywhere.
        if (adListener == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                new byte[]{})); }
            return;
        }
        // IAdListener2 listeners get the code and message in an ErrorInfo, while plain IAdListener
        // ones get the no-argument callback and lose both. For example, doShow's unavailable
        // branch produces ErrorInfo(-1, "ad unavailable").
        if (adListener instanceof IAdListener2) {
            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
        } else {
            adListener.onAdShowFailed();
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610193L){ System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
            new byte[]{})); }
    }
}
