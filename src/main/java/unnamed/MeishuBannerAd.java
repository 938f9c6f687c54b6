/*
 * Adapts the banner SDK from the imports to the loader base class. loadAfterInit creates a
 * BannerAdLoader for this position and starts a load. Its listener keeps the ready banner, records
 * the eCPM price and advertiser ids, and forwards click, load, close and exposure events to
 * adListener. Platform errors are only stored, and are reported when the generic error callback
 * fires, which also moves on to the next source. doShow later places the banner view into the
 * container from params, sized to the container's measured size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 美数 Banner 广告
 */
public class MeishuBannerAd extends BingomobiAdLoader {

    /**
     * Set in onAdReady; doShow reports a show failure while it is still null.
     */
    private IBannerAd bannerAd;
    /**
     * Kept so destroy can release the SDK loader.
     */
    private BannerAdLoader loader;

    public MeishuBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoaderListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adWorkerLoaderListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Null when loadAfterInit never ran or returned early for lack of an activity.
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Needs a ready banner and a container from params; otherwise a show failure with code -1
        // is reported.
        if (bannerAd != null && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            bannerAd.setCloseButtonVisible(true);
            // Measured sizes are 0 if the container has not been measured yet.
            bannerAd.setWidthAndHeight(container.getMeasuredWidth(), container.getMeasuredHeight());
            container.addView(bannerAd.getAdView());
        } else {
            notifyShowFailed(-1, "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {
        // Without an activity nothing is loaded, and no failure is reported here.
        if (!hasActivity()) {
            return;
        }
        loader = new BannerAdLoader(activity, this.positionId, new BannerAdListener() {

            // Load success is handled in onAdReady instead.
            @Override
            public void onAdLoaded(IBannerAd iBannerAd) {

            }

            @Override
            public void onAdError() {
                loadNext();
                loadFailStat(failureCode, String.format("", failureCode, failureMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                failureCode = adPlatformError.getCode();
                failureMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdReady(IBannerAd iBannerAd) {
                bannerAd = iBannerAd;
                //设置广告互动监听器
                bannerAd.setInteractionListener(new InteractionListener() {

                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                Double ecpm;
                // An empty or null eCPM string counts as 0, which leaves the price unset. For
                // example, "250" becomes 250.0 and sets a price of 2.5. A non-numeric string makes
                // Double.valueOf throw.
                if (TextUtils.isEmpty(loader.eCPM())) {
                    ecpm = Double.valueOf("0");
                } else {
                    ecpm = Double.valueOf(loader.eCPM());
                }
                if (ecpm > 0) {
                    setCurADSourceEcpmPrice(ecpm / 100);
                }

                if (bannerAd.getData() != null) {
                    // Any throwable from the SDK's ad data is swallowed so that
                    // adListener.onAdLoaded still runs.
                    try {
                        mStatisticsAdBean.setAderIds(bannerAd.getData().getAderId());
                    } catch (Throwable ignored) {
                    }
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // A render failure is reported as a show failure with the SDK's own code and
                // message.
                notifyShowFailed(i, s);
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdExposure() {
                // SDK exposure is reported as the ad being shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        loader.loadAd();
    }
}
