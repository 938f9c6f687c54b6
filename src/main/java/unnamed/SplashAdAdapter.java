/*
 * Fetches a splash ad through the ad SDK's SplashAD without showing it, then shows it later in the
 * banner container from the worker params, but only while the activity is alive and the container
 * is attached. loadAd builds a listener that passes SDK callbacks on to adListener and keeps local
 * state in loaded and videoFinished. onNoAD reads loaded to decide whether an error counts as a
 * show failure or as a load failure that hands over to loadNext. Bid results go back to the SDK
 * through the win and loss reports, and advertiser details come from a chain of reflective field
 * reads on the SDK object. Each method times its own body and prints the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/*
*
* 开屏广告
* */
public class SplashAdAdapter extends RewardVideoLoader {

    /**
     * Stays null until loadAd runs. The bid reports check it for null, but showBannerAd and
     * getAdvertiserJson use it directly, so both must only run after loadAd.
     */
    private SplashAD splashAd;
    /**
     * Set true in onADLoaded and never reset in this class. onNoAD reads it to tell an error after
     * loading from an error during loading.
     */
    private boolean loaded; // 是否加载完成
    /**
     * Makes sure onADTick calls onVideoFinish at most once for this adapter. It is never cleared
     * here.
     */
    private boolean videoFinished;

    /**
     * Passes every argument to the superclass unchanged. No SDK object exists until loadAd creates
     * one.
     */
    public SplashAdAdapter(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String tagId) {
        super(context, adsource, positionConfigItem, adListener, adWorkerParams, tagId);
    }

    /**
     * Calls showAd only when all four checks pass: params is not null, the container is not null,
     * the activity is not null or finishing, and the container is attached to a window. Otherwise
     * it reports a show failure with code -500 and records a fail stat. For example, a finishing
     * activity makes canShow false, so the SDK is never called.
     */
    private void showBannerAd(Activity activity) {
        long start = System.currentTimeMillis();
        // The && chain short-circuits, so isAttachedToWindow is only reached after params and the
        // container have been checked for null.
        boolean canShow = (params != null && params.getBannerContainer() != null)
                && (activity != null && !activity.isFinishing()) && params.getBannerContainer().isAttachedToWindow();
        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[] {}, new byte[] {}));
            showFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        // Only a run longer than the fixed threshold prints anything. The same check ends every
        // method below.
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Adds its own timing around showBannerAd and passes the activity through unchanged.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        showBannerAd(activity);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Follows five fields through ReflectionHelper and casts the last value to JSONObject. If any
     * value in the chain is null, the next getClass throws NullPointerException. If the last value
     * has a different type, the cast throws ClassCastException. Both exceptions reach the caller
     * through the throws clause.
     */
    protected JSONObject getAdvertiserJson() throws Throwable {
        long start = System.currentTimeMillis();
        // The first field is looked up on the grandparent class of splashAd's runtime class, not
        // on that runtime class itself.
        Object info1 = ReflectionHelper.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The middle hops look each field up on the runtime class of the value found by the
        // previous hop.
        Object info2 = ReflectionHelper.getFieldValue(info1, info1.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object info3 = ReflectionHelper.getFieldValue(info2, info2.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object info4 = ReflectionHelper.getFieldValue(info3, info3.getClass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Unlike the middle hops, this last lookup uses the superclass of info4's class.
        JSONObject info5 = (JSONObject) ReflectionHelper.getFieldValue(info4, info4.getClass().getSuperclass(),
                StringDecoder.decode(new byte[] {}, new byte[] {}));

        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return info5;
    }

    /**
     * Returns whatever getAdvertiserJson produces, typed as Object. Its exceptions pass through
     * unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object data = getAdvertiserJson();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return data;
    }

    /**
     * Always returns true. The local variable exists only so the timing check can run before the
     * return.
     */
    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        boolean re = true;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return re;
    }

    /**
     * Always returns true. The price it relies on is set from the SDK's ECPM in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean re = true;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return re;
    }

    /**
     * Creates the SDK object with an anonymous listener bound to this adapter's fields. It then
     * fetches without displaying; display happens later through doShow.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        SplashADListener listener = new SplashADListener() {

            // Nothing is recorded locally; the click is only forwarded when a listener is set.
            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADTick(long l) {
                // 剩余时间不足 900ms 时视为视频播放完成，只回调一次
                long start = System.currentTimeMillis();
                // Worked example: ticks of 3000, 1500, 800 and 400 trigger onVideoFinish only at
                // 800, because the flag then blocks the tick at 400. The 900 bound is inclusive.
                // With a null adListener the flag stays false.
                if (l <= 900 && adListener != null && !videoFinished) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                // Only logs. Shown state is reported from onADPresent instead.
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            /**
             * 广告加载成功
             */
            @Override
            public void onADLoaded(long l) {
                long start = System.currentTimeMillis();
                // Price and level are stored, and loaded is set, before onAdLoaded fires, so the
                // listener already sees the updated price.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                // The SDK's extra info goes to statistics before the listener is told the ad has
                // loaded.
                applyStatisticsExtras(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            /**
             * 广告关闭时回调
             */
            @Override
            public void onADDismissed() {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    // Dismissal is reported as a close, whether or not the video reached the
                    // finish threshold.
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onADPresent() {
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    // This callback, not onADExposure, is what drives onAdShowed.
                    adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                // When adError is null, the defaults of 500 and an empty message are used.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode
                                + StringDecoder.decode(new byte[] {}, new byte[] {})
                                + errorMsg);
                // Cleared in both branches below.
                loadSucceed = false;
                // If the ad had already loaded, the error is treated as a show failure and no
                // other source is tried. Before loading, it is recorded as a load failure and
                // control passes to loadNext.
                if (loaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMsg);
                } else {
                    reportEvent("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + errorMsg);
                    loadNext();
                }
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1697626611997L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        };
        // TextUtils.isEmpty treats null and "" alike. Both constructors receive the same context,
        // position id, listener and the fixed value 5000; only one passes the bid token.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, bidToken);
        }
        // Any splashAd from an earlier call is replaced. Callbacks from either object still update
        // this same adapter.
        splashAd.fetchAdOnly();
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Does nothing until loadAd has created splashAd. Otherwise it logs the source type, position,
     * winner and price, then forwards the winner's price, the fixed value 1 and the winner's name
     * to the SDK.
     */
    @Override
    protected void reportBiddingLoss(String winnerSdk, int winnerPrice) {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                    + getSource().getSourceType()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + winnerSdk
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + winnerPrice);
            splashAd.sendLossNotification(winnerPrice, 1, winnerSdk);
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends the inherited bidPrice as the winning price. Like the loss report, it is
            // skipped before loadAd.
            splashAd.sendWinNotification(this.bidPrice);
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1697626611997L) {
            System.out.println(costTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
