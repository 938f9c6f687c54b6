/*
 * Adapts the Sigmob reward-video SDK to the ad loader flow inherited from SigmobBiddingLoader.
 * loadAd builds one SDK listener, sends a WindRewardAdRequest made from positionId, a callback
 * user id and parsed extra data, and starts loading with bidToken or without it. The listener
 * turns SDK events into calls on adListener, and a load error hands off to loadNext. doShow
 * depends on loadAd having run first, because it uses the ad and listener that loadAd stores.
 * destroy releases the SDK object and clears the field, so a later doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sigmob的激励视频广告
 */
public class SigmobRewardVideoAd extends SigmobBiddingLoader {

    /**
     * Set by each loadAd call and replaced by the next one. It is null before the first load and
     * after destroy, and doShow checks for that.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Built in loadAd and attached to the ad twice: once before loading and again in doShow just
     * before show.
     */
    private WindRewardVideoAdListener rewardVideoListener;

    /**
     * Only forwards its arguments to the superclass. No SDK object exists until loadAd runs.
     */
    public SigmobRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem tagId, IAdListener adListener,
                               AdWorkerParams adWorkerParams, String sdkFrom) {
        super(context, adSource, tagId, adListener, adWorkerParams, sdkFrom);
    }

    /**
     * Runs the superclass teardown first, then the SDK destroy. Setting the field to null makes a
     * second destroy skip the SDK call and turns doShow into a no-op.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only when an ad exists and the SDK reports it ready. Otherwise it returns without
     * firing any callback. An exception thrown by show is recorded through showFailStat with its
     * message, but onAdShowFailed is not sent, unlike the play-error path.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // Binds the listener created in loadAd again before display, so play, reward and
                // close events reach this loader.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
                // An empty map, so no extra display options are passed to the SDK.
                Map<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, which marks this loader as a video format to the shared code.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The listener is assigned before the request is built. It must be set on the ad before either
     * loadAd call, so that load success or failure callbacks are delivered.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        rewardVideoListener = new WindRewardVideoAdListener() {

            // Logs the click and forwards onAdClicked. Like every forwarding callback here, it
            // skips the forward when adListener is null.
            @Override
            public void onRewardAdClicked(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Every close sends onRewardFinish and then onAdClosed, in that order, whether or not
            // a reward was granted.
            @Override
            public void onRewardAdClosed(String s) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Builds errLog as error code, separator and the error's text. A null error keeps the
            // default string. loadNext runs before loadFailStat, so the next source is tried
            // before the failure is recorded. adListener gets no direct call here.
            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String errLog = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errLog = windAdError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errLog);
                loadNext();
                loadFailStat(errLog);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reports onAdLoaded. This is the signal that doShow can now find a loaded ad.
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playback reaching its end sends onVideoFinish. This is separate from the reward
            // decision, which arrives through onRewardAdRewarded.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same errLog format as the load-error path. It records showFailStat and then sends
            // onAdShowFailed. No next source is loaded, because a load already succeeded.
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String errLog = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errLog = windAdError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errLog);
                showFailStat(errLog);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Sends onAdShowed when playback starts, not when show is called.
            @Override
            public void onRewardAdPlayStart(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload failure is only logged. It does not trigger loadNext, and only
            // onRewardAdLoadError moves to the next source.
            @Override
            public void onRewardAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload success is only logged. onAdLoaded waits for onRewardAdLoadSuccess.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // isReward is false when the info is null or reports no reward. For example, info with
            // isReward() false logs false and skips onStimulateSuccess, while the later close
            // still sends onRewardFinish.
            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                long startTime = System.currentTimeMillis();
                boolean isReward = windRewardInfo != null && windRewardInfo.isReward();
                AppLogger.info(SigmobRewardVideoAd.this.AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + isReward);
                if (null != adListener && isReward) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1697626611021L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The callback extra data string is parsed with fastjson into a HashMap<String, Object>.
        // The anonymous TypeReference keeps the generic map type for the parser.
        Map<String, Object> options = JSON.parseObject(makeRewardCallbackExtraData(),
                new TypeReference<HashMap<String, Object>>() {
                });
        // The request combines the configured positionId, the reward callback user id and the
        // parsed options for the SDK.
        WindRewardAdRequest adRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        rewardVideoAd = new WindRewardVideoAd(adRequest);
        // Attached before loading so that load callbacks go to this listener.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoListener);
        // Loads with bidToken only in bidding mode and only when the token is non-empty. In
        // bidding mode with a null or empty token, it falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports REWARD_VIDEO as this loader's source type to the shared ad code.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Only delegates to the superclass loss handling. No reward-video-specific action is added
     * here.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only delegates to the superclass win handling. No reward-video-specific action is added
     * here.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626611022L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
