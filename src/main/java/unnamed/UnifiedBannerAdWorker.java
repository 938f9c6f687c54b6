/*
 * Loads, shows and tears down one banner ad through the SDK's UnifiedBannerView, and passes its
 * events to the shared IAdListener and the inherited stats and bidding hooks. loadAd must run
 * first, because it creates bannerView. The listener built there sets the eCPM price when an ad
 * arrives, forwards exposure, click and close events, and starts the fallback path when no ad
 * comes. doShow then puts the view in the container from params, and destroy releases it.
 * Advertiser data comes from a chain of reflective reads into the view's inner objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通Banner广告
 */
public class UnifiedBannerAdWorker extends RewardVideoLoader {

    /**
     * Set by onNoAD on its first call, so repeated no-ad callbacks do not call loadNext or
     * loadFailStat again. Nothing in this class resets it, so a later loadAd on the same instance
     * reports no further failure.
     */
    private boolean failed;
    /**
     * Null until loadAd creates it. It stays null when loadAd returns early for lack of an
     * activity. destroy, doShow and both bidding reports check it before use.
     */
    private UnifiedBannerView bannerView;

    public UnifiedBannerAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem mAdConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String scenicAdpositionId) {
        super(ctx, sourceConfig, mAdConfigItem, listener, adWorkerParams, scenicAdpositionId);
    }

    /**
     * 获取广告数据
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Each step reads one named field from the previous object. The class searched is the
        // object's own class, its superclass or its grandparent class, whichever declares that
        // field. The chain ends with a cast to JSONObject. A null at any step makes the next
        // getClass() throw NullPointerException, and that is passed to the caller through the
        // throws clause.
        Object realBanner1 = ReflectionHelper.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner2 = ReflectionHelper.getFieldValue(realBanner1, realBanner1.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner3 = ReflectionHelper.getFieldValue(realBanner2, realBanner2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner4 = ReflectionHelper.getFieldValue(realBanner3, realBanner3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner5 = ReflectionHelper.getFieldValue(realBanner4, realBanner4.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner6 = ReflectionHelper.getFieldValue(realBanner5, realBanner5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner7 = ReflectionHelper.getFieldValue(realBanner6, realBanner6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner8 = ReflectionHelper.getFieldValue(realBanner7, realBanner7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object realBanner9 = ReflectionHelper.getFieldValue(realBanner8, realBanner8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject temp_info = (JSONObject)ReflectionHelper.getFieldValue(realBanner9, realBanner9.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_info;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // super.destroy runs first, and the view is destroyed after it.
        super.destroy();
        AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        // bannerView is still null here if loadAd bailed out before creating it.
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown unless the view has been created and params supplies a container.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // Adds the view only while it has no parent, so a repeated doShow does not attach it
            // twice. Android's addView throws IllegalStateException for a view that already has a
            // parent.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Gives the container, the view and this worker's destroy to AdViewDetachWatcher.
                com.telmeno.core.adcore.ad.controller.AdViewDetachWatcher.watch(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告广告商信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the result of getAdInfoJson unchanged. A failure in any reflective read is
        // passed on to the caller.
        JSONObject info = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, which matches onADReceive passing bannerView.getECPM() to updateEcpmPrice.
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // UnifiedBannerView is built from this activity. Without one, no view is created: the
        // worker logs, moves on with loadNext, records the failure and returns.
        Activity ctx = getActivity();
        if (ctx == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG,error);
            loadNext();
            loadFailStat(error);
            // The toast appears only when AdCoreFlags enables toasts. It shows sceneAdId and the
            // error text.
            if (AdCoreFlags.isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+" "+error, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1697626611990L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Price, level and extra info are read from the view before onAdLoaded, so
                // listeners that react to the load already see the updated price.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyStatisticsExtras(bannerView.getExtraInfo());
                if (UnifiedBannerAdWorker.this.adListener != null) {
                    UnifiedBannerAdWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The first no-ad result triggers reportEvent, loadNext and the failure stat, then
                // sets failed. Later calls only log.
                if (!failed) {
                    reportEvent("",0,3);
                    loadNext();
                    // The failure stat holds the SDK error code and message, with a decoded
                    // separator between them.
                    loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    failed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611990L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };


        // An empty or null bidToken uses the plain constructor. Otherwise the bidding constructor
        // receives null in its fourth argument and the token in its fifth.
        if (TextUtils.isEmpty(bidToken)) {
             bannerView = new UnifiedBannerView(ctx, positionId,bannerListener);
        } else {
             bannerView = new UnifiedBannerView(ctx, positionId,bannerListener,null,bidToken);

        }
        // Sets the refresh interval to 0 on the new view before loadAD starts the request. Results
        // come back through bannerListener.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss( String winnerAdnId, int ecpm) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {

            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);

            // Sends the winning eCPM, the reason code 1 and the winner's id to the SDK. Nothing is
            // sent if no view was ever created.
            bannerView.sendLossNotification(ecpm, 1, winnerAdnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            // Sends the inherited winnerPrice as the winning price. This is skipped when loadAd
            // never created a view.
            bannerView.sendWinNotification(winnerPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611990L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
