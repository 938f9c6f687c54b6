/*
 * Loads and shows a full-screen video ad through the TTAdNative SDK as one source of a bidding ad
 * loader. loadAd starts an asynchronous request, and the SDK answers through callbacks. On
 * success, the callback stores the ad, records request ids and attaches a download tracker and an
 * interaction listener that relays show, click, close, completion and skip events to adListener.
 * On error, the callback logs, moves on with loadNext and records the failure. doShow and
 * getAdvertisersInformation both depend on fullScreenVideoAd, which only a successful load sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenVideoAdapter extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and only that callback assigns it; doShow and
     * getMediaExtraJson both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached twice: right after load and again in doShow
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adType) {
        super(context, adSource, positionConfigItem, adListener, params, adType);
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        // If the ad has not loaded or the activity is null, nothing is shown and adListener gets
        // no callback, so the caller learns nothing of the skipped show.
        if (fullScreenVideoAd != null && activity != null) {
            // Reattaches the listener kept from load, so the SDK holds this adapter's listener at
            // the moment of showing.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();

        Object jsonObject = getMediaExtraJson();

        long b = System.currentTimeMillis();
        long c = b - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected boolean isVideo() {
        long a = System.currentTimeMillis();

        boolean b = true;

        long c2 = System.currentTimeMillis();
        long c = c2 - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        AdSlot adSlot = buildAdSlot();


        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long a = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Hands the request on with loadNext first and then records the failure, whose
                // text is the error code and the message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                long b = System.currentTimeMillis();
                long c = b - a;
                if(c > 1697626611940L) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long a = System.currentTimeMillis();
                // Only logs; readiness reaches adListener from onFullScreenVideoAdLoad, not from
                // this caching callback.
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long b = System.currentTimeMillis();
                long c = b - a;
                if(c > 1697626611940L) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long a = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored first, because the next line reads its media extra info
                // through the field.
                fullScreenVideoAd = ttFullScreenVideoAd;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // A DownloadTracker bound to this adapter is set on every newly loaded ad.
                fullScreenVideoAd.setDownloadListener(new DownloadTracker(TtFullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long a = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tip text comes from params, and an empty string is shown when params is
                        // null.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");

                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if(c > 1697626611940L) {
                            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long a = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if(c > 1697626611940L) {
                            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long a = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Tips are hidden on close as well as on completion, so a skipped video
                        // still clears them.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        if (adListener != null) {
                            // Every close sends onRewardFinish before onAdClosed, whether the
                            // video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if(c > 1697626611940L) {
                            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long a = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // hideTips runs here and again in onAdClose, so on a completed video it is
                        // called twice.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();

                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if(c > 1697626611940L) {
                            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long a = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if(c > 1697626611940L) {
                            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached at load too, so events are routed even before doShow
                // reattaches it.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad and listener are in place, so a listener that
                // shows the ad at once finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long b = System.currentTimeMillis();
                long c = b - a;
                if(c > 1697626611940L) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long a = System.currentTimeMillis();

                long b = System.currentTimeMillis();
                long c = b - a;
                if(c > 1697626611940L) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long b = System.currentTimeMillis();
        long c = b - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Bidding token for this ad slot from the Pangle SDK.
    @Override
    protected String getBidToken(){
        long a = System.currentTimeMillis();
        // A fresh AdSlot is built for each token request, with true and 8 passed to the SDK as
        // they stand.
        String mToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long b = System.currentTimeMillis();
        long c = b - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mToken;
    }

    // Reads a JSON object from the loaded ad's internal model via reflection.
    protected JSONObject getMediaExtraJson() throws Throwable{
        long a = System.currentTimeMillis();
        // getDeclaredField searches only the concrete class of the ad, not its superclasses, and a
        // missing field raises NoSuchFieldException to the caller.
        Field mOMPSHooKADModel = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be non-public, so access has to be forced before get can read it.
        mOMPSHooKADModel.setAccessible(true);
        Object obj = mOMPSHooKADModel.get(fullScreenVideoAd);
        // The field's value must be non-null, since obj.getClass() is called on it; the method is
        // looked up with no parameters and invoked without arguments.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object jsonObject = method.invoke(obj);

        long b = System.currentTimeMillis();
        long c = b - a;
        if(c > 1697626611941L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast fails with ClassCastException if the invoked method returns anything other than
        // a JSONObject; a null result passes through as null.
        return ((JSONObject) jsonObject);
    }

}
