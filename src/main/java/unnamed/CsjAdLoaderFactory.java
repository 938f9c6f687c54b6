/*
 * Builds a fresh ad loader for one ad source type, choosing the class from the position's ad type.
 * Nothing is cached, so each call returns a new instance or null. A null source reads as an empty
 * source type and a null item as ad type -1, so neither throws before the switch. The lookup's
 * elapsed time is measured around it and printed only above a threshold, which leaves the result
 * unchanged.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CsjAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String act) {
        long id = System.currentTimeMillis();
        // Null guards: a missing item yields -1, which falls to the default case and returns null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only one source type is handled here; the loader is picked by ad type
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Supported ad types are 1, 2, 4 to 8, 12, 15 to 17, 20 to 23 and 25 to 27. For
                // example, 3, 9 or 24 return null. Each case maps exactly one type to one loader
                // class and passes all six arguments through unchanged.
                switch (adType) {
                    case 1:
                        adLoader = new CsjSplashLoader(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 2:
                        adLoader = new TtFullScreenVideoAdapter(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 4:
                        adLoader = new CsjFullScreenVideoAdLoader(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 5:
                        adLoader = new FullScreenVideoWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 6:
                        adLoader = new PangleFullScreenAd(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 7:
                        adLoader = new ExpressBannerAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 8:
                        adLoader = new DrawFeedAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 12:
                        adLoader = new PriorityNativeAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 15:
                        adLoader = new FeedAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 16:
                        adLoader = new ExpressBannerAd(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 17:
                        adLoader = new TtExpressAd(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 20:
                        adLoader = new ExpressFeedAd(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 21:
                        adLoader = new PangleNativeLoader(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 22:
                        adLoader = new NativeInteractionAd(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 23:
                        adLoader = new CsjRewardVideoWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 25:
                        adLoader = new TTAdWorker(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 26:
                        adLoader = new AdType26Loader(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    case 27:
                        adLoader = new AdType27Loader(context, adSource, adPositionItem, adListener, adWorkerParams, act);
                        break;
                    // Unknown types leave adLoader null and it is returned as is, so callers must
                    // treat null as meaning no loader for this source.
                    default:
                        adLoader = null;
                        break;
                }
        }
        // Elapsed time since entry; the print does not affect which loader is returned.
        long l = System.currentTimeMillis() - id;
        if (l > 1697626611944L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adLoader;
    }
}
