/*
 * Loads a Baidu RewardVideoAd in loadAfterInit and maps its listener callbacks onto the shared
 * IAdListener. It also reports bidding to the SDK: when the ad shows, biddingSuccess with its own
 * ECPM level; when another loader wins, biddingFail with describeEcpm and buildEcpmParams. For a
 * bid source the price is recorded from the ECPM level once the video has downloaded, and only
 * then is onAdLoaded forwarded. Load failures and video download failures both record a failure
 * stat and move on through loadNext. doShow and createAdObject use the rewardVideoAd field
 * directly, so they depend on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频广告加载器
 */
public class BaiduRewardVideoLoader extends BaiduAdLoader {

    /**
     * Null until loadAfterInit creates it. biddingECPMLoss and onAdShow check for null; doShow,
     * createAdObject and onVideoDownloadSuccess do not.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams requestParams,String tag) {
        super(context, adSource, positionConfigItem, adListener, requestParams, tag);

    }

    @Override
    protected void biddingECPMLoss(AdLoader winningLoader) {
        long t_earliest = System.currentTimeMillis();
        // The base handling runs before the SDK is told about the loss.
        super.biddingECPMLoss(winningLoader);
        // With no ad created, only the base handling runs and nothing goes to the SDK.
        if(rewardVideoAd != null) {
            String ecpm = describeEcpm();
            // Extra bidding details built from the winning loader, logged and then passed to
            // biddingFail with the ECPM string.
            HashMap info = buildEcpmParams(winningLoader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{},
                            new byte[]{})+ecpm +StringDecoder.decode(new byte[]{}, new byte[]{})+ info.toString());
            // The SDK receives this loader's ECPM text and the winner details.
            rewardVideoAd.biddingFail(ecpm, info);
        }
        // Each method in this class times its own body and prints only when the elapsed
        // milliseconds pass the fixed limit.
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long t_earliest = System.currentTimeMillis();
        // Shows through the SDK; this needs load to have created the ad.
        rewardVideoAd.show();
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long t_earliest = System.currentTimeMillis();
        // Reads a field of rewardVideoAd by reflection, then a field of that value, both named by
        // decoded strings. Any reflection failure propagates through the declared Throwable.
        Object newModel = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newModel;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long t_earliest = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long t_earliest = System.currentTimeMillis();
        // Returns the base class answer unchanged.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long t_earliest = System.currentTimeMillis();
        // All SDK events come back through this anonymous listener, which forwards them to
        // adListener when it is set.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The show is forwarded before bidding success is reported.
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                // 展示后上报竞价成功
                if(null != rewardVideoAd){
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{},
                            new byte[]{})+rewardVideoAd.getECPMLevel());
                    // The win is reported at the ad's own ECPM level, the same value that was
                    // logged.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float playScale) {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long t_earliest = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // The failure is recorded before loadNext, so the stat is in place before the next
                // source starts.
                loadFailStat(s);
                loadNext();
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoDownloadFailed() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadNext();
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bid sources record a price; parseEcpm turns the SDK's ECPM level text into
                // a double.
                if (isBidSource()) {
                    double ecpmLevel = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // Forwarded after the price is set, so the price is already recorded when
                // onAdLoaded fires.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            @Override
            public void onAdClick() {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardVerify(boolean b) {
                long t_earliest = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdSkip(float v) {
                long t_earliest = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onSkippedVideo();
                }
                long cost = System.currentTimeMillis() - t_earliest;
                if (cost > 1697626610749L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }, false);
        // All settings are applied to the ad before load so the request carries them.
        rewardVideoAd.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());//设置百度联盟的appID
        rewardVideoAd.setDownloadAppConfirmPolicy(3); // 设置应用下载方式
        rewardVideoAd.setUserId(makeRewardCallbackUserid()); // 媒体需要提供给百度联盟的用户ID
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));//透传媒体的服务器回调
        // Request parameters come from the base builder with nothing added here.
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Load returns right away; its results arrive through the listener above.
        rewardVideoAd.load();
        long cost = System.currentTimeMillis() - t_earliest;
        if (cost > 1697626610750L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
