/*
 * Bidding ad loader built on the TT ad SDK. The constructor passes every argument straight to
 * BiddingAdLoader. Showing does no work beyond the timing check. A load failure records a
 * statistic and then hands off to the next source. The bid token comes from the SDK ad manager for
 * the slot that buildAdSlot describes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class TTAdWorker extends BiddingAdLoader {


    public TTAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams requestInfo, String adType) {
        super(ctx, adSource, positionConfigItem, listener, requestInfo, adType);
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626611929L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleLoadFailure() {
        long startTime = System.currentTimeMillis();
        String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The failure is recorded before loadNext so the statistic belongs to this source before
        // control passes to the next loader.
        loadFailStat(reason);
        loadNext();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626611929L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Calls buildAdSlot each time, so every token request uses a freshly built slot and passes
        // the fixed arguments true and 2.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626611929L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }


}
