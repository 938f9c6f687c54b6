/*
 * Loads a splash-screen ad from the KsAdSDK and later shows it inside the container carried by the
 * worker params. loadAd defers loadSplashAd until runWhenSdkReady invokes it. The SDK listener
 * then either hands the failure on through loadNext and loadFailStat or stores the ad in splashAd,
 * records its request id and tells the adListener. doShow and getAdvertisersInformation both read
 * splashAd, so they depend on a successful load first. showSplashAd maps the ad's interaction
 * callbacks to the IAdListener events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdWrapper extends KsRewardVideoBidLoader{
    /**
     * Stays null until onSplashScreenAdLoad receives a non-null ad; doShow does nothing while it
     * is null.
     */
    private KsSplashScreenAd splashAd;
    /**
     * Every argument goes unchanged to the parent loader, which keeps adListener, params and the
     * log tag used below.
     */
    public SplashAdWrapper(Context mContext, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adLogTag) {
        super(mContext, adSource, positionConfigItem, adListener, params, adLogTag);
    }

    @Override
    protected void loadAd() {
        long enterTimeMillis = System.currentTimeMillis();
        // The load is passed as a callback instead of being run directly, so the request is issued
        // only when runWhenSdkReady calls it.
        runWhenSdkReady(() -> {
            loadSplashAd();
        });
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadSplashAd() {
        long enterTimeMillis = System.currentTimeMillis();
        // The request scene comes from the inherited buildScene builder. The SDK then reports
        // through this listener, either with an error or with a loaded ad.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // A failed request moves on to the next source and then records the failure,
                // joining the numeric code and the message into one string.
                SplashAdWrapper.this.loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610201L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long enterTimeMillis = System.currentTimeMillis();
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610201L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ad);
                // A null ad counts as a failure: the next source is tried and a failure stat is
                // recorded, and adListener is never told the ad loaded.
                if (ad == null){
                    SplashAdWrapper.this.loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                    if (totalCostTimeMillis>1697626610201L) {
                        System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                splashAd = ad;
                // The request id is taken from the ad's media extra info before onAdLoaded fires,
                // so it is already stored when listeners react.
                putPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610201L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long enterTimeMillis = System.currentTimeMillis();
        // Showing needs a loaded ad, non-null params and a container. If any of them is missing,
        // the call returns quietly and no listener event fires.
        if (splashAd!=null && params!=null && params.getBannerContainer()!=null) {
            showSplashAd(activity, params.getBannerContainer());
        }
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showSplashAd(Activity activity, ViewGroup bannerContainer) {
        long enterTimeMillis = System.currentTimeMillis();
        // getView ties the listener to this ad, and each callback below turns an SDK event into an
        // IAdListener event.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onDownloadTipsDialogDismiss() {
                long enterTimeMillis = System.currentTimeMillis();
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long enterTimeMillis = System.currentTimeMillis();
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long enterTimeMillis = System.currentTimeMillis();
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // Clicks reach adListener only when one was supplied; the null check repeats
                    // in each callback because the field may be null.
                    adListener.onAdClicked();
                }
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long enterTimeMillis = System.currentTimeMillis();
                // A show error is only logged, and adListener hears nothing, so a caller waiting
                // for onAdShowed or onAdClosed gets no signal.
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+extra);
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The start of the show is reported as onAdShowed.
                    adListener.onAdShowed();
                }
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Both the normal end and a skip (below) are reported as onAdClosed, so the
                    // listener cannot tell them apart.
                    adListener.onAdClosed();
                }
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long enterTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
                if (totalCostTimeMillis>1697626610202L) {
                    System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // When the SDK returns no view, the container is left unchanged and no error is reported.
        if (view != null) {
            bannerContainer.addView(view);
        }
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long enterTimeMillis = System.currentTimeMillis();
        // Reads a declared field of the ad's concrete class by reflection. A missing field throws
        // NoSuchFieldException, and a null splashAd throws NullPointerException; both leave the
        // method through its throws clause.
        Field mAdTemplateField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets get read the field even when it is not public.
        mAdTemplateField.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) mAdTemplateField.get(splashAd);
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template. If the list holds two entries, element 0 is
        // returned. A null template or an empty list returns null.
        if (mAdTemplate != null) {
            {if (mAdTemplate.adInfoList.size() > 0)
            {adInfo = mAdTemplate.adInfoList.get(0);}}
        }
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long enterTimeMillis = System.currentTimeMillis();
        long totalCostTimeMillis = System.currentTimeMillis()-enterTimeMillis;
        if (totalCostTimeMillis>1697626610202L) {
            System.out.println(totalCostTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

}
