/*
 * FeedAdWorker variant whose constructor passes every argument straight to the superclass; doShow
 * renders through renderNativeInteraction on the given activity, timing the call and printing the
 * duration when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAd extends FeedAdWorker {
    public NativeInteractionAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adWorker, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adConfig, adWorker, adWorkerParams, positionId);
    }

    /**
     * The activity goes straight to renderNativeInteraction with no null check here.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1697626611929L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
