/*
 * Picks the ad loader for one ad slot, or returns null when none applies. The ad source's type is
 * compared with the name that StringDecoder returns. Only on a match does the slot's ad type
 * number select one of nine worker classes, each built from the same six arguments. The method
 * also measures how long the choice took.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KuaiShouAdLoaderFactory {
    /**
     * Every argument is handed to the chosen constructor unchanged. The result is null when the
     * source type does not match or when the ad type has no case.
     */
    public static AdLoader createLoader(Context context,
                                         AdSource source,
                                         PositionConfigBean.PositionConfigItem positionConfigItem,
                                         IAdListener iAdListener,
                                         AdWorkerParams adWorkerParams,
                                         String requestId){
        long mm = System.currentTimeMillis();
        AdLoader worker = null;
        // With a null source the name stays empty rather than null, so the equals call below
        // cannot throw.
        String sourceName = "";
        if(source != null){
            sourceName = source.getSourceType();
        }
        // A null config item leaves -1, which matches no case, so the method returns null.
        int adtype = -1;
        if(positionConfigItem != null){
            adtype = positionConfigItem.getAdType();
        }

        if (sourceName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only types 1, 2, 3, 4, 5, 7, 9, 10 and 11 build a worker. Type 6 and type 8, for
            // example, fall to the default branch and leave worker null.
            switch (adtype){
                case 1:
                    worker = new KsFullScreenAdWorker(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 2:
                    worker = new KsFullScreenAdapter(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 3:
                    worker = new KsNativeAdWrapper(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 4:
                    worker = new SplashAdWrapper(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 5:
                    worker = new KsRewardVideoAdWrapper(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 7:
                    worker = new KsDrawAdWrapper(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 9:
                    worker = new InterstitialAdWorker(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 10:
                    worker = new InteractionAdWorker(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                case 11:
                    worker = new KsFeedAdWrapper(context,source,positionConfigItem,iAdListener,adWorkerParams,requestId);
                    break;
                default:
                    break;
            }
        }
        // Elapsed milliseconds spent choosing and constructing the worker.
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610203L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return worker;
    }
}
