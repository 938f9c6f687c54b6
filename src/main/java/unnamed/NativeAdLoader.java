/*
 * Native ad loader whose show step only renders the native view that AdLoader already holds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * AdLoaderFactory6 的原生广告：这个广告源的 SDK 不在工程里，加载按 AdLoader 的默认直接失败，展示渲染进容器
 */
public class NativeAdLoader extends AdLoader {
    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adWorker, AdWorkerParams mParams, String showId) {
        super(context, adSource, configItem, adWorker, mParams, showId);
    }

    /**
     * No new request is made here. Showing relies entirely on the inherited renderNativeView, so
     * it depends on whatever the base class has loaded.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}
