/*
 * Loads one native feed ad through the TTAdSdk and holds it for display and cleanup. loadAd sends
 * the slot built by buildAdSlot2 to a TTAdNative loader. On success the first ad is stored,
 * wrapped for rendering and the listener is told, while an error or an empty result hands control
 * to loadNext. getBidToken builds the same slot, so the token and a later load share the same
 * parameters. destroy releases the stored ad, and readMediaExtraInfo needs an ad that is already
 * loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends BiddingAdLoader {

    /**
     * The first ad of the last successful load; null before any load and after destroy.
     */
    private TTFeedAd feedAd;

    public FeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener,
                        AdWorkerParams adWorkerParams, String adm) {
        super(ctx, adSource, positionId, adListener, adWorkerParams, adm);
        // Set before any slot is built, so buildAdSlot2 enables render control on every slot from
        // this worker unless the field is changed later.
        this.renderControl = true;
    }

    private AdSlot buildAdSlot2() {
        final long m = System.currentTimeMillis();
        // Asks for exactly one ad with 640x320 images and deep-link support; the user ID and media
        // extra come from the base class's reward-callback helpers.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(640, 320).setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        setCsjSeqParams(adSlotBuilder);
        if (renderControl) {
            adSlotBuilder.supportRenderControl();
        }
        // adm is attached with withBid only when it is non-empty; null or an empty string yields a
        // slot without bid data.
        if (!TextUtils.isEmpty(adm)) {
            adSlotBuilder.withBid(adm);
        }
        AdSlot adSlot = adSlotBuilder.build();
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Reads a field of the ad's superclass by reflection and calls a method on its value to get the JSON.
    protected JSONObject readMediaExtraInfo() throws Throwable {
        final long m = System.currentTimeMillis();
        // feedAd must be non-null here or this throws NullPointerException; the lookup uses the
        // superclass because getDeclaredField only sees fields declared directly on the class it
        // is called on.
        Class<?> classCsjFeedAd = feedAd.getClass().getSuperclass();
        Field field = classCsjFeedAd.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object GMNativeAd = field.get(feedAd);
        // getDeclaredMethod searches only the value's own runtime class, so the method must be
        // declared there rather than inherited; a non-JSONObject result makes the cast throw
        // ClassCastException.
        Method method = GMNativeAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(GMNativeAd);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        final long m = System.currentTimeMillis();
        // Base cleanup runs first; the ad is then destroyed and set to null, so a repeated destroy
        // call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long m = System.currentTimeMillis();
        // The activity argument is not passed on; showing relies entirely on renderNativeView.
        renderNativeView();
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long m = System.currentTimeMillis();
        // Any reflection failure from readMediaExtraInfo propagates to the caller as a Throwable.
        final Object result = readMediaExtraInfo();
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        final long m = System.currentTimeMillis();
        final TTAdNative adNativeLoader = createTtAdNative();
        final TTAdNative.FeedAdListener listiner = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                final long m = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On error the next source is tried first, and then the failure is recorded with
                // the error code and message joined by a separator string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                final long t = System.currentTimeMillis() - m;
                if (t > 1697626611939L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                final long m = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (ads != null && !ads.isEmpty()) {
                    // Only the first ad is kept, even if the list holds several; the slot asks for
                    // one.
                    feedAd = ads.get(0);
                    nativeAdData = new CsjNativeAdWrapper(feedAd, adListener, FeedAdWorker.this);
                    // Request IDs are taken from the ad's media extra info before the listener
                    // hears about the load.
                    applyRequestIds(ads.get(0).getMediaExtraInfo());
                    if (adListener != null) adListener.onAdLoaded();
                    final long t = System.currentTimeMillis() - m;
                    if (t > 1697626611940L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A null or empty list counts as a failed attempt and moves on to the next source,
                // but unlike onError it does not call loadFailStat.
                loadNext();
                final long t = System.currentTimeMillis() - m;
                if (t > 1697626611939L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Both callbacks reach feedAd, sceneAdId, positionId and adListener of this worker through
        // the anonymous listener.
        adNativeLoader.loadFeedAd(buildAdSlot2(), listiner);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        final long m = System.currentTimeMillis();
        final AdSlot moduleAdslot = buildAdSlot2();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The token is requested for the same slot loadAd would build, so the bid and the load
        // share the code ID, image size and any adm bid data.
        final String token = ttAdManager.getBiddingToken(moduleAdslot, false, 5);
        final long t = System.currentTimeMillis() - m;
        if (t > 1697626611940L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

}
