/*
 * Adds no behaviour: the constructor forwards every argument unchanged to ShowableNativeAd. An ad
 * type 4 position created by BingomobiAdLoaderFactory therefore loads and shows exactly like a
 * ShowableNativeAd, differing only in its runtime class.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 美数广告类型 4：按 ShowableNativeAd 加载，以插屏弹窗展示
 */
public class BingomobiAdType4Loader extends ShowableNativeAd {
    public BingomobiAdType4Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String keyWord) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, keyWord);
    }
}
