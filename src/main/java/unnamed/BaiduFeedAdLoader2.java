/*
 * Loads one native feed ad for a single position through the Baidu SDK, wraps it for display, and
 * reports bidding wins and losses back to the SDK. loadAfterInit sends the request. Its callback
 * stores the first response in nativeResponse and a display wrapper in nativeAdData, then signals
 * onAdLoaded. On any failure it records the failure and calls loadNext instead. doShow,
 * biddingECPMLoss and createAdObject all read that stored response, so they only reach the SDK
 * usefully after a successful load. Most methods also time themselves and print the elapsed time
 * when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad variant of the Baidu loader. It inherits positionId, context, adListener and
 * nativeAdData from the base loader and fills in the load, show and bidding hooks.
 */
public class BaiduFeedAdLoader2 extends BaiduAdLoader {
    /**
     * First response from the latest successful load. It stays null until onNativeLoad stores one,
     * and both bidding reports check it for null first.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader in the constructor and reused by loadAfterInit.
     */
    private BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,
                             String string) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, string);
        // positionId is inherited and only set once super has run, so the manager must be built
        // after the super call.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long tm = System.currentTimeMillis();
        // Base loss handling always runs, even with no ad loaded; the SDK hears about the loss
        // only when a response exists.
        super.biddingECPMLoss(adLoader);

        if(nativeResponse != null) {
            String str1 = describeEcpm();
            HashMap map1 = buildEcpmParams(adLoader);

            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + str1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + map1.toString());
            // Reports the loss to the SDK with the described ECPM and the parameters built from
            // the given adLoader.
            nativeResponse.biddingFail(str1, map1);
        }

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long tm = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The listener is wrapped only when an ad was loaded. The wrapper forwards to
            // adListener and adds the bid-success report when the ad is shown.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long tm = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only for bidding sources, and only once the ad is actually
                    // shown. The response's own ECPM level is used as the winning price.
                    if (isBidSource() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long tmfinish = System.currentTimeMillis();
                    long offset = tmfinish - tm;
                    if (offset > 1697626610751L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The style is set before renderNativeView, which runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long tm = System.currentTimeMillis();
        // Reads an internal field of the SDK response by reflection, with the field name taken
        // from StringDecoder. Any reflection error propagates as the declared Throwable.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long tm = System.currentTimeMillis();
        // Always FEED, whatever style the loaded response has.
        AdSourceType adSourceType = AdSourceType.FEED;

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long tm = System.currentTimeMillis();
        // The result comes straight from the base loader, unchanged.
        boolean boolean1 = super.isSupportCalculateECPM();

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return boolean1;
    }

    @Override
    protected void loadAfterInit() {
        long tm = System.currentTimeMillis();
        // The base loader builds the request parameters; this method only finalises them.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID is taken from the global parameters and set before loadFeedAd, so it applies
        // to this request.
        baiduNativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        // Every outcome callback either publishes an ad or records a failure and calls loadNext,
        // so the load chain keeps moving.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long tm = System.currentTimeMillis();
                // Closing the landing page is only logged.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long tm = System.currentTimeMillis();
                // Joins the numeric error code and the SDK message around a decoded separator. The
                // combined text is both logged and passed to the failure stat.
                String failInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failInfo);
                loadFailStat(failInfo);
                // Hands off to the next ad source only after the failure has been recorded.
                loadNext();

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long tm = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, just like onNoAd. The early return
                // leaves nativeResponse and nativeAdData at their previous values.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long tmfinish = System.currentTimeMillis();
                    long offset = tmfinish - tm;
                    if (offset > 1697626610750L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is kept; for example, with three responses the other two
                // are dropped.
                nativeResponse = list.get(0);
                if (isBidSource()) {
                    // For bidding sources, parseEcpm turns the SDK's ECPM level string into a
                    // double. That value is stored as this source's current price.
                    double parseEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                }
                // This branch wraps the response as a video ad and starts preloading its video
                // material right away. The cast assumes the SDK returned an XAdNativeResponse.
                if (nativeResponse.getStyleType() == 37) {//视频信息流
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {// 其它样式广告处理方式
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every other style value gets the generic wrapper.
                    nativeAdData = new BaiduNativeAdWrapper(nativeResponse, adListener);
                }
                // adListener may be null. The load still completes and nativeAdData stays
                // available for doShow.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long tm = System.currentTimeMillis();
                String failInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failInfo);
                // A no-fill result is handled exactly like onNativeFail: record the stat, then
                // call loadNext.
                loadFailStat(failInfo);
                loadNext();

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long tm = System.currentTimeMillis();
                // Video download results are only logged. They do not change load success, which
                // onNativeLoad has already signalled.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long tm = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long tmfinish = System.currentTimeMillis();
                long offset = tmfinish - tm;
                if (offset > 1697626610750L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long tmfinish = System.currentTimeMillis();
        long offset = tmfinish - tm;
        if (offset > 1697626610751L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
