/*
 * Adds no behaviour of its own: the single constructor passes the context, ad source, position
 * config item, listener, worker params and string unchanged to RecyclerFeedAd's constructor.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdWorkerWrapper extends RecyclerFeedAd {
    public AdWorkerWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }
}
