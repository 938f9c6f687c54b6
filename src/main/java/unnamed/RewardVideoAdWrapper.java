/*
 * Adapts one rewarded-video ad from an external SDK to the loader base class. loadAd builds a
 * callback listener and a RewardVideoAD, then starts the load. The listener turns SDK callbacks
 * into calls on adListener, statistics setters on mStatisticsAdBean, and monitor start/stop on the
 * AdActionControl singleton. The loaded and showStarted flags are shared between those callbacks
 * and doShow/isShow, so a second load callback is ignored and a second show request returns early.
 * Bidding results are forwarded to the same ad object, and getAdvertisersInformation pulls a
 * JSONObject out of that object's internals by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends RewardVideoLoader {

    /**
     * Set on the first onADLoad and never cleared. After that, onError is treated as a show
     * failure instead of a load failure.
     */
    private boolean loaded = false;
    /**
     * Null until loadAd runs; doShow, isShow and both bidding reports do nothing with it while it
     * is null.
     */
    private RewardVideoAD rewardVideoAd; //主要广告对象
    //监控key
    private String monitorKey;
    /**
     * Extra keys passed along with monitorKey when a show starts; the constructor fills it with
     * four entries.
     */
    private ArrayList<String> monitorKeys;
    /**
     * Set once doShow hands the ad to the SDK and never reset, so this wrapper starts at most one
     * show and isShow reports true from then on.
     */
    private boolean showStarted = false;

    /**
     * monitorKey ends with the position type and this object's hashCode, so two wrappers for the
     * same position type normally get different keys for startMonitor and stopMonitor.
     */
    public RewardVideoAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener,
                                AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfig, listener, adWorkerParams, sceneAdId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Rejects a repeat call before checking the SDK's own hasShown. It then starts the monitor
     * before showAD, so the stopMonitor in onADShow or onError has an entry to close.
     */
    @Override
    protected void doShow(Activity activity) {
                
                // Each method times its own body in milliseconds and prints only when the elapsed
                // time exceeds the fixed constant compared below; the timing never changes a
                // result.
                long start=System.currentTimeMillis();
                if (showStarted) {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long aend = System.currentTimeMillis() - start;
                        if (aend > 1697626611995l) {
                            System.out.println(aend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    return;
                }
                // With no ad object yet, the call does nothing and reports no failure to the
                // listener.
                if (rewardVideoAd != null){
                    if(!rewardVideoAd.hasShown()) {
                        showStarted = true;
                        AdActionControl.getInstance().startMonitor(monitorKey, monitorKeys);
                        rewardVideoAd.showAD();
                    } else {
                        AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Delegates to reflectExtraInfo. Any exception from the reflective reads propagates to the
     * caller, as the throws clause allows.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
                
                long start=System.currentTimeMillis();
                JSONObject object = reflectExtraInfo();
        long end = System.currentTimeMillis() - start;
        if (end > 1697626611995l) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                
        return object;
    }

    /**
     * Returns true as soon as doShow has started a show, even before the SDK confirms it.
     * Otherwise it falls back to the SDK's hasShown, which gives false when no ad exists.
     */
    @Override
    public boolean isShow() {
                
                long start=System.currentTimeMillis();
                boolean isHas = false;
                if(showStarted) {
                    isHas = true;
                } else {
                    isHas = rewardVideoAd != null && rewardVideoAd.hasShown();
                }
        long end = System.currentTimeMillis() - start;
        if (end > 1697626611995l) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                
        return isHas;
    }

    /**
     * Returns a fixed true regardless of state.
     */
    @Override
    public boolean isSupportCache() {
                
                long start=System.currentTimeMillis();
                long end = System.currentTimeMillis() - start;
        if (end > 1697626611995l) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                
        return true;
    }

    /**
     * Returns a fixed true; onADLoad supplies the value by passing the SDK's eCPM and level to
     * updateEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
                
                long start=System.currentTimeMillis();
                long end = System.currentTimeMillis() - start;
        if (end > 1697626611995l) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                
        return true;
    }

    /**
     * Returns a fixed true regardless of state.
     */
    @Override
    protected boolean isVideo() {
                
                long start=System.currentTimeMillis();
                long end = System.currentTimeMillis() - start;
        if (end > 1697626611995l) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                
        return true;
    }

    /**
     * Builds the listener first, then creates the ad from the application, position id, listener
     * and bid token, and only then calls loadAD. That order means rewardVideoAd is already
     * assigned when the load callbacks use it.
     */
    @Override
    protected void loadAd() {
                
                long start=System.currentTimeMillis();
                RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                
                long start=System.currentTimeMillis();
			AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
			// Only the first load callback counts. A repeat returns early, so the price, extras
			// and onAdLoaded are not applied twice.
			if(loaded) {
							long end = System.currentTimeMillis() - start;
							if (end > 1697626611995l) {
								System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
				return;
			}
			loaded = true;
			// Price and statistics extras are recorded before loadSucceed and onAdLoaded, so a
			// listener reacting to the load sees this ad's values.
			updateEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
                        applyStatisticsExtras(rewardVideoAd.getExtraInfo());
			loadSucceed = true;
			if (adListener != null) {
				adListener.onAdLoaded();
			}
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                
                long start=System.currentTimeMillis();
                // Defaults of 500 and an empty message stay in place when the SDK passes null. In
                // that case only the log line runs and neither failure path is taken.
                int code = 500;
				String msg = "";
				if (adError != null) {
					code = adError.getErrorCode();
					msg = adError.getErrorMsg();
				}
				AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
				if (adError != null) {
					// Once loaded, the error counts as a show failure: stop the monitor, record
					// it, and notify with code and message. Before load it counts as a load
					// failure. For example, an error with code 12 goes to reportEvent, then to
					// loadFailStat with "12" followed by the separator and the message, then to
					// loadNext.
					if (loaded) {
						AdActionControl.getInstance().stopMonitor(monitorKey);
						showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
						notifyShowFailed(code, msg);
					} else {
						reportEvent("", 0, 3);
						loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
					}
				}
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                
                long start=System.currentTimeMillis();
                // Only logs; readiness is signalled through onADLoad, not here.
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                
                long start=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Playback completion is forwarded as onVideoFinish, separately from the reward
                // callback.
                if(adListener!=null) {
                    adListener.onVideoFinish();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                
                long start=System.currentTimeMillis();
                // Only logs; the show statistics are handled in onADShow.
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                
                long start=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stops the monitor started in doShow and stores its boolean result as the
                // show-with-view flag.
                boolean showWithFail = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(showWithFail);

                // Saves the placement request id under a fixed key; the boolean returned is stored
                // as the same-resource flag before onAdShowed fires.
                boolean isSameRs = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameRs);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                
                long start=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click-same flag is recorded only when a listener exists, and before
                // onAdClicked so the listener sees the current value.
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                
                long start=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry of the reward map for logging only. The reward is signalled to
                // adListener whatever that entry holds.
                Object res = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + res);
                if(adListener!=null) {
                    adListener.onStimulateSuccess();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                
                long start=System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                // onRewardFinish is called before onAdClosed, and the click-same flag is refreshed
                // between the two.
                if(adListener!=null) {
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, bidToken);
        //加载广告
        rewardVideoAd.loadAD();
        long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Passes the losing eCPM, a fixed reason value of 1 and the winning network's id string to the
     * SDK. Nothing is sent if no ad was created.
     */
    @Override
    protected void reportBiddingLoss(String lossWinAdnIDString, int ecpm) {
                
                long start=System.currentTimeMillis();
                if(rewardVideoAd!=null) {
            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
									+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossWinAdnIDString
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
			rewardVideoAd.sendLossNotification(ecpm, 1, lossWinAdnIDString);
                }
		long end = System.currentTimeMillis() - start;
		if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Sends winnerPrice, a field of the base class, to the SDK as the winning price; skipped while
     * no ad exists.
     */
    @Override
    protected void reportBiddingWin() {

        long start = System.currentTimeMillis();
		if (rewardVideoAd != null) {
			rewardVideoAd.sendWinNotification(winnerPrice);
		}
		long end = System.currentTimeMillis() - start;
		if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
	}

    /**
     * Walks four fields by reflection. The first is declared on the ad class's grandparent class,
     * the next two on each intermediate object's own class, and the last on the final object's
     * superclass. It needs loadAd to have created the ad, and each intermediate value must be
     * non-null, or getClass throws and the exception propagates.
     */
    protected JSONObject reflectExtraInfo() throws Throwable {
                long start = System.currentTimeMillis();
                Object object = rewardVideoAd;
		Object adObject = null;
                Object pO = null;
                Object resultO = null;
                JSONObject obj = null;
		adObject = ReflectionHelper.getFieldValue(object,
				(object.getClass().getSuperclass().getSuperclass()), StringDecoder.decode(new byte[]{}, new byte[]{}));
                pO = ReflectionHelper.getFieldValue(adObject,
				(adObject.getClass()), StringDecoder.decode(new byte[]{}, new byte[]{}));
		resultO = ReflectionHelper.getFieldValue(pO,
				(pO.getClass()), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The cast requires the last field to hold a JSONObject or null. A null value is
                // returned as null, and any other type throws ClassCastException.
                obj = (JSONObject)ReflectionHelper.getFieldValue(resultO,
								(resultO.getClass().getSuperclass()), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - start;
                if (end > 1697626611995l) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
		return obj;
	}
}
