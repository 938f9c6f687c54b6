/*
 * Adapts the Baidu full-screen video ad to the loader core as a FULL_VIDEO source. loadAfterInit
 * creates the SDK ad with a listener, sets its request options and app id, and starts the load.
 * The listener forwards show, click, close, skip and completion events to IAdListener. Either
 * failure callback records a stat and passes control on through loadNext. Loaded is reported only
 * after the video has downloaded. Bidding results go back to the SDK: a win when the ad is shown,
 * a loss through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class FullScreenVideoAdWorker extends BaiduAdLoader{

    public FullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Stays null until loadAfterInit runs, so every other method that uses it depends on a load
     * having started first.
     */
    private FullScreenVideoAd videoAd;
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    // Reads the SDK's inner ad object through two levels of private fields
    @Override
    protected Object createAdObject() throws Throwable {
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(videoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
    }

    @Override
    protected void doShow(Activity act) {
        // No null check here, so calling show before loadAfterInit throws a NullPointerException.
        videoAd.show();
    }

    @Override
    protected void loadAfterInit() {
        // The listener reads the videoAd field only when a callback fires, which comes after
        // load() has been called, so the field is already assigned by then.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdShowed();
                if (videoAd != null) {
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + videoAd.getECPMLevel());
                    // The win notice reuses the ad's own ECPM level as the price and is sent at
                    // display time, not when the ad loads.
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdClose(float playScale) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onAdSkip(float playScale) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) adListener.onSkippedVideo();
            }


            @Override
            public void onVideoDownloadFailed() {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A video that fails to download is handled like a failed request, and the next
                // source is tried.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding sources store a price; parseEcpm turns the SDK's ECPM string into a
                // double for setCurADSourceEcpmPrice.
                if (isBidSource()) {
                    double ecpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The caller is told the ad is loaded here, after the video is cached, rather than
                // in the SDK's onAdLoaded.
                if(adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void playCompletion() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) adListener.onVideoFinish();
            }

            @Override
            public void onAdLoaded() {
                // Only logs; readiness is signalled later by onVideoDownloadSuccess.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String s) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // The SDK's error text is recorded as the failure reason before the next source is
                // tried.
                loadFailStat(s);
                loadNext();
            }
        }, false);
        // Request parameters and the app id must be set before load() so that the request carries
        // them.
        videoAd.setRequestParameters(buildRequestParameters().build());
        videoAd.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        videoAd.load();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winNotifyAd) {
        // The parent's loss handling runs first; the SDK is only told if an ad object was created.
        super.biddingECPMLoss(winNotifyAd);
        if(videoAd!= null) {
            String ecpm = describeEcpm();
            HashMap params = buildEcpmParams(winNotifyAd);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            // The loss report carries this ad's price string and the parameters built from the
            // winning loader.
            videoAd.biddingFail(ecpm, params);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }
}
