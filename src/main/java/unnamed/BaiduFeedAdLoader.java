/*
 * Loads one Baidu feed ad through BaiduNativeManager and turns it into a wrapper the rest of the
 * ad core can show. The constructor builds the manager. loadAfterInit sends the request, and its
 * callbacks either record a failure and hand over to the next loader, or keep the first
 * NativeResponse, record its price for bid sources and wrap it. doShow hooks bidding-success
 * reporting into the show event and then renders. biddingECPMLoss reports a lost auction back to
 * the SDK. nativeResponse is shared by all of these and stays null until a load succeeds, so
 * showing, loss reporting and createAdObject only make sense after onNativeLoad has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduFeedAdLoader extends BaiduAdLoader {

    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, then overwritten with that list's first
     * item on each successful load.
     */
    private NativeResponse nativeResponse;
    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, positionId);

        // Built from the inherited positionId field, which can only be read after super(...) has
        // run; every request for this loader goes through this manager.
        nativeManager = new BaiduNativeManager(context, this.positionId);

    }

    /**
     * Runs the superclass handling first; the SDK is told about the loss only when a response was
     * actually loaded, otherwise nothing more happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();

        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String priceEcpm = describeEcpm();
            HashMap<String, Object> params = buildEcpmParams(winner);
            AppLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + priceEcpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + params.toString());
            // Passes the price string from describeEcpm and the map built from the winning loader,
            // the same values written to the debug log just above.
            nativeResponse.biddingFail(priceEcpm, params);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * The show listener is swapped onto the wrapper before renderNativeView, so it is in place
     * when rendering leads to the show event.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (nativeAdData != null) {
            // at上层包装对象上设置原始广告对象的回调函数
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    //调用一次竞价成功的函数
                    if(BaiduFeedAdLoader.this.isBidSource() && nativeResponse != null){
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1697626610759L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called even when nativeAdData is null, in which case no listener was attached.
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a named field of nativeResponse by reflection; there is no null check, so this needs
     * an earlier successful load, and any reflection failure leaves as the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();

        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        // Feed loaders always report the FEED source type, whatever the response style.
        AdSourceType type = AdSourceType.FEED;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }


    /**
     * Adds no feed-specific rule; the answer is whatever the Baidu base loader decides.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean supported = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supported;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();

        // Starts from the shared request builder and only sets a width when one is known.
        RequestParameters.Builder builder = buildRequestParameters();
        // The width stays 0 when params or its banner container is missing, or when the container
        // has not been laid out yet, since getWidth() is 0 until then.
        int width = 0;
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                width = container.getWidth();
            }
        }

        // Example: a container laid out at 1080 px sends setWidth(1080); a width of 0 leaves the
        // builder's own width untouched.
        if(width > 0){
            builder.setWidth(width);
        }
        // The app sid is read from the global flags just before each request rather than once at
        // construction.
        nativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();

                // Joins the numeric code i and the message s into one error text used for both the
                // log and the failure stat.
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                // Records the failure first, then loadNext moves the waterfall on to the next
                // source.
                loadFailStat(err);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //广告加载成功的回调
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same failure path as onNativeFail and returns
                // before nativeResponse is touched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1697626610758L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                // Only the first response is kept; any further items in the list are dropped.
                nativeResponse = list.get(0);
                // The price is recorded only for bid sources, parsed from the SDK's ECPM level
                // string, so it is available when bidding results are later reported.
                if(isBidSource()){
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                int styleType = nativeResponse.getStyleType();
                // Style type 37 gets the video wrapper plus preloading; every other style gets the
                // plain native wrapper.
                if (styleType == 37) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                    // 预加载视频广告
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAdWrapper(nativeResponse, adListener);
                }
                // onAdLoaded fires only after nativeAdData is set, so a listener that shows right
                // away finds a wrapper ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();

                // Same handling as onNativeFail: code and message are joined, logged, counted as a
                // failure, then loadNext is called.
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626610758L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610759L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
