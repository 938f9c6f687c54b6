/*
 * Maps a bingomobi position's ad type to a loader, returning a new instance on each call. A null
 * source reads as an empty type and a null item as -1, so both reach the final null. Types 2, 4
 * and 5 use ShowableNativeAd subclasses that add only a constructor, and type 9 uses
 * ShowableNativeAd itself, so those four load the same way.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class BingomobiAdLoaderFactory {
    public static AdLoader create(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener adWorkerListener, AdWorkerParams params, String keyWord) {
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = item != null ? item.getAdType() : -1;

        // Any other source type, or any ad type outside 1, 2, 4, 5, 8, 9 and 12 (such as 3), falls
        // through and returns null.
        if (sourceType.equals("bingomobi")) {
            if (adType == 1) {
                return new AdWorkerWrapper(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 2) {
                return new BingomobiAdType2Loader(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 4) {
                return new BingomobiAdType4Loader(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 5) {
                return new BingomobiAdType5Loader(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 8) {
                return new RecyclerFeedAd(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 9) {
                return new ShowableNativeAd(ctx, source, item, adWorkerListener, params, keyWord);
            }
            if (adType == 12) {
                return new MeishuBannerAd(ctx, source, item, adWorkerListener, params, keyWord);
            }
        }
        return null;
    }

}
