/*
 * Loads one Baidu feed ad through a BaiduNativeManager and adapts it to the shared AdLoader flow.
 * loadAfterInit starts the request. On success, the first NativeResponse is kept, wrapped in a
 * BaiduNativeAd and reported through adListener.onAdLoaded; on any failure, loadFailStat is
 * recorded and loadNext passes control on. The stored response is then read by doShow, which
 * reports a bidding win once the ad is shown, by biddingECPMLoss, which reports a loss, and by
 * createAdObject, so all three depend on a load having finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdLoader3 extends BaiduAdLoader {
    /**
     * Holds the first response of the latest successful load and stays null until onNativeLoad
     * runs, so the win and loss reports check it before use.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once per loader and reused for every loadFeedAd call, bound to the position id passed
     * to this loader.
     */
    private final  BaiduNativeManager baiduNativeManager ;
    public BaiduFeedAdLoader3(Context context, AdSource loadFactory, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, loadFactory, positionConfigItem, adListener, adWorkerParams, positionId);
        // Reads this.positionId, which the super constructor call above must already have set.
        baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long mis2=System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told of the loss only if a response
        // was actually loaded.
        super.biddingECPMLoss(winLoader);
        if(nativeResponse != null){
            String price = describeEcpm();
            // The params are built from the winning loader, so the SDK receives the winner's
            // details together with this source's price string from describeEcpm.
            HashMap params = buildEcpmParams(winLoader);
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{})  +  price+ StringDecoder.decode(new byte[]{},new byte[]{})+params.toString());
            nativeResponse.biddingFail(price,params);
        }

        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

    }

    @Override
    protected void doShow(Activity activity) {

        long mis2=System.currentTimeMillis();
        if(nativeAdData!=null){
            // Wraps the caller's listener so show events still reach it, while this loader adds
            // its own reaction to the show.
            nativeAdData.setAdListener(new CompositeAdListener(adListener,null){
                @Override
                public void onAdShowed() {

                    long mis2=System.currentTimeMillis();
                    // Forwards the show to the wrapped listener before the bidding report, so
                    // callers see the show even when no report is sent.
                    super.onAdShowed();
                    if(isBidSource() && nativeResponse!=null){
                        AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{})+ nativeResponse.getECPMLevel());
                        // Only bid sources report a win, and the price sent is the response's own
                        // ECPM level, so the reported price equals the value parsed at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long mis1= System.currentTimeMillis()-mis2;
                    if(mis1>1697626610750L+2){
                        System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                    }
                }
            });
        }
        // Set before renderNativeView, which runs even when nativeAdData is null and no show
        // listener was attached.
        adStyle = 2;
        renderNativeView();


        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

    }

    @Override
    protected Object createAdObject()  throws Throwable{

        long mis2=System.currentTimeMillis();
        // Reads a field of the loaded response by reflection; any failure, including no loaded
        // response, propagates through the declared Throwable.
        Object v1=ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();

        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

        return v1;

    }

    @Override
    protected AdSourceType getAdSourceType() {

        long mis2=System.currentTimeMillis();
        AdSourceType v1=AdSourceType.FEED;

        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

        return v1;

    }

    @Override
    public boolean isSupportCalculateECPM() {

        long mis2=System.currentTimeMillis();
        // Adds nothing of its own and returns the base class answer.
        boolean v1=super.isSupportCalculateECPM();

        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

        return v1;

    }

    @Override
    protected void loadAfterInit() {

        long mis2=System.currentTimeMillis();
        // Request parameters come from the shared builder in the base class, so every Baidu loader
        // sends the same targeting.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app id comes from global core flags and is applied before each request rather than
        // once at construction.
        baiduNativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {

                long mis2=System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    // Closing the landing page counts as closing the ad for the caller.
                    adListener.onAdClosed();
                }

                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }

            @Override
            public void onNativeFail(int reason, String message) {

                long mis2=System.currentTimeMillis();
                String tip = reason + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + tip);
                // Records the failure text, made of the reason code and the message, before
                // handing over, so the stat is kept even if the next loader succeeds.
                loadFailStat(tip);
                // Passes control to the next source in the chain; this loader does no further work
                // for this request.
                loadNext();

                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {

                long mis2=System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty result is handled like onNoAd, so the caller never gets
                // onAdLoaded without a response.
                if(nativeResponses == null || nativeResponses.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();

                    long mis1= System.currentTimeMillis()-mis2;
                    if(mis1>1697626610750L+1){
                        System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                    }

                    return ;
                }
                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                if(isBidSource()){
                    // For bid sources, the ECPM level string is parsed and stored as this source's
                    // price, which the bidding logic compares against other loaders.
                    double vEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(vEcpm);
                }
                // nativeAdData is created before onAdLoaded fires, so a caller that shows at once
                // finds the ad ready.
                nativeAdData = new BaiduNativeAd(context,nativeResponse,adListener);

                if(adListener!=null){
                    // A load with no listener still keeps the response and ad data for a later
                    // show.
                    adListener.onAdLoaded();
                }


                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }

            @Override
            public void onNoAd(int reason, String message) {

                long mis2=System.currentTimeMillis();
                String tip = reason + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + tip);
                loadFailStat(tip);
                loadNext();

                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }

            @Override
            public void onVideoDownloadFailed() {

                long mis2=System.currentTimeMillis();
                // Video download results are only logged; they change neither the load state nor
                // the listener calls.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }

            @Override
            public void onVideoDownloadSuccess() {

                long mis2=System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

                long mis1= System.currentTimeMillis()-mis2;
                if(mis1>1697626610750L+1){
                    System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
                }

            }
        });


        long mis1= System.currentTimeMillis()-mis2;
        if(mis1>1697626610750L+2){
            System.out.println(mis1+StringDecoder.decode(new byte[]{},new byte[]{}));;
        }

    }
}
