/*
 * Picks a Baidu ad loader class from the ad config's type number, but only when the ad source's
 * type equals one decoded source name. Types 2 to 15 each map to a loader, with 5 and 7 sharing
 * one class. A missing source or config, another source type, or an unlisted ad type returns null.
 * The call's elapsed time is measured around the whole choice.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class BaiduAdLoaderFactory {
    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adWorker, AdWorkerParams adWorkerParams, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = null;
        // With no source, the type stays "" and only matches if the decoded name is also "".
        String type = "";
        if (adSource != null) {
            type = adSource.getSourceType();
        }
        // -1 when there is no config, and no case matches it, so the result is null.
        int adType = -1;
        if (adConfig != null) {
            adType = adConfig.getAdType();
        }
        // Any other source type skips the switch and returns null.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each case passes all six arguments unchanged to the chosen loader's constructor.
            switch (adType) {
                case 2:
                    loader = new BaiduNativeFeedLoader(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 3:
                    loader = new BaiduFeedAdLoader(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 4:
                    loader = new BaiduSplashAdLoader(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 5:
                    // Types 5 and 7 both create BaiduExpressAdWorker.
                    loader = new BaiduExpressAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 6:
                    loader = new BaiduRewardVideoLoader(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 7:
                    loader = new BaiduExpressAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 8:
                    loader = new BaiduInterstitialAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 9:
                    loader = new BaiduNativeLoader(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 10:
                    loader = new RewardVideoAdapter(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 11:
                    loader = new FullScreenVideoAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 12:
                    loader = new BaiduSplashInterstitialAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 13:
                    loader = new BaiduFeedAdWorker(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 14:
                    loader = new BaiduFeedAdLoader2(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
                case 15:
                    loader = new BaiduFeedAdLoader3(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
                    break;
            }
        }
        // Elapsed milliseconds are printed with a decoded suffix only when they pass the fixed
        // limit on the next line.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626610760L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must handle null when no loader applies.
        return loader;
    }
}
