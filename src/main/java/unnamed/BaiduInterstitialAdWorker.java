/*
 * Adapts the Baidu express interstitial ad to the shared loader framework. loadAfterInit creates
 * the ExpressInterstitialAd, attaches a listener, applies request parameters and starts loading.
 * The listener turns SDK events into adListener calls, or into failure statistics plus loadNext.
 * doShow, biddingECPMLoss and createAdObject then work on the same expressAd field, so
 * loadAfterInit must have run before they can act on an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

public class BaiduInterstitialAdWorker extends BaiduAdLoader {

    /**
     * Set only in loadAfterInit and null before that, which is why doShow and biddingECPMLoss
     * check it before use.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Passes every argument straight to BaiduAdLoader and creates no SDK object; the ad is built
     * later in loadAfterInit.
     */
    public BaiduInterstitialAdWorker(Context ctx, AdSource ks, PositionConfigBean.PositionConfigItem pi, IAdListener listener, AdWorkerParams infoParams, String configId) {
        super(ctx, ks, pi, listener, infoParams, configId);

    }

    /**
     * Runs when another loader wins the bid. The superclass handles its own bookkeeping first,
     * then the Baidu SDK is told about the loss if an ad object exists.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long infoEncrypt = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (expressAd != null) {
            // describeEcpm and buildEcpmParams produce the values that are both logged and passed
            // to biddingFail, so the log shows exactly what the SDK receives.
            String lossInfo = describeEcpm();
            HashMap ecpmParamsSv = buildEcpmParams(loser);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParamsSv.toString());
            expressAd.biddingFail(lossInfo, ecpmParamsSv);
        }
        long requestId = System.currentTimeMillis() - infoEncrypt;
        if (requestId > 1697626610749L) {
            System.out.println(requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad only when it exists and the SDK reports it ready; otherwise the framework hears
     * of a show failure with code -100.
     */
    @Override
    protected void doShow(Activity ser) {
        long requestParams = System.currentTimeMillis();
        if(expressAd != null && expressAd.isReady()){
            expressAd.show(ser);
        }else{
            // Uses the same -100 code as onADExposureFailed, so both kinds of show failure reach
            // the same handling.
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long countName = System.currentTimeMillis() - requestParams;
        if (countName > 1697626610749L) {
            System.out.println(countName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches into expressAd by reflection: it reads one named field of the ad, wraps that value,
     * and returns a named field of it. Reflection errors are not caught and propagate through the
     * declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long bean = System.currentTimeMillis();
        ReflectUtils installFlags = ReflectUtils.reflect(expressAd);
        ReflectUtils i = ReflectUtils.reflect((Object) installFlags.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get());
        Object item = i.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long packageName = System.currentTimeMillis() - bean;
        if (packageName > 1697626610749L) {
            System.out.println(packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Always reports INTERACTION, the type this worker registers under.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long subscribe = System.currentTimeMillis();
        long ss = System.currentTimeMillis() - subscribe;
        if (ss > 1697626610749L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.INTERACTION;
    }

    /**
     * Returns the inherited answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long biddingType = System.currentTimeMillis();
        boolean hex = super.isSupportCalculateECPM();
        long space = System.currentTimeMillis() - biddingType;
        if (space > 1697626610749L) {
            System.out.println(space + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    /**
     * Builds a fresh ad on each call, replacing any previous expressAd, and wires it fully before
     * load so no early callback is missed.
     */
    @Override
    protected void loadAfterInit() {
        long shopId = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The app SID comes from the global AdCoreFlags parameters rather than from this
        // position's config.
        expressAd.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        // Every callback below runs on the SDK's schedule; the ones that touch adListener check it
        // for null first, since the listener may be absent.
        expressAd.setLoadListener(new ExpressInterstitialListener(){

            // Exposure is the point at which the framework counts the ad as shown.
            @Override
            public void onADExposed() {
                long amount = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long syncTime = System.currentTimeMillis() - amount;
                if (syncTime > 1697626610749L) {
                    System.out.println(syncTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 曝光失败时按展示失败处理
             */
            @Override
            public void onADExposureFailed() {
                long link = System.currentTimeMillis();
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long updated = System.currentTimeMillis() - link;
                if (updated > 1697626610749L) {
                    System.out.println(updated + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; the framework is told the ad is ready in onVideoDownloadSuccess instead,
            // once the material has downloaded.
            @Override
            public void onADLoaded() {
                long defaultPic = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long getString = System.currentTimeMillis() - defaultPic;
                if (getString > 1697626610749L) {
                    System.out.println(getString + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Cache results are only logged and change no loader state.
            @Override
            public void onAdCacheFailed() {
                long requestId = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s = System.currentTimeMillis() - requestId;
                if (s > 1697626610749L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long micrVal = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cs = System.currentTimeMillis() - micrVal;
                if (cs > 1697626610749L) {
                    System.out.println(cs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Passes each click straight to the framework listener.
            @Override
            public void onAdClick() {
                long formatFixed = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long anArgInt = System.currentTimeMillis() - formatFixed;
                if (anArgInt > 1697626610749L) {
                    System.out.println(anArgInt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing is forwarded so the framework can finish this ad's show cycle.
            @Override
            public void onAdClose() {
                long name = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long successBean = System.currentTimeMillis() - name;
                if (successBean > 1697626610749L) {
                    System.out.println(successBean + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A load error records the code and message, then hands control to the next loader in
            // the chain.
            @Override
            public void onAdFailed(int vip, String isEnoughActivity) {
                long sp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(vip,isEnoughActivity);
                loadNext();
                long features = System.currentTimeMillis() - sp;
                if (features > 1697626610749L) {
                    System.out.println(features + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 落地页关闭
             */
            @Override
            public void onLpClosed() {
                long p = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long n = System.currentTimeMillis() - p;
                if (n > 1697626610749L) {
                    System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill answer is treated the same as onAdFailed: statistics, then the next
            // loader.
            @Override
            public void onNoAd(int vip, String isEnoughActivity) {
                long sp = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(vip,isEnoughActivity);
                loadNext();
                long v = System.currentTimeMillis() - sp;
                if (v > 1697626610749L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed download skips loadFailStat and only moves on to the next loader, so it is
            // not counted as a load failure.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long voicePath = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long lp = System.currentTimeMillis() - voicePath;
                if (lp > 1697626610749L) {
                    System.out.println(lp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Acts as the load-success signal for this worker.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long decode = System.currentTimeMillis();
                // For bidding sources the price is parsed from the SDK's ECPM level and stored
                // before onAdLoaded fires, so the framework already has the price when it receives
                // the loaded event.
                if (isBidSource()) {
                    String ecpmLevel = expressAd.getECPMLevel();
                    double ecpm = parseEcpm(ecpmLevel);
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long configurations = System.currentTimeMillis() - decode;
                if (configurations > 1697626610749L) {
                    System.out.println(configurations + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Parameters must be set before load so the request carries them.
        expressAd.setRequestParameters(buildRequestParameters().build());
        expressAd.load();
        long requestContext = System.currentTimeMillis() - shopId;
        if (requestContext > 1697626610749L) {
            System.out.println(requestContext + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
