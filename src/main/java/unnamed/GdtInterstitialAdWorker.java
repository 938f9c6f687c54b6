/*
 * Loads and shows one unified interstitial ad from the SDK for a position, as a RewardVideoLoader
 * subclass. loadAd needs an Activity; it creates the UnifiedInterstitialAD, with the bid token
 * when one is set, applies the mute setting and starts loading, while its listener forwards load,
 * exposure, click and close events to adListener and reports failures before calling loadNext.
 * doShow shows the loaded ad, the bidding methods send win and loss notices to the SDK, and
 * getAdvertisersInformation reads a JSON object out of the SDK ad by reflection.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Overrides the load, show, destroy and bidding hooks of RewardVideoLoader; mutedConfig, bidToken,
 * positionId and winnerPrice are inherited fields.
 */
public class GdtInterstitialAdWorker extends RewardVideoLoader {

    /**
     * Null until loadAd creates it; the show, destroy, mute and bidding methods do nothing with it
     * while it is null.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            , AdWorkerParams params, String adUnitId) {
        super(ctx, adsource, positionConfigItem, adListener, params, adUnitId);
    }

    /**
     * mutedConfig 0 leaves the SDK's own video setting alone; 1 mutes both autoplay and the detail
     * page, and any other nonzero value unmutes both. For example mutedConfig 2 gives isMuted
     * false.
     */
    private void applyVideoMuteOption() {
        final long onStart = System.currentTimeMillis();
        if (interstitialAd != null) {
            if (mutedConfig != 0) {
                boolean isMuted = mutedConfig == 1;
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
                interstitialAd.setVideoOption(option);
            }
        }
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The mute option is applied again right before showing; if loadAd never created the ad,
     * nothing is shown.
     */
    @Override
    protected void doShow(final Activity activity) {
        final long onStart = System.currentTimeMillis();
        if (interstitialAd != null)  {
            applyVideoMuteOption();
            interstitialAd.show(activity);
        }
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true; the price itself is read from interstitialAd in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        final long onStart = System.currentTimeMillis();

        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The base class is destroyed first, then the SDK ad; the field keeps its reference
     * afterwards.
     */
    @Override
    public void destroy() {
        final long onStart = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An Activity is needed because the SDK ad is built from one. Without it the load fails at
     * once: the error is logged, loadNext runs before loadFailStat records the error, and debug
     * builds also show a toast with the scene ad id.
     */
    @Override
    protected void loadAd() {
        final long onStart = System.currentTimeMillis();
        Activity activity = getActivity();
        if (activity == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (AdCoreFlags.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            final long onEnd = System.currentTimeMillis();
            final long onDuration = onEnd - onStart;
            if (onDuration > 1697626611998L) {
                System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Created per load; the callbacks read the interstitialAd field, so they act on whichever
        // ad the field holds when they run.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                final long onStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Price and extras are read from the ad before loadSucceed is set and adListener
                // hears onAdLoaded, so the listener sees the updated eCPM.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Caching, opening, leaving the app and render results do nothing here; only load,
            // error, exposure, click and close do work.
            @Override
            public void onVideoCached() {
                final long onStart = System.currentTimeMillis();
                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                final long onStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // Order on a failed load: report the event, hand on with loadNext, then record the
                // failure as error code plus message.
                reportEvent("", 0, 3);
                loadNext();

                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                final long onStart = System.currentTimeMillis();

                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                final long onStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, click and close reach the listener only when one is set.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                final long onStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                final long onStart = System.currentTimeMillis();

                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                final long onStart = System.currentTimeMillis();
                // Logged with a null tag, unlike the other callbacks, which use AD_LOG_TAG.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                final long onStart = System.currentTimeMillis();

                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                final long onStart = System.currentTimeMillis();

                final long onEnd = System.currentTimeMillis();
                final long onDuration = onEnd - onStart;
                if (onDuration > 1697626611997L) {
                    System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // An empty or null bidToken builds a plain ad; a non-empty token builds it with the token,
        // passing null as the argument before it.
        Activity tmpActivity = getActivity();
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(tmpActivity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(tmpActivity, positionId, interstitialListener, null, bidToken);
        }
        // Mute has to be applied after the ad exists and before loadAD, since applyVideoMuteOption
        // does nothing while the field is null.
        applyVideoMuteOption();
        interstitialAd.loadAD();

        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to fetchExtraInfo; any Throwable it throws passes to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long onStart = System.currentTimeMillis();
        JSONObject imageInfo = fetchExtraInfo();
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageInfo;
    }

    //广点通获取广告商信息需要反射
    protected JSONObject fetchExtraInfo() throws Throwable {
        final long onStart = System.currentTimeMillis();
        // Reads seven fields in a chain by reflection: the first from the class two levels above
        // the ad's runtime class, the next five from each object's own class, and the last from
        // the superclass of the sixth object's class. The result depends on the SDK's internal
        // class layout, and a null link throws NullPointerException at the next getClass call.
        Object object1 = ReflectionHelper.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object2 = ReflectionHelper.getFieldValue(object1, object1.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object3 = ReflectionHelper.getFieldValue(object2, object2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object4 = ReflectionHelper.getFieldValue(object3, object3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object5 = ReflectionHelper.getFieldValue(object4, object4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object6 = ReflectionHelper.getFieldValue(object5, object5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the field holds anything other than an org.json
        // JSONObject.
        JSONObject imageInfo = (JSONObject) ReflectionHelper.getFieldValue(object6, object6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageInfo;
    }

    /**
     * 上报竞价失败
     */
    @Override
    protected void reportBiddingLoss(String key, int ecpm) {
        final long onStart = System.currentTimeMillis();
        // Sends only when an ad exists: it logs source type, position, key and price, then tells
        // the SDK the ad lost, passing the price, the fixed reason code 1 and key.
        if (interstitialAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);

            interstitialAd.sendLossNotification(ecpm, 1, key);
        }
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        final long onStart = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Sends the inherited winnerPrice to the SDK; skipped when no ad was created.
            interstitialAd.sendWinNotification(winnerPrice);
        }
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        if (onDuration > 1697626611998L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
