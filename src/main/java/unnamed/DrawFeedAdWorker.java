/*
 * Loads one vertical-feed video ad for an ad position through the ad SDK and plugs it into a
 * bidding loader base class. loadAd requests ads asynchronously. On success the first ad is
 * stored, wrapped in CsjNativeAdWrapper, and the listener is told it loaded. Errors or empty
 * results fall through to loadNext and a failure stat. doShow, getAdvertisersInformation and
 * destroy then act on that stored ad; getAdvertisersInformation reads its JSON by reflection into
 * SDK internals. wrapperRender swaps in a DrawVideoRender when a banner container is configured.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdWorker extends BiddingAdLoader {
    /**
     * Set from the first ad of a successful load and null until then, so doShow and
     * readMediaExtraInfo rely on loadAd having delivered an ad first.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String strategyType) {
        super(ctx, adSource, requestInfo, adListener, adWorkerParams,strategyType);
    }

    // Reads the SDK's internal ad object by reflection and returns its JSON data
    protected JSONObject readMediaExtraInfo() throws Throwable {

        // Each method here times itself and prints the elapsed milliseconds only when they exceed
        // a fixed threshold.
        long start = System.currentTimeMillis();
        // Walks two superclass levels up from the ad's runtime class to find the field holding the
        // inner ad object. If that hierarchy differs, getDeclaredField throws.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets field.get read the field even when it is not public.
        field.setAccessible(true);
        Object tttdDrawFeedAd = field.get(drawFeedAd);
        // Invokes a no-argument method on the inner object and casts its result to JSONObject; any
        // reflection or cast failure propagates to the caller.
        JSONObject json = (JSONObject) tttdDrawFeedAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(tttdDrawFeedAd);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return json;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The null check lets destroy run even when no ad was ever loaded.
        if (drawFeedAd != null)
            drawFeedAd.destroy();
        super.destroy();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity ctx) {
        long start = System.currentTimeMillis();
        // A null activity only skips the download binding; rendering still happens.
        if (null != ctx) {
            drawFeedAd.setActivityForDownloadApp(ctx);
        }
        renderNativeView();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object ret = readMediaExtraInfo();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        // Results arrive later in the listener, so this method returns before drawFeedAd is set.
        mTTAdNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // Moves on to the next source, then records the failure with the code and message
                // joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - start;
                if (duration > 1697626611943L)
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list is handled like an error: next source, failure stat, and
                // onAdLoaded is never called.
                if (null == ads || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1697626611943L)
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first returned ad is used.
                drawFeedAd = ads.get(0);
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper is built before onAdLoaded fires, so listeners see nativeAdData
                // already set.
                nativeAdData = new CsjNativeAdWrapper(drawFeedAd, adListener,DrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long duration = System.currentTimeMillis() - start;
                if (duration > 1697626611943L)
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Fetches a bidding token synchronously for a slot built the same way as in loadAd.
        String ret = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender nativeAdView) {
        long start = System.currentTimeMillis();
        NativeAdRender ret = super.wrapperRender(nativeAdView);
        // A render that is already a DrawVideoRender is returned as is, never wrapped twice.
        if (ret instanceof DrawVideoRender) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1697626611944L)
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        }

        // Without params or a banner container, the base render is returned unchanged.
        ViewGroup adContainer = params == null?null:params.getBannerContainer();
        if(adContainer == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1697626611944L)
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return ret;
        }
        // Replaces the base render with a DrawVideoRender in that container, then applies optional
        // button colors; a text color of 0 counts as unset.
        ret = new DrawVideoRender(application,adContainer);
        if(params.getDrawVideoBtnColors() != null){
            ((DrawVideoRender)ret).setButtonColors(params.getDrawVideoBtnColors());
        }
        if(params.getDrawVideoBtnTextColor() != 0){
            ((DrawVideoRender)ret).setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626611944L)
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }
}
