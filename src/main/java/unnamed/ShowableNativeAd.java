/*
 * A feed ad that, when shown, hands the activity to its loaded native data and then renders the
 * native interaction in that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ShowableNativeAd extends RecyclerFeedAd {
    public ShowableNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, adPosItem, adWorkerListener, adWorkerParams, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        ((MeishuRecyclerAd) nativeAdData).setActivity(activity);
        // Runs after the activity has been set on the native data. The line before casts that data
        // to MeishuRecyclerAd, so any other type throws ClassCastException.
        renderNativeInteraction(activity);
    }
}
