/*
 * Loader for ad type 27 that adds no behavior: every constructor argument goes unchanged to
 * CsjRewardVideoWorker, which does the loading and showing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲广告类型 27：按激励视频（类型 23）加载和展示
 */
public class AdType27Loader extends CsjRewardVideoWorker {
    public AdType27Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String act) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, act);
    }
}
