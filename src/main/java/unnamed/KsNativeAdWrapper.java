/*
 * Loads and shows one native ad through the ad SDK's load manager, on top of the
 * KsRewardVideoBidLoader base. loadAd defers requestNativeAd until runWhenSdkReady runs it. The
 * listener then either passes control to the next source with loadNext and records the failure, or
 * keeps the first ad, wraps it as nativeAdData and tells adListener the ad is loaded. Each method
 * also times itself and prints the elapsed time only past a fixed threshold, which does not change
 * its result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWrapper extends KsRewardVideoBidLoader {

    /**
     * Null until a load succeeds; getAdvertisersInformation dereferences it, so calling that
     * method first throws a NullPointerException.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWrapper(Context context, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, supplier, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    private void requestNativeAd() {
        long startTime = System.currentTimeMillis();
        // The result arrives only through this listener; requestNativeAd itself returns nothing.
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errCode, String s) {
                long errorStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An SDK error ends this attempt: control passes to the next source, and the error
                // code joined with the message text is recorded as the failure.
                loadNext();
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long errorElapsed = System.currentTimeMillis() - errorStartTime;
                if (errorElapsed > 1697626610199L) {
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                long loadStartTime = System.currentTimeMillis();
                // A null list, an empty list or a null first element all count as a failed load;
                // only the first ad is used and any others are dropped.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    nativeAd = list.get(0);
                    // The ad's media extra info is recorded before the wrapper is built and the
                    // listener is told.
                    putPlacementRequestId(nativeAd.getMediaExtraInfo());
                    nativeAdData = new KuaishouNativeAd(nativeAd, adListener);
                    // When adListener is null, the load still sets nativeAd and nativeAdData but
                    // notifies no one.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1697626610199L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Only the synchronous call is timed here; the work in each callback is timed separately
        // inside that callback.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        {
            renderNativeView();

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        {
            // Reads a non-public field of the SDK's ad object by reflection, taking the field name
            // from StringDecoder. A missing field or a value of another type throws, and the
            // Throwable reaches the caller.
            Field mAdInfoField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mAdInfoField.setAccessible(true);
            AdInfo adInfo = (AdInfo) mAdInfoField.get(nativeAd);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1697626610199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adInfo;
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // ECPM calculation is always reported as supported.
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(() ->  requestNativeAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
