/*
 * Adapts the Baidu mobads native feed SDK to the ad loader framework. loadAfterInit requests a
 * feed ad sized to the screen and keeps the first response in nativeResponse. It wraps that
 * response in BaiduVideoNativeAd, preloads its video and reports onAdLoaded. doShow needs a banner
 * container and reports a bidding win when the ad is shown; biddingECPMLoss reports a loss
 * instead. Both read the response stored by the load callback, so they act only after a successful
 * load. Every load or show failure goes through loadFailStat and then loadNext, which hands over
 * to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Feed-ad worker whose response, wrapped ad data and bidding reports all come from a single
 * BaiduNativeManager.
 */
public class BaiduFeedAdWorker extends BaiduAdLoader {
    /**
     * Built once per worker and reused for every loadFeedAd call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad runs, then replaced by the first response of each successful load.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(
         Context context,
         AdSource adSource,
         PositionConfigBean.PositionConfigItem positionConfigItem,
         IAdListener adListener,
         AdWorkerParams adWorkerParams,
         String positionId
    ) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        // Reads the positionId field after the superclass constructor has run, so the manager uses
        // the value the base class stored.
        nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);

        // With no loaded response, only the superclass handling runs and nothing is reported to
        // the SDK.
        if(nativeResponse != null) {
            String ecpm = describeEcpm();
            HashMap rejectInfo = buildEcpmParams(adLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + rejectInfo.toString());
            // Sends the SDK the same ECPM string and reject map that were just logged, so the log
            // matches what was reported.
            nativeResponse.biddingFail(ecpm, rejectInfo);
        }
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    
    @Override
    protected void doShow(Activity activity) {
long startTime = System.currentTimeMillis();
        // A show needs params with a banner container; without one, the show counts as a load
        // failure and the next source is tried.
        if (params == null || params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG, msg);
            loadFailStat(msg);
            loadNext();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        // nativeAdData is only set by onNativeLoad, so this listener is attached only after a
        // successful load.
        if (nativeAdData != null) {
            // Wraps the outer adListener so the bidding report below runs inside the show
            // callback.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // Only bidding sources report a win. They report it at show time, using the
                    // response's own ECPM level as the winning price.
                    if (isBidSource() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel() );
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                }
            });
        }
        
        // 渲染百青藤自渲染广告
        renderNativeView();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
    
    /**
     * 通过反射取出具体的广告 Object
     */
    @Override
    protected Object createAdObject() throws Throwable {

long startTime = System.currentTimeMillis();
        // Reads an internal field of the SDK response by reflection, so the result depends on that
        // field existing at runtime. Any reflection error propagates as the declared Throwable.
        Object feedResponse = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return feedResponse;

    }
    
    
    /**
     * 提供广告源类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
long startTime = System.currentTimeMillis();
        // Classifies this worker as a feed source for the framework.
        AdSourceType adSourceType = AdSourceType.FEED;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return adSourceType;
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
long startTime = System.currentTimeMillis();
        // Adds nothing and defers entirely to the superclass decision.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return supportCalculateECPM;
    }
    
    /**
     * 指定是否是视频广告
     */
    @Override
    protected boolean isVideo() {
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        // Always true, so every ad from this worker is treated as video.
        return true;
    }
    
    @Override
    protected void loadAfterInit() {
long startTime = System.currentTimeMillis();
        // Width in pixels of the app's usable screen, used as the requested ad width.
        int width = ScreenUtils.getAppScreenWidth();

        // 构造自渲染请求参数
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int) (width / 1.7777778f))
                .build();

        // The app sid is read from the global flags before each request and not cached in the
        // constructor.
        nativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());

        // 请求广告列表
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
// Landing-page close is only logged and does not change load or show state.
long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            // 1.2 百青藤加载失败回调
            @Override
            public void onNativeFail(int reason, String message) {
long startTime = System.currentTimeMillis();
                // Combines the numeric reason and the SDK message into one string for both the log
                // and the failure stat.
                String msg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Counts the failure first and then calls loadNext, the same order as every other
                // failure path here.
                loadFailStat(msg);
                loadNext();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            // 1.3 百青藤加载成功回调
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 广告队列为空，判定为无填充
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    String errStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errStr);
                    loadNext();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    return;
                }

                // 1.4 加载成功后更新 nativeResponse 变量
                nativeResponse = nativeResponseList.get(0);
                if (isBidSource()) {
                    // The SDK gives the ECPM level as a string, and parseEcpm turns it into the
                    // numeric price used for bidding.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // 1.5 创建内部封装的广告数据
                nativeAdData = new BaiduVideoNativeAd(context, nativeResponse, adListener);
                
                // 1.6 视频物料预加载
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                xAdNativeResponse.preloadVideoMaterial();


                // onAdLoaded fires only after nativeResponse and nativeAdData are both set, so a
                // show started from this callback finds them ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            // 1.7百青藤无广告回调（无填充）
            @Override
            public void onNoAd(int errCode, String reason) {
long startTime = System.currentTimeMillis();
                // No fill is reported the same way as a failed load: the code and reason are
                // joined, logged, counted, and the next source is tried.
                String msg = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频加载失败
long startTime = System.currentTimeMillis();
                // A failed video download is only logged; the ad stays loaded and can still be
                // shown.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onVideoDownloadSuccess() {
long startTime = System.currentTimeMillis();
                // A finished video download is only logged and does not trigger onAdLoaded, which
                // has already been sent.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610756L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        });

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1697626610757L) {
System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}
