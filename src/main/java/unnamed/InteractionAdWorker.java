/*
 * Ad worker built on KsNativeAdWrapper that shows its ad by rendering a native interaction into
 * the given activity, and reports its source type as INTERACTION. Both overrides time their body
 * and print the elapsed milliseconds with a decoded suffix only when that exceeds a fixed
 * threshold. The returned value and the show behaviour do not depend on the timing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdWorker extends KsNativeAdWrapper {

    /**
     * Passes every argument unchanged to the wrapper's constructor.
     */
    public InteractionAdWorker(Context context, AdSource res, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener, AdWorkerParams adParams, String act) {
        super(context, res, posItem, adListener, adParams, act);
    }

    @Override
    protected void doShow(Activity activity) {
        long id = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long l = System.currentTimeMillis() - id;
        if (l > 1697626610198L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long id = System.currentTimeMillis();
        AdSourceType result = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - id;
        if (l > 1697626610198L) System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
