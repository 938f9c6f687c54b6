/*
 * Loads and shows a single interaction express ad through the TTAdSdk library as one source in a
 * bidding chain. loadAd builds an AdSlot, asks the SDK for ads, keeps the first one, attaches
 * download and interaction listeners and renders it. A render success reports onAdLoaded, while
 * SDK errors, empty results and render failures hand control to loadNext. The expressAd and
 * interactionListener fields are shared by the load callback, doShow, getMediaExtraJson and
 * destroy, so showing and reading media extras only have an ad to work on after a successful load
 * and before destroy. getBidToken reuses the same slot builder so the token matches what loadAd
 * would request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Subclass of BiddingAdLoader; positionId, adm, adListener, AD_LOG_TAG, createTtAdNative,
 * setCsjSeqParams, loadNext, loadFailStat and applyRequestIds are inherited rather than declared
 * here.
 */
@Deprecated
public class TtExpressAd extends BiddingAdLoader {

    /**
     * Copied from the position config once in the constructor; scaleExpressSize uses it to pick
     * the express view height and handles only styles 52, 53 and 54.
     */
    private int adStyle;
    /**
     * Holds the first ad of the last successful load; it stays null before any load and is reset
     * to null by destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created in the load callback and kept so doShow can attach the same listener again before
     * displaying.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public TtExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        this.adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Builds a request for exactly one ad with deep links allowed, a 640x320 image size and an
     * express width of 350 whose height depends on adStyle; for style 53 that gives 350x525.
     */
    private AdSlot buildAdSlot3() {
        long j2 = System.currentTimeMillis();
        AdSlot.Builder adCount = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350.0f, scaleExpressSize(350))
                .setImageAcceptedSize(640, 320);
        // Bid markup is attached only when adm is non-empty; otherwise the slot is a plain request
        // for the position id.
        if (!TextUtils.isEmpty(this.adm)) {
            adCount.withBid(this.adm);
        }
        // Runs before build() so whatever it sets on the builder is part of the returned slot.
        setCsjSeqParams(adCount);
        AdSlot slot = adCount.build();
        long currentTimeMillis5 = System.currentTimeMillis();
        long j3 = currentTimeMillis5 - j2;
        if (j3 > 1697626611930L) {
            System.out.println(j3 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return slot;
    }

    /**
     * Height of the express view for the given width, chosen by the ad style; 0 for other styles.
     */
    private int scaleExpressSize(int expressSize) {
        int expressHeight;
        long j2 = System.currentTimeMillis();
        int i = this.adStyle;
        // Style 52 keeps the height equal to the width, so 350 gives 350.
        if (i == 52) {
            expressHeight = expressSize;
            long currentTimeMillis2 = System.currentTimeMillis();
            long j3 = currentTimeMillis2 - j2;
            if (j3 > 1697626611930L) {
                System.out.println(j3 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return expressHeight;
        } else if (i == 53) {
            // The division happens before the multiplication, so the result is truncated first:
            // 350 / 2 = 175, and 175 * 3 = 525.
            expressHeight = (expressSize / 2) * 3;
            long currentTimeMillis22 = System.currentTimeMillis();
            long j32 = currentTimeMillis22 - j2;
            if (j32 > 1697626611930L) {
                System.out.println(j32 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return expressHeight;
        } else if (i == 54) {
            // Truncation matters here: 350 / 3 = 116 in integer math, and 116 * 2 = 232 rather
            // than 233.
            expressHeight = (expressSize / 3) * 2;
            long currentTimeMillis222 = System.currentTimeMillis();
            long j322 = currentTimeMillis222 - j2;
            if (j322 > 1697626611930L) {
                System.out.println(j322 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return expressHeight;
        } else {
            // Any other style gives height 0.
            expressHeight = 0;
            long currentTimeMillis2222 = System.currentTimeMillis();
            long j3222 = currentTimeMillis2222 - j2;
            if (j3222 > 1697626611930L) {
                System.out.println(j3222 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return expressHeight;
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // After the parent cleanup, the SDK ad is destroyed and the field cleared. A later doShow
        // then does nothing, and a second destroy does not destroy the SDK ad again.
        super.destroy();
        TTNativeExpressAd ttNativeExpressAd = this.expressAd;
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
            this.expressAd = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing happens unless an ad has loaded and an Activity is supplied; no error is
        // reported in either case.
        if (this.expressAd != null && activity != null) {
            // A new DownloadTracker and the stored interaction listener are attached again on
            // every show. Events during display therefore go to this loader even if other
            // listeners were set on the ad after loading.
            this.expressAd.setDownloadListener(new DownloadTracker(this));
            this.expressAd.setExpressInteractionListener(this.interactionListener);
            this.expressAd.showInteractionExpressAd(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    protected JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a private field of the SDK ad object by reflection and then calls a no-argument
        // method on that field's value to get the JSON. This needs expressAd to be non-null, and a
        // missing field or method, or a null value, surfaces as the declared Throwable.
        Field declaredField = this.expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.expressAd);
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0])).invoke(obj, new Object[0]);
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return jSONObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the reflected media extra JSON through unchanged; any failure in
        // getMediaExtraJson propagates to the caller.
        JSONObject mediaExtraJson = getMediaExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return mediaExtraJson;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot buildAdSlot3 = this.buildAdSlot3();
        // Each load creates its own TTAdNative through the inherited factory. The load call
        // returns at once, and the outcome arrives later on the listener below.
        TTAdNative createTtAdNative = this.createTtAdNative();
        createTtAdNative.loadInteractionExpressAd(buildAdSlot3, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i2, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the SDK error code and message, records them as a load failure, then moves
                // on to the next source.
                AppLogger.error(TtExpressAd.this.AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]) + i2 + StringDecoder.decode(new byte[0], new byte[0]) + str);
                TtExpressAd.this.loadFailStat(i2 + StringDecoder.decode(new byte[0], new byte[0]) + str);
                loadNext();
                long currentTimeMillis2 = System.currentTimeMillis();
                long j2 = currentTimeMillis2 - currentTimeMillis;
                if (j2 > 1697626611930L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty result list is treated as a failed load: control passes to
                // loadNext without a failure stat or a log entry.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long j2 = currentTimeMillis2 - currentTimeMillis;
                    if (j2 > 1697626611930L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1.
                TtExpressAd.this.expressAd = list.get(0);
                TtExpressAd adLoader = TtExpressAd.this;
                // Request ids are taken from the ad's media extra info right after loading, before
                // rendering starts.
                adLoader.applyRequestIds(adLoader.expressAd.getMediaExtraInfo());
                TtExpressAd.this.expressAd.setDownloadListener(new DownloadTracker(TtExpressAd.this));
                // Maps SDK interaction events onto adListener callbacks. Every callback checks
                // adListener for null first, so a loader without a listener still renders and
                // shows.
                TtExpressAd.this.interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(TtExpressAd.this.AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]));
                        if (TtExpressAd.this.adListener != null) {
                            TtExpressAd.this.adListener.onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j2 = currentTimeMillis2 - currentTimeMillis;
                        if (j2 > 1697626611930L) {
                            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(TtExpressAd.this.AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]));
                        if (TtExpressAd.this.adListener != null) {
                            TtExpressAd.this.adListener.onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j2 = currentTimeMillis2 - currentTimeMillis;
                        if (j2 > 1697626611930L) {
                            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(TtExpressAd.this.AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]));
                        if (TtExpressAd.this.adListener != null) {
                            TtExpressAd.this.adListener.onAdShowed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j2 = currentTimeMillis2 - currentTimeMillis;
                        if (j2 > 1697626611930L) {
                            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int errorCode) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A render failure is logged and passed to the next source, but unlike
                        // onError it records no load failure stat.
                        AppLogger.error(TtExpressAd.this.AD_LOG_TAG,StringDecoder.decode(new byte[0], new byte[0]) + msg);
                        TtExpressAd.this.loadNext();
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j2 = currentTimeMillis2 - currentTimeMillis;
                        if (j2 > 1697626611930L) {
                            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Success is reported only here, after rendering, so onAdLoaded means the
                        // ad is ready to show and not merely fetched.
                        if (TtExpressAd.this.adListener != null) {
                            TtExpressAd.this.adListener.onAdLoaded();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j2 = currentTimeMillis2 - currentTimeMillis;
                        if (j2 > 1697626611930L) {
                            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                        }
                    }
                };
                // The listener must be set before render(), or the render success or failure
                // callbacks would have no receiver and the chain would never advance.
                TtExpressAd.this.expressAd.setExpressInteractionListener(TtExpressAd.this.interactionListener);
                TtExpressAd.this.expressAd.render();
                long currentTimeMillis3 = System.currentTimeMillis();
                long j2 = currentTimeMillis3 - currentTimeMillis;
                if (j2 > 1697626611930L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        long j2 = currentTimeMillis2 - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh slot with the same position id, size and current adm as a load would use,
        // and returns whatever token the SDK ad manager gives for it.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 2);
        long l = System.currentTimeMillis();
        long j2 = l - currentTimeMillis;
        if (j2 > 1697626611930L) {
            System.out.println(j2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return biddingToken;
    }
}
