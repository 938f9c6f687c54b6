/*
 * Adapts the Baidu reward video ad to the BaiduAdLoader flow. loadAfterInit creates the shared
 * rewardVideoAd with a listener, configures it and starts the load, and each listener callback
 * forwards SDK events to adListener. Load or download failures record a failure stat and call
 * loadNext, while a successful load from a bid source first stores the ad's eCPM price. Later
 * steps use the field set by loadAfterInit: doShow and createAdObject need it to have run first,
 * and biddingECPMLoss skips its report while the field is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Subclass of BaiduAdLoader that plugs the reward video format into the superclass hooks; it adds
 * only the rewardVideoAd field as its own state.
 */
public class RewardVideoAdapter extends BaiduAdLoader{

    /**
     * Null until loadAfterInit runs and replaced by each later call, so every other method acts on
     * the most recently created ad.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to BaiduAdLoader unchanged and sets no state of its own.
     */
    public RewardVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adUnitId);
    }


    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged; the timing around it prints the elapsed
        // milliseconds only when they exceed the fixed threshold, which the same pattern uses in
        // every method here.
        long startTime = System.currentTimeMillis();
        boolean return_boolean = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return return_boolean;
    }


    /** Reads the SDK's inner ad object out of the reward video ad by reflection. */
    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Two reflective steps: a field is read from rewardVideoAd, then a field is read from that
        // result, and the second object is returned; a reflection failure is thrown out of the
        // method, as its throws clause allows.
        Object adProd = ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        Object rewardAd = ReflectUtils.reflect(adProd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rewardAd;
    }


    @Override
    protected void biddingECPMLoss(AdLoader other){
        long startTime = System.currentTimeMillis();
        // The superclass handles the loss first, and the SDK is told about it only if an ad was
        // created.
        super.biddingECPMLoss(other);
        if(null != rewardVideoAd){
            // The loss reason and the parameter map built from the winning loader are logged, then
            // passed in the same form to biddingFail.
            String loseReason = describeEcpm();
            HashMap reasonInfo = buildEcpmParams(other);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+loseReason+StringDecoder.decode(new byte[]{}, new byte[]{})+reasonInfo.toString());
            rewardVideoAd.biddingFail(loseReason, reasonInfo);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports the reward video source type, whatever the position config.
        AdSourceType return_AdSourceType = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return return_AdSourceType;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always true, so the base loader treats every ad from this adapter as a video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Calls the SDK show on the field, so loadAfterInit must have created the ad before a show
        // is requested; the activity argument is not passed on.
        rewardVideoAd.show();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener is an anonymous inner class, so its callbacks read rewardVideoAd,
        // positionId and adListener from this adapter when they fire, not when it is built.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdShowed();
                }
                // Guards the bidding report in case the field has been cleared by the time the
                // callback runs.
                if(null != rewardVideoAd){
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unlike onAdFailed, the stat here gets a fixed message because the SDK passes no
                // reason.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onVideoFinish();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!=null){
                    adListener.onSkippedVideo();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+reason);
                loadFailStat(reason);
                loadNext();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is parsed from the SDK eCPM level and stored only for bid sources, and
                // before adListener.onAdLoaded, so a listener that reads the price on load already
                // sees it.
                if(isBidSource()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+rewardVerify);
                if(adListener!=null){
                    if(rewardVerify) {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }
                    else if (adListener instanceof IAdListener2) {
                        //激励视频看完后没有奖励
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1697626610757L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, false);

        // The app sid comes from the global AdCoreFlags parameters instead of this position's
        // config.
        rewardVideoAd.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        /** 设置App下载的提示类型 */
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        //设置激励视频接口奖励的回调
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // The user id and this extra data set how the reward callback identifies the user and
        // request, and the argument passed here is true.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Every setter runs before load, so the request carries the sid, download policy, reward
        // data and request parameters; moving load earlier would send it without them.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1697626610758L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
