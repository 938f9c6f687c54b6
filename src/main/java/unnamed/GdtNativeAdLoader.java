/*
 * Loads a single native ad through the SDK's NativeUnifiedAD, keeps the first returned item in
 * unifiedAd and wraps it in a GdtNativeAd held in nativeAdData for display. loadAd has to complete
 * first: doShow, the bidding reports, the lifecycle hooks and the JSON extraction all work on the
 * unifiedAd or nativeAdData set in onADLoaded. An empty result or an SDK error hands control to
 * loadNext. Each method also times itself and prints only when the elapsed milliseconds exceed a
 * fixed threshold, which has no effect on results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends RewardVideoLoader {
    /**
     * Set only by onADLoaded; it stays null until a load succeeds, which the bidding and lifecycle
     * methods check for.
     */
    private NativeUnifiedADData unifiedAd;

    public GdtNativeAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    // Reads the raw ad JSON through private fields of the SDK objects
    protected JSONObject extractAdJson() throws Throwable {
        final long startTime = System.currentTimeMillis();
        JSONObject result = null;
        Object biddingAdObject = unifiedAd;
        // Three reflective hops: a field read from unifiedAd's own class, then one from the
        // result's class, then one declared on the superclass of the third object's class;
        // unifiedAd must already be loaded or getClass throws NullPointerException.
        Object biddingDataObject = ReflectionHelper.getFieldValue(biddingAdObject, biddingAdObject.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object originDataObject = ReflectionHelper.getFieldValue(biddingDataObject, biddingDataObject.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, so a field of another type throws
        // ClassCastException to the caller.
        result = (JSONObject) ReflectionHelper.getFieldValue(originDataObject, originDataObject.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // With no loaded ad the listener is skipped, but renderNativeInteraction still runs.
        if (null != nativeAdData) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    final long startTime = System.currentTimeMillis();
                    // Overridden only to call the parent onAdShowed; the timing around it has no
                    // other effect.
                    super.onAdShowed();
                    final long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1697626611991L) {
                        System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long startTime = System.currentTimeMillis();
        // Any reflection failure from extractAdJson propagates, since this method declares
        // Throwable.
        JSONObject result = extractAdJson();
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCache() {
        final long startTime = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Caching is reported as supported for every instance, with no state checked.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Likewise unconditional, which matches loadAd calling updateEcpmPrice with the SDK's eCPM
        // on every successful load.
        return true;
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        NativeUnifiedAD unifiedAD;
        final NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                final long startTime = System.currentTimeMillis();
                // A null or empty list counts as failure and falls through to loadNext; only the
                // first item is used, matching the single ad requested.
                if (list != null && !list.isEmpty()) {

                    unifiedAd = list.get(0);
                    // Price and level are recorded from the SDK item, and its extra info goes to
                    // the statistics, before the wrapper is built.
                    updateEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                    applyStatisticsExtras(unifiedAd.getExtraInfo());

                    VideoOption videoOption = null;
                    // mutedConfig 0 leaves videoOption null so the SDK keeps its defaults; 1 mutes
                    // autoplay and the detail page; any other nonzero value, for example 2, sets
                    // both to unmuted.
                    if (mutedConfig != 0) {
                        boolean silent = mutedConfig == 1;
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(silent).setDetailPageMuted(silent).build();
                    }

                    nativeAdData = new GdtNativeAd(unifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // loadSucceed is set before onAdLoaded fires, so the listener already sees a
                    // loaded state.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1697626611991L) {
                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                final long startTime = System.currentTimeMillis();
                reportEvent("", 0, 3);
                AppLogger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext is requested before the failure stat, which joins the error code and
                // message, is recorded.
                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1697626611991L) {
                    System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty covers both null and empty, so only a non-empty bidToken selects the
        // bidding constructor.
        if (TextUtils.isEmpty(bidToken)) {
            unifiedAD = new NativeUnifiedAD(application, positionId, listener);
        } else {
            unifiedAD = new NativeUnifiedAD(application, positionId, listener, bidToken);
        }
        // One ad per request; onADLoaded reads only index 0.
        int nAdCount = 1;
        unifiedAD.loadData(nAdCount);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        final long startTime = System.currentTimeMillis();
        super.onDestroy();
        // The parent cleanup runs first; the SDK item is released only if a load had set it.
        if (null != unifiedAd) {
            unifiedAd.destroy();
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        final long startTime = System.currentTimeMillis();
        super.onResume();
        // Forwards resume to the SDK item when one was loaded.
        if(null != unifiedAd) {
            unifiedAd.resume();
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String winnerAdn, int winPrice) {
        final long startTime = System.currentTimeMillis();
        // Without a loaded ad nothing is logged or sent; otherwise the winner's network name and
        // price are passed to the SDK's loss notification.
        if (unifiedAd != null) {
            AppLogger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdn + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            unifiedAd.sendLossNotification(winPrice, 1, winnerAdn);
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        final long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            // Uses the inherited winnerPrice field as it stands at call time.
            unifiedAd.sendWinNotification(winnerPrice);
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626611991L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
