/*
 * Loads a Baidu SplashAd sized to the screen and turns its callbacks into IAdListener events. A
 * cached ad records its bid price and reports loaded, and a presented ad reports showed and a
 * bidding win. A failure records a stat and moves on through loadNext, and another loader winning
 * reports a bidding loss. doShow needs a banner container from params, and destroy releases the
 * SDK ad after the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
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

public class BaiduSplashAdLoader extends BaiduAdLoader {

    /**
     * Set in loadAfterInit; biddingECPMLoss, onAdPresent and destroy check for null, while
     * onAdCacheSuccess, doShow and createAdObject use it directly.
     */
    private SplashAd splashAd;

    public BaiduSplashAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context,adSource,positionConfigItem,listener,params,positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are the screen size in dp from the current configuration, plus three
        // decoded key/value extras.
        RequestParameters.Builder builder = buildRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Built with the application context, not the possibly shorter-lived context passed in.
        splashAd = new SplashAd(context.getApplicationContext(), positionId,
                builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {

            }

            @Override
            public void onAdDismissed() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdClosed();
            }

            @Override
            public void onAdPresent() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdShowed();

                if(splashAd != null){
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdFailed(String reason) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +reason);
                loadFailStat(reason);
                loadNext();
            }

            @Override
            public void onAdClick() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)
                    adListener.onAdClicked();
            }

            @Override
            public void onLpClosed() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdCacheSuccess() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBidSource()) {
                    double targetX = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(targetX);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

        // The app id is set after construction and before load, so the request carries it.
        splashAd.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        splashAd.load();

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    // Reads the SDK's internal ad object through two reflected fields
    @Override
    protected Object createAdObject() throws Throwable {

        // The intermediate field value is cast to the SDK class dn; a value of another type throws
        // ClassCastException, which reaches the caller like any reflection failure.
        Object adData = ReflectUtils.reflect((dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return adData;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container, the message is logged and toasted and the method returns; the ad is
        // not shown and adListener gets no callback.
        if(params.getBannerContainer() == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG,msg);
            debugToast(msg);
            return;
        }
        // The splash is drawn into the caller-supplied container from params.
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // Base handling first; the SDK is told about the loss only when an ad was created.
        super.biddingECPMLoss(adLoader);
        if(splashAd != null){
            String ecpm = describeEcpm();
            HashMap ecpmExt = buildEcpmParams(adLoader);
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm +StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmExt.toString());
            // Reports this ad's ECPM text and the winner details to the SDK.
            splashAd.biddingFail(ecpm,ecpmExt);
        }
    }

    @Override
    public boolean isSupportCalculateECPM(){
        // Returns the base class answer unchanged.
        return super.isSupportCalculateECPM();
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is destroyed if it was ever created.
        super.destroy();
        if(splashAd != null)
            splashAd.destroy();
    }

}
