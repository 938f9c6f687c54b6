/*
 * Inherits all Baidu interstitial loading and showing from its parent and changes only the
 * reported ad source type; the constructor forwards every argument unchanged.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduSplashInterstitialAdWorker extends BaiduInterstitialAdWorker {

    public BaiduSplashInterstitialAdWorker(Context context, AdSource repository, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener callback, AdWorkerParams params, String innerKey) {
        super(context, repository, mPositionConfigItem, callback, params, innerKey);
    }

    /**
     * Always returns SPLASH, so anything that asks this worker for its source type treats it as a
     * splash ad rather than an interstitial one.
     */
    @Override
    protected AdSourceType getAdSourceType() {

    long a = System.currentTimeMillis();
         AdSourceType t= AdSourceType.SPLASH;
        long b = System.currentTimeMillis();
    if(b - a > 1697626610753L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return t;
    }
}
