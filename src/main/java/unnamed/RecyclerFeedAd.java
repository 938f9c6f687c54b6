/*
 * Loads a single feed ad through a third-party recycler ad loader and adapts its callbacks to this
 * app's ad listener and statistics. loadAfterInit starts the request only when an activity is
 * present. The anonymous listener stores the first returned ad, wraps it as the native ad data,
 * records its price and notifies the listener; on an empty or failed result it moves on to the
 * next source instead. doShow must follow a successful load because it casts and uses the wrapped
 * ad, and destroy releases both the loader and the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class RecyclerFeedAd extends BingomobiAdLoader {
    private RecyclerAdLoader recyclerAdLoader;
    private RecyclerAdData recyclerAdData;

    public RecyclerFeedAd(final Context context, final AdSource source, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkParams, final String appId) {
        super(context, source, positionConfigItem, adListener, adWorkParams, appId);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
        if (recyclerAdData != null) {
            recyclerAdData.destroy();
        }
    }

    @Override
    public void doShow(final Activity activity) {
        ((MeishuRecyclerAd) nativeAdData).setActivity(activity);
        renderNativeView();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isVideo() {
        // Returns false until a load has delivered an ad, because the ad data is still null.
        return recyclerAdData != null && recyclerAdData.getAdPatternType() == 2;
    }

    @Override
    public void loadAfterInit() {
        if (!hasActivity()) {
            return;
        }
        // Number of ads requested from the loader; only the first one returned is used.
        int s = 1;
        RecyclerAdListener nativeListener = new RecyclerAdListener() {
            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("");
                    return;
                }

                recyclerAdData = list.get(0);
                nativeAdData = new MeishuRecyclerAd(recyclerAdData, adListener);
                // A null or empty price string counts as zero; a non-numeric string makes
                // Double.valueOf throw.
                String ecpm = TextUtils.isEmpty(recyclerAdLoader.eCPM()) ? "0" : recyclerAdLoader.eCPM();
                Double ecmp = Double.valueOf(ecpm);
                if (ecmp > 0) {
                    // The price is divided by 100 and set only when positive, so a reported 250
                    // becomes 2.5 and a zero leaves the current price unchanged.
                    setCurADSourceEcpmPrice(ecmp / 100);
                }
                if (recyclerAdData.getData() != null) {
                    try {
                        mStatisticsAdBean.setAderIds(recyclerAdData.getData().getAderId());//指定adId  广告id 给服务
                    } catch (Throwable e) {
                    }

                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoaded(List<RecyclerAdData> list) {

            }

            @Override
            public void onAdError() {
                loadNext();
                // The code and message come from the most recent onAdPlatformError; if none was
                // delivered, they keep whatever values they already held.
                int code = failureCode;
                loadFailStat(code, String.format("", code, failureMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Only records the details; reporting the failure and loading the next source
                // happen in onAdError.
                failureCode = error.getCode();
                failureMessage = error.getMessage();
            }

            @Override
            public void onAdRenderFail(String message, int code) {
                notifyShowFailed(code, message);

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdExposure() {

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        };



        // The loader is kept in a field because the ready callback reads its price from it and
        // destroy releases it.
        recyclerAdLoader = new RecyclerAdLoader(activity, positionId, s, nativeListener);
        recyclerAdLoader.loadAd();

    }

}
