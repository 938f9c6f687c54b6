/*
 * Adapts a reward-video ad from the TTAdSdk library to this loader's listener callbacks and
 * statistics. loadAd requests an ad for buildAdSlot(). On success the SDK callback stores the ad,
 * attaches a download tracker and an interaction listener, then reports onAdLoaded; on error it
 * logs, moves on with loadNext and records the failure. doShow later binds the listener again,
 * starts the AdActionControl monitor under monitorKey and shows the ad; the onAdShow and
 * onVideoError callbacks stop that monitor. rewardVideoAd and interactionListener stay null until
 * a load succeeds, so showing and reading ad extras depend on that callback having run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds one ad at a time: each successful load replaces rewardVideoAd and interactionListener, so
 * a second load before showing drops the first ad.
 */
public class CsjRewardVideoWorker extends BiddingAdLoader {

    /**
     * Key under which AdActionControl tracks this worker between show start and onAdShow or
     * onVideoError; it ends in hashCode() so two workers for the same position type get different
     * keys.
     */
    private String monitorKey;
    /**
     * Ids passed with monitorKey to startMonitor; the constructor fills it with a single entry and
     * nothing else changes it.
     */
    private ArrayList<String> monitorIds;
    /**
     * Set only in onRewardVideoAdLoad; doShow and the expiry check in onVideoError test it for
     * null, but getAdExtraJson does not.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and bound to the ad both at load time and again in doShow.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    public CsjRewardVideoWorker(Context _ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(_ctx, source, positionConfigItem, adListener, adWorkerParams, requestId);
        // The key joins a decoded prefix, the position type and this object's hash code, in that
        // order.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports a show failure. A listener that implements IAdListener2 receives the code and
     * message in an ErrorInfo; a plain IAdListener gets the no-argument callback, so code and msg
     * are lost; a null listener gets nothing.
     */
    private void notifyShowFailed(int code, String msg) {
        long tttime = System.currentTimeMillis();
        if(adListener != null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            }else {
                adListener.onAdShowFailed();
            }
        }
        long tttime1 = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when they exceed the fixed threshold; the same
        // pattern closes most methods here.
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra JSON from an internal field through reflection
    protected JSONObject getAdExtraJson() throws Throwable {

        long tttime = System.currentTimeMillis();

        // getDeclaredField searches only the runtime class of rewardVideoAd, not its superclasses,
        // so a field declared higher up throws NoSuchFieldException. Calling this before a load
        // succeeds throws NullPointerException because rewardVideoAd is still null.
        Field map = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it get() throws IllegalAccessException.
        map.setAccessible(true);
        Object extra = map.get(rewardVideoAd);
        // Looks up a no-argument method declared on the class of the object held in that field; if
        // the field holds null, this line throws NullPointerException.
        Method getExtraMethod = extra.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object result = getExtraMethod.invoke(extra);
        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null result is returned as null; any other type than JSONObject fails here with
        // ClassCastException, which the throws clause passes to the caller.
        return (JSONObject) result;
    }
    @Override
    protected void doShow(Activity activity) {
        long tttime = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            // Binds the listener again before showing, so the callbacks below fire even if the
            // ad's listener was changed after load.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // Starts the monitor before showRewardVideoAd so that onAdShow can stop it and learn
            // the view status; if the ad or activity is null, neither the monitor nor the show
            // starts.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{

        long tttime = System.currentTimeMillis();
        // Exceptions from the reflection path go straight to the caller of
        // getAdvertisersInformation.
        JSONObject json = getAdExtraJson();
        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected boolean isVideo() {
        long tttime = System.currentTimeMillis();
        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so every ad from this worker is treated as a video ad.
        return true;
    }

    @Override
    protected void loadAd() {
        long tttime = System.currentTimeMillis();
        TTAdNative adNativeLoader = createTtAdNative();
        // The request uses the shared buildAdSlot(); getBidToken builds its slot the same way.
        adNativeLoader.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                long tttime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+ i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Hands the position on to the next loader before recording the failure, with the
                // SDK error code and message combined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long tttime1 = System.currentTimeMillis();
                if ((tttime1 - tttime) > 1697626611933L){
                    System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long tttime1 = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                rewardVideoAd = ttRewardVideoAd;
                // Copies request ids out of the SDK's media extra info before any show statistics
                // read them; onAdShow later uses mStatisticsAdBean.getCsjRequestId().
                applyRequestIds(ttRewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new DownloadTracker(CsjRewardVideoWorker.this)); //设置下载bar的监听
                interactionListener =  new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long tttime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor returns a flag that is stored as whether the show happened
                        // with a view.
                        boolean viewStatus = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(viewStatus);
                        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // saveResuourceId's return value is stored as the same-resource flag for
                        // this show.
                        boolean status = AdActionControl.getInstance().saveResuourceId(key, mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(status);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips from params, or an empty string when params is null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }



                    @Override
                    public void onAdVideoBarClick() {
                        long tttime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // The click-same flag is recorded only when a listener exists, so with
                            // no listener the statistic stays unchanged.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long tttime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VideoTipsController.getInstance(application).hideTips();
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed, and the click-same flag is
                            // refreshed between them, so the close handler sees the updated
                            // statistic.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }

                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        long tttime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // Forwards completion first, then hides the tips whether or not a
                            // listener is set.
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();

                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long tttime = System.currentTimeMillis();
                        // Stops the monitor started in doShow, because onAdShow may never run
                        // after a playback error; the returned flag is not used here.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        AppLogger.info(AD_LOG_TAG, CsjRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        VideoTipsController.getInstance(application).hideTips();
                        // The ad counts as expired only when it exists and the current time is
                        // past getExpirationTimestamp(). For example, with an expiration of 1000
                        // and a current time of 1001, isExpired is true and the suffix is added to
                        // the failure text.
                        boolean isExpired = (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp());
                        String errInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired? StringDecoder.decode(new byte[]{}, new byte[]{}):"");
                        showFailStat(errInfo);
                        // Fails the show with code -500 after the failure statistic is recorded.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        long tttime1 = System.currentTimeMillis();


                        long tttime2 = System.currentTimeMillis();
                        if ((tttime2 - tttime1) > 1697626611933L){
                            System.out.println((tttime2 - tttime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {
                        long tttime1 = System.currentTimeMillis();

                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }

                        long tttime2 = System.currentTimeMillis();
                        if ((tttime2 - tttime1) > 1697626611933L){
                            System.out.println((tttime2 - tttime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long tttime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A verified reward calls onStimulateSuccess. A failed one is reported
                            // only to an IAdListener2, with i1 and s1 as code and message; a plain
                            // IAdListener hears nothing.
                            if (b) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(i1, s1));
                            }
                        }
                        long tttime1 = System.currentTimeMillis();
                        if ((tttime1 - tttime) > 1697626611933L){
                            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // Binds the listener at load time; doShow binds it again before showing.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                if(adListener != null){
                    // onAdLoaded is sent only after the ad, download tracker and interaction
                    // listener are all in place, so a listener that calls doShow at once finds
                    // them ready.
                    adListener.onAdLoaded();
                }

                long tttime2 = System.currentTimeMillis();
                if ((tttime2 - tttime1) > 1697626611933L){
                    System.out.println((tttime2 - tttime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            @Override
            public void onRewardVideoCached() {

                long tttime = System.currentTimeMillis();
                long tttime1 = System.currentTimeMillis();
                if ((tttime1 - tttime) > 1697626611933L){
                    System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                long tttime = System.currentTimeMillis();

                long tttime1 = System.currentTimeMillis();
                if ((tttime1 - tttime) > 1697626611933L){
                    System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });

        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected String getBidToken() {
        long tttime = System.currentTimeMillis();
        // Asks the SDK manager for a bidding token for the same slot that loadAd would request;
        // the token is returned unchanged, including null.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long tttime1 = System.currentTimeMillis();
        if ((tttime1 - tttime) > 1697626611934L){
            System.out.println((tttime1 - tttime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

}
