/*
 * Loader for ad type 13 that adds nothing of its own: the constructor passes every argument
 * unchanged to RewardVideoAdWrapper, which does all loading and showing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 优量汇广告类型 13：按激励视频（类型 12）加载和展示
 */
public class AdLoaderType13 extends RewardVideoAdWrapper {
    public AdLoaderType13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, adSource, positionConfig, adListener, params, adRequestId);
    }
}
