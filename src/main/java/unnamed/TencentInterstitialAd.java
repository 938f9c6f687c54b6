/*
 * Loads and shows a full-screen interstitial through the ad SDK's UnifiedInterstitialAD and
 * forwards the SDK's callbacks to the shared IAdListener. loadAd builds the SDK object with an
 * anonymous listener, choosing the bidding-token constructor when bidToken is non-empty, and
 * starts an asynchronous load. Success arrives in onADReceive, which records eCPM and extra
 * statistics, sets loadSucceed, notifies the listener and attaches a media listener. doShow,
 * destroy and the bidding win/loss reports all act on the interstitialAd field and do nothing
 * while it is null, so they only take effect after loadAd has created it. Advertiser information
 * is pulled out of the SDK object by reading a chain of five fields through reflection.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插屏广告加载器
 */
public class TencentInterstitialAd extends RewardVideoLoader {


    /**
     * Stays null until loadAd gets past its missing-Activity check; each later loadAd call
     * replaces it with a new SDK object, and every other method reads it from here.
     */
    private UnifiedInterstitialAD interstitialAd;


    /**
     * Hands all arguments to the superclass unchanged; no SDK object is created until loadAd runs.
     */
    public TencentInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener,
        AdWorkerParams adWorkerParams, String requestId) {

        super(ctx, adSource, posItem, adListener, adWorkerParams, requestId);

    }

    /**
     * The superclass cleanup runs first, then the SDK object is released; the null guard covers
     * destroy being called before any load or after loadAd returned early for lack of an Activity.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Has an effect only once loadAd has assigned interstitialAd; the Activity passed here is the
     * one the SDK uses to show the full-screen ad.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to extractAdInfoJson; any Throwable raised while walking the reflected fields
     * propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = extractAdInfoJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;

    }


    /**
     * Returns true for every instance; the eCPM itself is supplied later by updateEcpmPrice in
     * onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * Reports video for every instance, whatever material the SDK actually returns.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Creates the SDK object and starts loading; the outcome is reported asynchronously through
     * the listener built below, not through a return value.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once. The
        // failure path logs the message, calls loadNext and then loadFailStat with the same
        // message, and in debug builds also shows a toast that includes sceneAdId.
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, errorMessage);
            loadNext();
            loadFailStat(errorMessage);
            if (AdCoreFlags.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1697626611992L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning here leaves interstitialAd as it was, so show, bidding and destroy calls
            // keep working on any earlier object or stay no-ops.
            return;
        }
        // Only onADReceive, onNoAD, onADExposure, onADClicked and onADClosed drive the shared
        // listener; the remaining callbacks only log or do nothing.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field is read when the callback fires, by which time the constructor call
                // near the end of loadAd has assigned it; price and level are passed on together.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                // The flag is set before onAdLoaded is called, so a listener that checks load
                // state from inside that callback already sees success.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after an ad is received, so video events
                // from earlier in the load are not observed. Apart from logging, only
                // onVideoComplete forwards anything.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override public void onVideoInit() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611991L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoLoading() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611991L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoReady(long l) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The long argument is appended to the log message as received, with no
                        // conversion.
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long l1 = System.currentTimeMillis() - currentTimeMillis;
                        if (l1 > 1697626611992L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoStart() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoPause() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion maps to onVideoFinish; the reward-finish callback is
                        // sent separately from onADClosed.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoError(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // adError may be null here, in which case only the fixed prefix is logged
                        // and the message and code part becomes an empty string.
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (null != adError ?
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() :
                            ""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoPageOpen() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override public void onVideoPageClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1697626611992L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1697626611992L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告视频素材物料缓存成功
             */
            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // An event is reported first, then the same order as the missing-Activity path
                // follows: log, move on with loadNext, then record the failure with the error code
                // and message joined into one string.
                reportEvent("", 0, 3);
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is what the shared listener treats as the ad being shown, not the call
                // to doShow.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each SDK click is forwarded once to onAdClicked.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告打开
             */
            @Override
            public void onADOpened() {
                long currentTimeMillis = System.currentTimeMillis();
                // Opening is only logged; the listener hears about display through onADExposure
                // instead.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告关闭
             */
            @Override
            public void onADClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing sends onRewardFinish before onAdClosed, so listeners written for the
                // reward-video superclass get their reward callback on every close, whether or not
                // a video completed.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                // Render results are not forwarded; load success is signalled from onADReceive
                // only.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure calls neither loadNext nor loadFailStat; only onNoAD and the
                // missing-Activity path do.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1697626611992L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and a zero-length token, and either picks the
        // plain constructor; any other token uses the bidding constructor, with null for its
        // fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener,null,bidToken);
        }

        // Loading is asynchronous; onADReceive or onNoAD reports the outcome.
        interstitialAd.loadFullScreenAD();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void reportBiddingLoss(String winnerADNId, int winnerPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource() .getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                winnerADNId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerADNId);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The price sent comes from the inherited winnerPrice field, not from a parameter, so it must
     * be set before this is called.
     */
    @Override
    protected void reportBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {

            interstitialAd.sendWinNotification(this.winnerPrice);

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 通过反射逐层读取 SDK 内部对象，取出广告主信息
     */
    protected JSONObject extractAdInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Each step reads one named field from the previous result, so the chain only works while
        // the SDK's internal class layout matches these lookups. interstitialAd being null makes
        // helper.getClass() throw NullPointerException, which reaches the caller through the
        // throws clause.
        Object helper = interstitialAd;
        // The first field is looked up on the class two levels above the runtime class of the SDK
        // object rather than on the runtime class itself.
        Object fieldValue = ReflectionHelper.getFieldValue(helper,helper.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object helper2 = fieldValue;
        // The second through fourth lookups use the exact runtime class of the value found at the
        // previous step.
        Object fieldValue2 = ReflectionHelper.getFieldValue(helper2,helper2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object helper3 = fieldValue2;
        Object fieldValue3 = ReflectionHelper.getFieldValue(helper3,helper3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object helper4 = fieldValue3;
        Object fieldValue4 = ReflectionHelper.getFieldValue(helper4,helper4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object helper5 = fieldValue4;
        // The last lookup goes one level up from the runtime class of the fourth value.
        Object fieldValue5 = ReflectionHelper.getFieldValue(helper5,helper5.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A value that is not a JSONObject throws ClassCastException here, while a null value
        // passes the cast and is returned as null.
        JSONObject adInfo = (JSONObject) fieldValue5;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1697626611992L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
