/*
 * A native-ad loader that reports itself as a splash source and, when the worker params supply a
 * banner container view, draws the ad through a BannerContainerRender built on that container
 * instead of the parent's render wrapping. It holds at most one such render at a time, releasing
 * the previous one whenever a new one is built and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 开屏广告, 有横幅容器时渲染到该容器中
 */
public class BannerAdWorker extends GdtUnifiedNativeAdLoader {
    /**
     * Render currently bound to the banner container; null until wrapperRender finds a container,
     * and null again after destroy.
     */
    private BannerContainerRender bannerView;

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adWorkerType) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adWorkerType);
    }

    @Override
    public void destroy() {

    long a = System.currentTimeMillis();
    // Parent teardown runs first; the banner render is then released and cleared so a later
    // destroy or wrapperRender cannot release it a second time.
    super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }

        long b = System.currentTimeMillis();
        if(b - a > 1697626611993L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {

    long a = System.currentTimeMillis();
    // The worker identifies as a splash source; rendering into a banner container only changes
    // where the ad is drawn, not the reported type.
    AdSourceType t = AdSourceType.SPLASH;
    long b = System.currentTimeMillis();
    if (b - a > 1697626611993L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return t;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {

    long a = System.currentTimeMillis();
        // Null params and params without a container both fall back to the parent's wrapping and
        // leave the bannerView field untouched.
        ViewGroup bannerContainer = (params == null) ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            NativeAdRender wrapped = super.wrapperRender(render);

        long b = System.currentTimeMillis();
        if(b - a > 1697626611993L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            return wrapped;
        }
        // A fresh render is built on every call with a container; the old one is released before
        // the field is replaced, so only one render stays bound.
        BannerContainerRender bannerView = new BannerContainerRender(application, bannerContainer);
        if (this.bannerView != null) {
            this.bannerView.release();
        }
        this.bannerView = bannerView;

    long b = System.currentTimeMillis();
    if(b - a > 1697626611993L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return bannerView;
    }
}
