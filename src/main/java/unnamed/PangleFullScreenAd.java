/*
 * Loads and shows a full-screen video ad through the Pangle ad SDK (TTAdSdk), as a loader that can
 * take part in bidding through BiddingAdLoader. loadAd builds a request slot with buildAdSlot8 and
 * asks the SDK for an ad. On success it stores the ad and an interaction listener in the two
 * fields, which doShow later reuses, so showing only works after a successful load. The SDK
 * callbacks are passed on to adListener and also drive the video tips overlay. On failure the
 * loader moves on through loadNext and records the error. getBidToken uses the same slot setup,
 * and buildAdvertisersJson reads data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

public class PangleFullScreenAd extends BiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then; doShow checks it, and
     * buildAdvertisersJson needs it to be non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created again on each successful load and kept here so doShow can attach it again just
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public PangleFullScreenAd(Context context, AdSource adRequestParam, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adRequestParam, adPosition, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Builds the slot shared by loadAd and getBidToken, so the bid token and the actual load
     * describe the same vertical placement with deep links allowed.
     */
    private AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId);
        // A fixed 500 by 500 accepted express size is requested, whatever the screen size.
        builder.setExpressViewAcceptedSize(500.0F, 500.0F);

        builder
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // 设置bid adm
        if (!TextUtils.isEmpty(adm)) {
            // Only a non-empty adm is attached; null or empty leaves an ordinary request with no
            // bid.
            builder.withBid(adm);
        }
        // 设置穿山甲的分阶段的扩展参数
        setCsjSeqParams(builder);
        // Built after setCsjSeqParams so the staged extra parameters are part of the slot.
        AdSlot adSlot = builder.build();
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad was loaded or the activity is null, nothing is shown and no callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // Replaces the download tracker set at load time and attaches the stored interaction
            // listener again, so callbacks during this show reach this loader.
            fullScreenVideoAd.setDownloadListener(new DownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The game gift bonus scene constant is passed, with null for the custom scene name.
            int showMode = TTAdConstant.RitScenes.GAME_GIFT_BONUS;
            //调用广告展示出来的接口，传入上下文
            fullScreenVideoAd.showFullScreenVideoAd(activity, showMode, null);
        }
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Tells the framework this loader is a full video source; isVideo below answers true for
        // the same reason.
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Precondition: call only after a successful load, because buildAdvertisersJson calls
        // getClass on fullScreenVideoAd, and a null ad throws NullPointerException to the caller.
        JSONObject result = buildAdvertisersJson();
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new slot and a new TTAdNative are created on every load, so the current adm is read at
        // call time.
        AdSlot adSlot = buildAdSlot8();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // toString() here belongs to the anonymous listener, not to the loader, because
                // unqualified calls resolve to the innermost class, which inherits
                // Object.toString.
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A failed load hands over to the next source first and then records the code
                // joined with the message as fail statistics.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1697626611937L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else so that later calls to doShow and
                // buildAdvertisersJson see it; applyRequestIds then reads the SDK's media extra
                // info from it.
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new DownloadTracker(PangleFullScreenAd.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Closing hides the tips and then reports onRewardFinish before
                        // onAdClosed, so listeners get a reward finish on every close, even after
                        // a skip.
                        VideoTipsController.getInstance(application).hideTips();
                        if (PangleFullScreenAd.this.adListener != null) {
                            PangleFullScreenAd.this.adListener.onRewardFinish();
                            PangleFullScreenAd.this.adListener.onAdClosed();
                        }
                        long resultTime = System.currentTimeMillis() - startTime;
                        if (resultTime > 1697626611936L) {
                            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        // Logs the scene and position ids; adListener is told first, and the tips
                        // overlay comes after.
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (PangleFullScreenAd.this.adListener != null) {
                            PangleFullScreenAd.this.adListener.onAdShowed();
                        }

                        // Defaults to an empty string when params is null, so showTips always gets
                        // a non-null text.
                        String videoTips = "";
                        if (PangleFullScreenAd.this.params != null) {
                            videoTips = PangleFullScreenAd.this.params.getVideoTips();
                        }
                        VideoTipsController.getInstance(application).showTips(videoTips);
                        long resultTime = System.currentTimeMillis() - startTime;
                        if (resultTime > 1697626611936L) {
                            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (PangleFullScreenAd.this.adListener != null) {
                            // A click on the video bar is reported as an ordinary ad click.
                            PangleFullScreenAd.this.adListener.onAdClicked();
                        }
                        long resultTime = System.currentTimeMillis() - startTime;
                        if (resultTime > 1697626611936L) {
                            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (PangleFullScreenAd.this.adListener != null) {
                            // Passes the skip through unchanged; the tips stay up until onAdClose
                            // hides them.
                            PangleFullScreenAd.this.adListener.onSkippedVideo();
                        }
                        long resultTime = System.currentTimeMillis() - startTime;
                        if (resultTime > 1697626611936L) {
                            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (PangleFullScreenAd.this.adListener != null) {
                            PangleFullScreenAd.this.adListener.onVideoFinish();
                        }
                        // Tips are hidden here when the video completes and again in onAdClose, so
                        // hideTips can run twice for one show.
                        VideoTipsController.getInstance(application).hideTips();
                        long resultTime = System.currentTimeMillis() - startTime;
                        if (resultTime > 1697626611936L) {
                            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached at load time as well as in doShow, so events arrive
                // even if the ad is shown in another way.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad and the listener are both in place, so a show
                // that starts right away inside this callback already works.
                if (PangleFullScreenAd.this.adListener != null) {
                    PangleFullScreenAd.this.adListener.onAdLoaded();
                }
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1697626611937L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1697626611937L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                //返回预加载好的广告数据
                long startTime = System.currentTimeMillis();
                long resultTime = System.currentTimeMillis() - startTime;
                if (resultTime > 1697626611937L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds the slot again with buildAdSlot8, so any adm already set is part of the token
        // request; the boolean and numeric arguments go to the SDK unchanged.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), true, 8);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads an inner object of the loaded ad by reflection and returns the JSON produced by one of its methods
    protected JSONObject buildAdvertisersJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the runtime class of the ad, not
        // inherited ones, so if that class has no such field NoSuchFieldException is thrown to the
        // caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field if it is not accessible from here.
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenVideoAd);
        // Looks up a method with no parameters declared on the runtime class of the field's value;
        // a null field value would throw NullPointerException here.
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The return value is cast straight to JSONObject, so any other type throws
        // ClassCastException, and a null return passes through as null.
        JSONObject result = (JSONObject)declaredMethod.invoke(fieldValue);
        long resultTime = System.currentTimeMillis() - startTime;
        if (resultTime > 1697626611937L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
