/*
 * An express banner ad worker that passes every constructor argument to its parent unchanged and
 * only sets a fixed express height.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class PriorityNativeAdWorker extends ExpressBannerAdWorker {
    public PriorityNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adPosItem, adWorkerListener, adWorkerParams, positionId);
        // Assigned after super returns, so this value replaces whatever the parent constructor
        // set.
        expressHeight = 45;
    }
}
