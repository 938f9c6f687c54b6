/*
 * Chooses the AdLoader class for one ad request from the source type and the position's ad type,
 * and builds it with the same six arguments in every case. It returns null when the source type
 * does not match, when the ad type has no case, or when the position config is missing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class GdtAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        long t0 = System.currentTimeMillis();
        AdLoader adLoader = null;
        // Null inputs do not throw: a null source gives an empty type string and a null config
        // gives ad type -1, which matches no case below.
        String sourceId = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        // Only this one source type reaches the switch; any other type leaves adLoader null.
        if (sourceId.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each ad type code maps to exactly one loader class; for example ad type 10 builds
            // GdtInterstitialAdWorker and 12 builds RewardVideoAdWrapper. A new type needs its own
            // case here, or callers get null for it.
            switch (adType) {
                case 3: {
                    adLoader = new SplashAdAdapter(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }

                case 22: {
                    adLoader = new TencentNativeBannerAd(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 23: {
                    adLoader = new BannerAdWorker(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 6: {
                    adLoader = new GdtInterstitialRewardAd(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 7: {
                    adLoader = new GdtNativeAdLoader(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 8: {
                    adLoader = new GdtUnifiedNativeAdLoader(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 9: {
                    adLoader = new TencentInterstitialAd(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }

                case 10: {
                    adLoader = new GdtInterstitialAdWorker(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 11: {
                    adLoader = new UnifiedBannerAdWorker(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 12: {
                    adLoader = new RewardVideoAdWrapper(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
                case 13: {
                    adLoader = new AdLoaderType13(context, adSource, positionConfig, adListener, params, adRequestId);
                    break;
                }
            }
        }

        // The elapsed build time is printed only when it is above this fixed threshold.
        long costTime = System.currentTimeMillis() - t0;
        if (costTime > 1697626611999L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null is a normal result here, so callers have to check it before use.
        return adLoader;
    }

}
