/*
 * Wraps one full-screen video ad from the TTAdSdk library in the bidding loader flow. loadAd
 * requests the ad through a TTAdNative from the parent. On success it stores the ad, attaches a
 * DownloadTracker and an interaction listener, and reports onAdLoaded. On error it passes control
 * to loadNext and records the failure. doShow later reuses the stored ad and listener to display
 * it on an activity, so it does nothing until a load has succeeded, and destroy drops the stored
 * reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Set only by the successful load callback and cleared by destroy; doShow and
     * readMediaExtraInfo both read it, and readMediaExtraInfo assumes it is non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and attached again on every doShow call, so the same event
     * forwarding applies however many times show is attempted.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, adPosItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // Parent cleanup runs first; the local ad reference is dropped afterwards, so any later
        // doShow call finds null and returns without showing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }

        // Measures time spent in the method and prints it only when it exceeds the fixed
        // threshold; the same pattern closes every method here.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Without a loaded ad (or after destroy) or without an activity the call silently does
        // nothing; no failure is reported to adListener.
        if(fullScreenVideoAd !=null && activity != null){
            // Listeners are set again right before showing, so the displayed ad carries a fresh
            // DownloadTracker plus the listener created at load time.
            fullScreenVideoAd.setDownloadListener(new DownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            //在获取到广告后展示,传入activity
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // The parent is told this source is INTERACTION; isVideo below returns false alongside it.
        AdSourceType result = AdSourceType.INTERACTION;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();

        // Any reflection failure in readMediaExtraInfo propagates unchanged to the caller through
        // the throws Throwable clause.
        JSONObject result = readMediaExtraInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        boolean result = false;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        //创建广告请求参数AdSlot,具体参数含义参考文档
        TTAdNative mTTAdNative = createTtAdNative();
        // Loading is asynchronous: loadAd returns right after this call, and exactly one of
        // onError or onFullScreenVideoAdLoad is expected to follow later.
        mTTAdNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // Inside the anonymous listener, this.toString() names the listener object, not
                // the worker; the log line also carries sceneAdId, positionId, the error code and
                // the message.
                AppLogger.error(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // The chain moves to the next source before the failure is recorded, with code and
                // message joined into one string for loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Storing the ad here is what lets doShow and readMediaExtraInfo work later.
                fullScreenVideoAd = ad;
                // Request ids are taken from the ad's media extra info and handed to the parent
                // before any listener is attached.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // FullScreenVideoWorker.this is needed because a bare this here would be the load
                // listener, not the worker.
                fullScreenVideoAd.setDownloadListener(new DownloadTracker(FullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener may be null, so every forwarded event is guarded the same
                        // way.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tips text comes from the worker params; when params is null an empty
                        // string is shown instead.
                        VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1697626611937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1697626611937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Tips are hidden on close regardless of whether the video finished or was
                        // skipped.
                        VideoTipsController.getInstance(application).hideTips();
                        if (adListener != null) {
                            // Every close reports onRewardFinish and then onAdClosed, in that
                            // order, even after a skip.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1697626611937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tips controller is notified after the listener, so a listener
                        // reacting to onVideoFinish runs before the tips change.
                        VideoTipsController.getInstance(application).notifyVideoComplete();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1697626611937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A skip only forwards the event; tips remain until onAdClose hides
                            // them.
                            adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1697626611937L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaching the listener before onAdLoaded means a show triggered from inside
                // onAdLoaded already has interactionListener set.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611938L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();

        // A new ad slot is built for each token request, so the token reflects the slot settings
        // at call time.
        String result =TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Reads the ad's extra info by reflection: it fetches a named field declared on the ad's
     * runtime class, then invokes a named no-argument method declared on that field's value and
     * casts the result to JSONObject. It throws NullPointerException before any load,
     * NoSuchFieldException or NoSuchMethodException if the runtime classes lack those names, and
     * ClassCastException if the result is not a JSONObject.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable
    {
        long startTime = System.currentTimeMillis();

        // getDeclaredField searches only the ad's own runtime class, not its superclasses.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Access checks are lifted so the field can be read even if it is not public.
        field.setAccessible(true);
        Object field2 = field.get(fullScreenVideoAd);

        // getDeclaredMethod likewise searches only the runtime class of the field's value.
        Method method = field2.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(field2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;

    }


}
