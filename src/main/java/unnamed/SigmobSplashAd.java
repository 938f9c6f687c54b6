/*
 * Loads and shows a splash ad through the WindSplashAD SDK as one ad source inside the bidding
 * loader base class. loadAd builds a request from the position id and base-class values. It then
 * creates the ad with a listener that forwards SDK events to adListener, and loads it with the bid
 * token when bidding applies. doShow renders the loaded ad into the container from params, and
 * destroy releases it.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends SigmobBiddingLoader {

    /**
     * Created anew by each loadAd call, and null before the first load and after destroy; doShow
     * and destroy both check for null.
     */
    private WindSplashAD splashAd;

    public SigmobSplashAd(Context ctx, AdSource ration, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, ration, positionConfigItem, adListener, adWorkerParams, adType);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(splashAd != null){
            splashAd.destroy();
        }
        // Cleared so that a later doShow finds no ad and does nothing.
        splashAd = null;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown when the ad is missing or not yet ready, and no callback reports that
        // case.
        if(splashAd != null && splashAd.isReady()){
            splashAd.show(params.getBannerContainer());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        splashAdRequest.setDisableAutoHideAd(false);
        // Integer division truncates, so a bestWaiting of 3500 gives a fetch delay of 3.
        splashAdRequest.setFetchDelay((int) (bestWaiting / 1000L));

        // The callbacks log and then forward to adListener only when it is non-null; a load
        // failure goes to the base class instead.
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdClick(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!= null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!= null){
                    // On close, reward finish is reported before closed, so listeners see both
                    // events in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Without an error object the default message is kept; otherwise the message is
                // the error code, a separator and the error's text.
                if(windAdError != null){
                    errorMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }

                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Moves on to the next source before the failure statistic is recorded.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!= null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener!= null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
            }

            @Override
            public void onSplashAdSkip(String s) {
            }
        });

        // In bidding mode load with the bidding token when one is available
        if(isBiddingMode() && !TextUtils.isEmpty((bidToken))){
            splashAd.loadAd(bidToken);
        }else{
            splashAd.loadAd();
        }
    }
}
