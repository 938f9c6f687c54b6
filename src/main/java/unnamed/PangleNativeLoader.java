/*
 * Loads a single native ad from the ad SDK as one bidding-capable source in a larger loader chain,
 * then shows it through a wrapper. loadAd builds a slot request and the SDK answers
 * asynchronously. On an error or an empty result the loader moves on with loadNext and records the
 * failure. On success the first ad is kept, request ids are applied, a wrapper is stored in
 * nativeAdData and the listener is told. The nativeAd field set there is read later by the
 * advertiser lookup and by destroy, so those depend on a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import java.util.Map;

import org.json.JSONObject;

public class PangleNativeLoader extends BiddingAdLoader {

    /**
     * Set only in the load callback, so it stays null until an ad has arrived.
     */
    private TTNativeAd nativeAd;

    public PangleNativeLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
                                   AdWorkerParams adWorkerParams, String sid) {
        super(context, source, position, adListener, adWorkerParams, sid);
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Rendering is done by an inherited method; this loader adds nothing around it.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        TTAdNative ttAdNative = createTtAdNative();
        AdSlot adSlot = buildAdSlot10();
        // The request is asynchronous, so loadAd returns before either callback runs and nativeAd
        // may still be null at that point.
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
            long start = System.currentTimeMillis();
                // loadNext runs before the failure is recorded, so the chain has already advanced
                // even if recording the failure throws.
                loadNext();
                // The failure text is the numeric error code, a decoded separator and the SDK
                // message joined into one string.
                loadFailStat(+code+ StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1697626611941L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
            long start = System.currentTimeMillis();
                // A null or empty list is treated like an error, since there is no ad to keep.
                if (null == list || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if(elapsed > 1697626611941L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the ad count of 1 set on the slot.
                nativeAd = list.get(0);
                Map<String, Object> jo = nativeAd.getMediaExtraInfo();
                // The ad's media extra map is handed to the base loader before the wrapper is
                // built and the listener is notified.
                applyRequestIds(jo);
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener, PangleNativeLoader.this);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no listener the load completes silently; the ad and wrapper are still
                // stored.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1697626611941L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request for one native ad with deep links enabled and an accepted image size of
     * 600 by 257. Both loadAd and getBidToken call this, so a change here alters both the load and
     * the token request.
     */
    private AdSlot buildAdSlot10() {
        long start = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // When a bid response adm is present, the slot is tied to that bid; otherwise it is a
        // plain request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Sequence parameters are applied after the bid and just before building, so they go into
        // the built slot.
        setCsjSeqParams(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Any reflection failure from the reader propagates unchanged to the caller as a
        // Throwable.
        Object jo = readAdvertiserInfo();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

    /**
     * Needs a loaded ad: with nativeAd null, getClass throws NullPointerException.
     * getDeclaredField and getDeclaredMethod search only the exact classes given, not their
     * parents, so a missing name throws NoSuchFieldException or NoSuchMethodException.
     */
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // reads a field declared in the ad's superclass and invokes a method on its value by reflection
        Class<?> nativeAdClass = nativeAd.getClass();
        Class<?> superClass = nativeAdClass.getSuperclass();
        Field innerField = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field may be non-public, so access checks are switched off before reading it.
        innerField.setAccessible(true);
        Object inner = innerField.get(nativeAd);
        Class<?> innerClass = inner.getClass();
        Method method = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null result passes the cast; any result that is not a JSONObject throws
        // ClassCastException.
        JSONObject jo =  (JSONObject) method.invoke(inner);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // A fresh slot is built for each call, so the token always reflects the current adm and
        // sequence parameters.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot10(), false, 2);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The null check covers destroy being called without a successful load; the ad is released
        // before the base class tears down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1697626611941L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
