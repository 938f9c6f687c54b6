/*
 * Picks an ad loader for one ad source and position config. It builds a NativeAdLoader only when
 * the source type matches a decoded name and the position's ad type is 1. In every other case it
 * returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory6 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adWorker, AdWorkerParams mParams, String showId) {
        long start = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null config yields -1, which never equals 1, so no loader is built. A null source
        // yields an empty type instead of throwing.
        String sourceType = adSource != null ?  adSource.getSourceType() : "";
        int adType = (configItem != null) ? configItem.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            adLoader = new NativeAdLoader(context,  adSource, configItem, adWorker, mParams, showId);
        }
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610008L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
