/*
 * Loads a single native express banner ad through the ad SDK's NativeExpressAD and later places
 * the loaded view into the banner container supplied by the worker params. loadAd builds a
 * listener whose onADLoaded keeps the first returned view in expressAdView, records its eCPM and
 * extras, sets loadSucceed and notifies adListener; an empty list or an onNoAD error moves on
 * through loadNext instead. doShow needs that stored view: it renders it, wraps it in a centered
 * FrameLayout and registers a detach callback that destroys it. The bidding reports and the
 * reflective JSON lookup read the same expressAdView field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewDetachWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeBannerAd extends RewardVideoLoader {

    /**
     * Set only in onADLoaded, to the first view of the returned list; read by doShow, both bidding
     * reports and getAdInfoJson. destroyAdView destroys the view but leaves this reference in
     * place.
     */
    private NativeExpressADView expressAdView;

    /**
     * All arguments go straight to the superclass; params, positionId, bidToken, biddingMode,
     * adListener and application used below are inherited, not declared here.
     */
    public TencentNativeBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sspPosition,
                                 IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(ctx, adSource, sspPosition, listener, params, adUnitId);
    }

    /**
     * Run by the callback that doShow registers with AdViewDetachWatcher for the wrapper layout;
     * the null check makes it a no-op when no ad has loaded.
     */
    private void destroyAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The first three lookups use each object's runtime class. Because data is expressAdView
     * dereferenced directly, this needs a loaded ad, and any lookup that finds no value, or a last
     * value that is not a JSONObject, ends in an exception carried out by throws Throwable.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks a chain of private fields by reflection down to the ad's JSON data
        Object data = expressAdView;
        Object firstField = ReflectionHelper.getFieldValue(data, data.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondField = ReflectionHelper.getFieldValue(firstField, firstField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectionHelper.getFieldValue(secondField, secondField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field is looked up on the superclass of the third object's class rather than
        // on its runtime class.
        JSONObject jsonObject = (JSONObject) ReflectionHelper.getFieldValue(thirdField, thirdField.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // A view that already has a parent is skipped because Android's addView throws
        // IllegalStateException for a child that is still attached elsewhere.
        if (expressAdView == null || expressAdView.getParent() != null) {
            // 广告在显示过程中不再次显示
        } else if (params != null) {
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null) {
                // 渲染广告视图
                expressAdView.render();
                // The wrapper fills the container's width, wraps its height and is centered, so an
                // ad narrower than the container sits in the middle.
                ViewGroup.LayoutParams adContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout fl = new FrameLayout(activity);
                ((FrameLayout.LayoutParams) adContainerParams).gravity = Gravity.CENTER;
                adContainer.addView(fl, adContainerParams);

                FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewParams.gravity = Gravity.CENTER;
                fl.addView(expressAdView, adViewParams);

                // The watch is registered on the wrapper fl, which holds the ad view, so
                // destroyAdView runs from this callback.
                AdViewDetachWatcher.watch(fl, expressAdView, () -> {
                    destroyAdView();
                });
            }
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the same JSONObject that getAdInfoJson extracts, so it carries the same need for a
     * loaded ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object jSONObject = getAdInfoJson();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Returns true because onADLoaded feeds the SDK's eCPM and eCPM level into updateEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK calls back into this listener after loadAD; each callback checks adListener for
        // null before forwarding.
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADClicked(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is what gets reported upward as onAdShowed, not the render callbacks.
            @Override
            public void onADExposure(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app is only logged; adListener is not told.
            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list take the same loadNext path.
                if (adList != null && !adList.isEmpty()) {
                    // Only index 0 is kept, which matches the single ad requested by loadAD(1).
                    expressAdView = adList.get(0);
                    AdData data = expressAdView.getBoundData();
                    if (data != null) {
                        // The price is recorded before loadSucceed and onAdLoaded, so listeners
                        // see it already set.
                        updateEcpmPrice(data.getECPM(), data.getECPMLevel());
                    }
                    applyStatisticsExtras(expressAdView.getExtraInfo());
                    // loadSucceed is set before onAdLoaded so code reacting to that callback
                    // already finds the load marked successful.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    //已经获取到了广告数据，但是广告列表为空 所以走这里
                    loadNext();
                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A no-ad result reports the event, moves on with loadNext, then records the error
                // code and message through loadFailStat, in that order.
                reportEvent("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Render failure and render success are only logged; neither calls adListener nor
            // loadNext.
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1697626611994L) {
                    System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The activity is preferred; when it is null the application context is used, and both fit
        // the ContextWrapper type.
        ContextWrapper ctx = getActivity();
        if (ctx == null) {
            ctx = application;
        }
        // 320 dp is the fallback when there is no container or it has not been laid out yet, since
        // getWidth is 0 before layout. Example: a 1080 px container with 24 px padding on each
        // side gives 1032 px, and px2dp at density 3 gives 344 dp.
        int adWidthDp = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                adWidthDp = SizeUtils.px2dp(width);
            }
        }

        NativeExpressAD nativeExpressAD;
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty bidToken selects the
        // bidding constructor; the width is the same in both, and the height is left to the SDK
        // via AUTO_HEIGHT.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(adWidthDp, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(adWidthDp, ADSize.AUTO_HEIGHT), positionId, listener, bidToken);
        }
        // Video ads autoplay only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        // Requests one ad; the result arrives later through the listener's onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the winning price, a fixed reason value of 1 and the bidding id to the SDK view;
     * nothing is logged or sent if no ad has loaded.
     */
    @Override
    protected void reportBiddingLoss(String bidding_id, int ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAdView != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidding_id
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            expressAdView.sendLossNotification(ecpm, 1, bidding_id);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tells the loaded view it won, passing the inherited biddingMode; skipped when expressAdView
     * is null.
     */
    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        IBidding bidding = expressAdView;
        if (bidding != null) {
            bidding.sendWinNotification(biddingMode);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1697626611994L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
