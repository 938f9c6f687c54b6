/*
 * Loads a Baidu native feed ad for one ad position and feeds the result into the ad core's loading
 * chain. The constructor binds a BaiduNativeManager to the position id, and loadAfterInit sends
 * the feed request. On success, the first response is stored, priced if this is a bid source,
 * wrapped as nativeAdData, and the listener is told it loaded. Errors and empty results record a
 * failure and move on with loadNext. The stored response is shared with doShow, which reports a
 * bidding win when the ad is shown, and with biddingECPMLoss, which reports a lost bid.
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

public class BaiduNativeFeedLoader extends BaiduAdLoader {
    /**
     * Created once in the constructor and reused by each call to loadAfterInit.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Holds the first ad of the latest successful load; it stays null until onNativeLoad runs.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // positionId is read after the superclass constructor has run, so the manager uses
        // whatever value that constructor left.
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base handling runs first; the SDK is told of the loss only when a response exists,
        // since without one nothing was bid.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            String describeEcpm = describeEcpm();
            HashMap hashMap = buildEcpmParams(adLoader);
            String TAG = this.AD_LOG_TAG;
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+this.positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+describeEcpm+StringDecoder.decode(new byte[]{}, new byte[]{})+hashMap.toString());
            this.nativeResponse.biddingFail(describeEcpm, hashMap);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is set only in onNativeLoad; when it is null, the listener is not wrapped
        // but rendering is still attempted.
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(new CompositeAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    // Calling super keeps the wrapped listener's own show callback firing before
                    // the bid is reported.
                    super.onAdShowed();
                    if (BaiduNativeFeedLoader.this.isBidSource() && BaiduNativeFeedLoader.this.nativeResponse != null) {
                        String TAG = BaiduNativeFeedLoader.this.AD_LOG_TAG;
                        AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+BaiduNativeFeedLoader.this.getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+BaiduNativeFeedLoader.this.positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+BaiduNativeFeedLoader.this.nativeResponse.getECPMLevel());
                        // The winning price reported back is the response's own ECPM level.
                        BaiduNativeFeedLoader.this.nativeResponse.biddingSuccess(BaiduNativeFeedLoader.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        renderNativeView();
    }

    // Reads the SDK's internal ad object from the response by reflection
    @Override
    protected Object createAdObject() throws Throwable {
        // Needs nativeResponse from a successful load; any reflection failure is thrown to the
        // caller, as the signature allows.
        return ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is read from the global params on every load, so the manager uses the
        // current value.
        this.baiduNativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        this.baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onNativeFail(int i, String str) {
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                String TAG = BaiduNativeFeedLoader.this.AD_LOG_TAG;
                AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+err);
                // The failure is recorded before loadNext so it belongs to this source.
                loadFailStat(err);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.info(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list takes the same failure path as an SDK error.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only index 0 is kept; with three ads returned, the other two are dropped.
                BaiduNativeFeedLoader.this.nativeResponse = list.get(0);
                if (BaiduNativeFeedLoader.this.isBidSource()) {
                    BaiduNativeFeedLoader baiduNativeFeedLoader = BaiduNativeFeedLoader.this;
                    // Only bid sources set a price, parsed from the SDK's ECPM level.
                    setCurADSourceEcpmPrice(baiduNativeFeedLoader.parseEcpm(baiduNativeFeedLoader.nativeResponse.getECPMLevel()));
                }
                BaiduNativeFeedLoader baiduNativeFeedLoader2 = BaiduNativeFeedLoader.this;
                // Built before onAdLoaded fires, so listeners and a later doShow find nativeAdData
                // ready.
                baiduNativeFeedLoader2.nativeAdData = new BaiduNativeAd(baiduNativeFeedLoader2.context, BaiduNativeFeedLoader.this.nativeResponse, BaiduNativeFeedLoader.this.adListener);
                // With no listener, the ad is still stored but nobody is notified.
                if (BaiduNativeFeedLoader.this.adListener != null) {
                    BaiduNativeFeedLoader.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                String err = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                String TAG = BaiduNativeFeedLoader.this.AD_LOG_TAG;
                AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+err);
                // Handled exactly like onNativeFail.
                loadFailStat(err);
                loadNext();
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video download outcomes are only logged and do not change the load result.
                AppLogger.error(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(BaiduNativeFeedLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
}
