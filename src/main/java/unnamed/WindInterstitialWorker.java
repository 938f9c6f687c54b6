/*
 * Loads and shows an interstitial ad through the Wind SDK and relays its events to the shared ad
 * listener and the parent loader's statistics. loadAd builds the request, creates the event
 * listener, attaches it and starts loading, using the bid token when bidding mode supplies one.
 * doShow runs only after the SDK reports the ad ready, and destroy releases the SDK ad and drops
 * the listener. The worker presents itself to the framework as a full-screen video source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 *     desc   : 插屏广告加载器（兼容激励广告）
 */
public class WindInterstitialWorker extends SigmobBiddingLoader {

    /**
     * Created in loadAd, attached again before each show and set to null in destroy, so it is null
     * before the first load and after teardown.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Stays null until loadAd runs; doShow checks for null, so a show requested before loading
     * does nothing.
     */
    private WindInterstitialAd interstitialAd;

    /**
     * Everything is handed to the superclass, which owns positionId, bidToken, adListener and the
     * statistics helpers used below.
     */
    public WindInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params,requestId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request carries the placement id and the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindInterstitialAdRequest interstitialAdRequest = new WindInterstitialAdRequest(positionId,
                makeRewardCallbackUserid(), null);

        //插屏广告事件监听
        interstitialListener = new WindInterstitialAdListener() {

            // Each callback checks adListener for null because the worker can outlive its
            // listener.
            @Override
            public void onInterstitialAdClicked(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // Both onRewardFinish and onAdClosed fire, in that order, on every close, whether or
            // not onInterstitialAdPlayEnd came first.
            @Override
            public void onInterstitialAdClosed(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // loadNext is called before the message is built and the failure is recorded, so the
            // next source starts loading even if the later steps throw. adListener gets no direct
            // callback here.
            @Override
            public void onInterstitialAdLoadError(WindAdError adError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                String errMsg = StringDecoder.
                        decode(new byte[]{}, new byte[]{});
                // With an error object, the message becomes the error code, a separator, and the
                // error's toString; with a null error, the default text built above stays.
                if (adError != null) {
                    errMsg = adError.getErrorCode() + StringDecoder.
                            decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback signals the ad is ready to show, which is what lets doShow's isReady
            // check pass.
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // End of playback maps to onVideoFinish, separate from the close callback that reports
            // the reward.
            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // A playback failure is recorded as a show failure only. Unlike a load error, it
            // neither calls loadNext nor notifies adListener.
            @Override
            public void onInterstitialAdPlayError(WindAdError adError, String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                String errMsg = StringDecoder.
                        decode(new byte[]{}, new byte[]{});
                if (adError != null) {
                    errMsg = adError.getErrorCode() + StringDecoder.
                            decode(new byte[]{}, new byte[]{}) + adError.toString();
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}) + errMsg);
                showFailStat(errMsg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // Start of playback is reported to the listener as the ad having been shown.
            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload results are only logged and never reach adListener or the statistics.
            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.
                        decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611022L) {
                    System.out.println(l + StringDecoder.
                            decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The listener is attached before loadAd is called, so load callbacks from the SDK have a
        // receiver.
        interstitialAd = new WindInterstitialAd(interstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // 竞价模式下用竞价返回的 token 加载
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            // Used outside bidding mode, and also in bidding mode when the token is null or empty;
            // for example, bidding with bidToken "" makes TextUtils.isEmpty true and falls through
            // to a plain load.
            interstitialAd.loadAd();
        }
        // Elapsed time for the method is printed only when it passes the fixed threshold in the
        // condition.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611022L) {
            System.out.println(l + StringDecoder.
                    decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad only when it exists and the SDK reports it ready; otherwise it returns without
     * recording a failure.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The listener is attached again before showing, so events from this show reach
                // the same relay that was created at load time.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // No extra show options are passed; the map is empty.
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Exceptions from the SDK during show are recorded as a show failure with the
            // exception's message, which may be null.
            showFailStat(e.getMessage());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611022L) {
            System.out.println(l + StringDecoder.
                    decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's teardown runs first, then the SDK ad is destroyed. The interstitialAd field
        // keeps its reference afterwards.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Clearing the listener means a later doShow would attach null.
        interstitialListener = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611022L) {
            System.out.println(l + StringDecoder.
                    decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so this interstitial is treated as a video ad by the framework.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611022L) {
            System.out.println(l + StringDecoder.
                    decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The source type is fixed at FULL_VIDEO, regardless of configuration.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611022L) {
            System.out.println(l + StringDecoder.
                    decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

}
