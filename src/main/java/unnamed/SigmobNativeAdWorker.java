/*
 * Loads and shows a Sigmob native unified ad for one ad position on top of SigmobBiddingLoader.
 * loadAd creates the unified ad and registers its load listener. It then loads with the bid token
 * when bidding mode is on and a token exists. A successful load keeps the first ad item, wraps it
 * as nativeAdData and notifies adListener. An error or an empty result moves on via loadNext and
 * records a failure stat. The kept item is later shown, paused, resumed and destroyed through the
 * lifecycle overrides.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

/**
 * Sigmob 原生广告
 */
public class SigmobNativeAdWorker extends SigmobBiddingLoader {

    /**
     * Set only in onAdLoad. It stays null until a load succeeds, which is why destroy, onResume
     * and onStop check it.
     */
    private WindNativeAdData windAdData;
    /**
     * Replaced by a new instance on each loadAd call.
     */
    private WindNativeUnifiedAd unifiedAd;

    public SigmobNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String configId) {
        super(ctx, adSource, mPositionConfigItem, adListener, adWorkerParams, configId);
    }

    /**
     * The parent is destroyed first, then the loaded item and the unified ad. Either may still be
     * null if loading never ran or failed.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must follow a successful load: it casts the nativeAdData that onAdLoad set to SigmobNativeAd
     * and prepares its media view for the activity before rendering.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        ((SigmobNativeAd) nativeAdData).setupMediaView(activity);
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Request built from the position id and the reward-callback user id from the parent, with no
     * extra options.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        WindNativeAdRequest adRequest = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        //执行信息流请求
        unifiedAd = new WindNativeUnifiedAd(adRequest);
        // The listener is registered before loadAd, so the load result always has a receiver.
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With no error object, the decoded default message is used. Otherwise the message
                // joins the error code, a decoded constant and the error's text.
                if (windAdError != null) {
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                loadNext();
                loadFailStat(errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611023L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                long startTime = System.currentTimeMillis();
                // Only the first item of a non-empty list is used, and the others are ignored. A
                // null or empty list is handled like an error.
                if (list != null && list.size() > 0) {
                    windAdData = list.get(0);
                    // nativeAdData is what doShow later casts back to SigmobNativeAd.
                    nativeAdData = new SigmobNativeAd(windAdData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611023L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The token load is used only in bidding mode with a non-empty bidToken. Otherwise a plain
        // load runs.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resumes the loaded ad's video after the parent's resume handling. Nothing happens before a
     * successful load.
     */
    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pauses the loaded ad's video after the parent's stop handling.
     */
    @Override
    protected void onStop() {
        long startTime = System.currentTimeMillis();
        super.onStop();
        if (windAdData != null) {
            windAdData.pauseVideo();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the render unchanged: this worker adds no wrapping.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611023L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }
}
