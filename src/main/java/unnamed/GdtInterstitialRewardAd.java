/*
 * Adapts a Tencent GDT unified interstitial ad to the RewardVideoLoader hooks, so it can be
 * loaded, shown, priced in bidding and destroyed like a reward video. loadAd builds one
 * UnifiedInterstitialADListener, creates the ad with or without a bid token, applies the muting
 * setting and requests a full-screen ad. From then on, SDK callbacks feed the inherited
 * adListener, the eCPM fields, the statistics extras and the failure reporting. doShow, destroy
 * and both bidding reports act on the single interstitialAd field and skip the SDK call while it
 * is null, so loadAd has to create the ad first. Advertiser details are read by walking private
 * fields of the SDK object through reflection.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Holds one SDK ad object in interstitialAd. It is assigned only in loadAd, and every other method
 * reads it from there.
 */
public class GdtInterstitialRewardAd extends RewardVideoLoader {
    /***gdt*/
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to the base loader. No SDK object exists until loadAd runs,
     * so interstitialAd starts out null.
     */
    public GdtInterstitialRewardAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
    }

    /**
     * Reads the inherited mutedConfig and turns it into a VideoOption. loadAd calls this after
     * constructing the ad and before loadFullScreenAD. Called any earlier, the null check turns it
     * into a no-op and the setting is lost.
     */
    private void applyVideoOption() {
        long timeStamp = System.currentTimeMillis();
        if (interstitialAd != null) {
            int mutedConfig = this.mutedConfig;
            // 0 keeps the SDK default; 1 mutes, any other value plays with sound
            if (mutedConfig != 0) {
                // Both the autoplay and the detail-page flags get the same value. For example,
                // mutedConfig 1 gives muted true on both pages, while 2 or -1 gives false, so both
                // play with sound.
                boolean muted = mutedConfig == 1;
                VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Follows a chain of five private fields, each read through ReflectionHelper.getFieldValue
     * with the owning object and the class to search, and casts the last value to JSONObject.
     * Every failure along the way is thrown to the caller through the Throwable clause. A null
     * interstitialAd fails at the first getClass call, so this only works after loadAd.
     */
    protected JSONObject readAdvertisersJson() throws Throwable {
        long timeStamp = System.currentTimeMillis();
        // Walks the SDK's internal object graph by reflection down to its advertiser JSON
        UnifiedInterstitialAD ad = interstitialAd;
        // The first lookup targets the grandparent class of the ad's runtime type, not the type
        // itself. The field being read is therefore looked up on that ancestor.
        Object delegate = ReflectionHelper.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The next three hops each search the runtime class of the object returned by the previous
        // hop. A null result at any hop fails on its getClass call.
        Object innerDelegate = ReflectionHelper.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapter = ReflectionHelper.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adapterImpl = ReflectionHelper.getFieldValue(adapter, adapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last hop searches the superclass of the adapter object. The cast throws
        // ClassCastException if the field holds something other than a JSONObject, but a null
        // value passes through as null.
        JSONObject returnValue = (JSONObject) ReflectionHelper.getFieldValue(adapterImpl, adapterImpl.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return returnValue;
    }

    @Override
    public void destroy() {
        // Runs the base class teardown first and then releases the SDK ad, if one was ever
        // created.
        long timeStamp = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows the loaded ad full screen over the given activity. It does not check loadSucceed,
        // and if loadAd never built an ad the call does nothing.
        long timeStamp = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeStamp = System.currentTimeMillis();
        // The ad object is an interstitial, but the loader reports the reward-video type, so the
        // rest of the code handles it as one.
        AdSourceType returnValue = AdSourceType.REWARD_VIDEO;
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return returnValue;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timeStamp = System.currentTimeMillis();
        // Delegates to readAdvertisersJson and returns the JSONObject as a plain Object. Any
        // reflection failure propagates unchanged.
        Object returnValue = readAdvertisersJson();
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return returnValue;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long timeStamp = System.currentTimeMillis();
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Returns true unconditionally. The price itself is taken from getECPM in onADReceive.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long timeStamp = System.currentTimeMillis();
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Always reports video content, which matches the video callbacks wired up after the ad is
        // received.
        return true;
    }

    @Override
    protected void loadAd() {
        long timeStamp = System.currentTimeMillis();
        // Without an activity the SDK ad cannot be constructed, so loading fails before any SDK
        // object is created. The same message goes to the log and to loadFailStat, and loadNext
        // runs before the failure is recorded.
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(AD_LOG_TAG, errorMessage);
            loadNext();
            loadFailStat(errorMessage);
            if (AdCoreFlags.isToastEnabled()) {
                // The toast appears only when AdCoreFlags enables it. It adds sceneAdId ahead of
                // the error text so that one position can be told apart from another.
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long timeStampEnd = System.currentTimeMillis();
            long timeStampExpired = timeStampEnd - timeStamp;
            if (timeStampExpired > 0) {
                if (timeStampExpired > 1697626611993L) {
                    System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Returning here leaves interstitialAd as it was, so a later doShow or bidding report
            // acts on any earlier ad or does nothing.
            return;
        }
        // One anonymous listener serves the whole load. Its callbacks use the interstitialAd
        // field, which is assigned before loadFullScreenAD is called, so it is already set when
        // the SDK reports back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long timeStamp = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is read from the just-loaded ad and passed with its level to
                // updateEcpmPrice. The SDK extra info then goes to applyStatisticsExtras. Both
                // happen before onAdLoaded fires, so whatever listens for that event already sees
                // the price.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                // loadSucceed is set before adListener is told, so code reacting to onAdLoaded
                // finds the load marked as successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A new media listener is set each time onADReceive runs. Most of its callbacks
                // only log. onVideoComplete is the only one that reaches adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long timeStamp = System.currentTimeMillis();
                        // A null error is allowed here: the message part becomes an empty string
                        // and the log line carries only the prefix. Otherwise the line holds the
                        // SDK message followed by its numeric code.
                        AppLogger.info(null, new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : "").toString());
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Video completion is passed on as onVideoFinish. This is separate
                            // from the reward signal, which is sent when the ad closes.
                            adListener.onVideoFinish();
                        }
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long timeStamp = System.currentTimeMillis();
                        // The duration from the SDK is appended to the log line as it was
                        // received, with no unit conversion.
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long timeStamp = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timeStampEnd = System.currentTimeMillis();
                        long timeStampExpired = timeStampEnd - timeStamp;
                        if (timeStampExpired > 0) {
                            if (timeStampExpired > 1697626611993L) {
                                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onADOpened() {
                long timeStamp = System.currentTimeMillis();
                // Opening is only logged. A show is counted in onADExposure instead.
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onADExposure() {
                long timeStamp = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The exposure callback is the one that counts as a show toward adListener.
                    adListener.onAdShowed();
                }
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onADClicked() {
                long timeStamp = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Each SDK click is passed on once as onAdClicked, with no deduplication here.
                    adListener.onAdClicked();
                }
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onADLeftApplication() {
                long timeStamp = System.currentTimeMillis();
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onADClosed() {
                long timeStamp = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing sends onRewardFinish and then onAdClosed, in that order. The reward
                    // is therefore reported on every close, whether or not onVideoComplete fired
                    // before it.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onRenderSuccess() {
                long timeStamp = System.currentTimeMillis();
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onRenderFail() {
                long timeStamp = System.currentTimeMillis();
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onVideoCached() {
                long timeStamp = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long timeStamp = System.currentTimeMillis();
                // The event is reported before logging and before moving on to the next source.
                reportEvent("", 0, 3);
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // loadNext goes first, then loadFailStat records the SDK error code and message
                // joined by a separator. This is the same order as the missing-activity path.
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long timeStampEnd = System.currentTimeMillis();
                long timeStampExpired = timeStampEnd - timeStamp;
                if (timeStampExpired > 0) {
                    if (timeStampExpired > 1697626611993L) {
                        System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        // The activity is read again here. The null case has already returned, so the constructor
        // below always receives a non-null activity.
        Activity activity = getActivity();
        // TextUtils.isEmpty is true for both null and an empty string. For example, a null or
        // empty bidToken uses the three-argument constructor. A token such as "t1" uses the
        // five-argument form, with null as the fourth argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The video option must be applied after the ad object exists and before the request goes
        // out.
        applyVideoOption();
        // The request is asynchronous. Its result arrives through onADReceive or onNoAD on the
        // listener built above.
        interstitialAd.loadFullScreenAD();
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void reportBiddingLoss(String s, int winSeq) {
        long timeStamp = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Logs the source type, the position, the value s and winSeq before notifying the SDK.
            // All of this is skipped when no ad was ever created.
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSeq);
            // The SDK call takes winSeq first, then the constant 1, then s, which is the reverse
            // of this method's parameter order.
            interstitialAd.sendLossNotification(winSeq, 1, s);
        }
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void reportBiddingWin() {
        long timeStamp = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Reports the win using the inherited winnerPrice. Nothing is sent if loadAd never
            // created an ad.
            interstitialAd.sendWinNotification(winnerPrice);
        }
        long timeStampEnd = System.currentTimeMillis();
        long timeStampExpired = timeStampEnd - timeStamp;
        if (timeStampExpired > 0) {
            if (timeStampExpired > 1697626611993L) {
                System.out.println(timeStampExpired + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
