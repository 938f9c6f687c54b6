package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告源渠道：限制同一渠道同时加载的 loader 数
 */
public interface AdChannel {

    /** 正在加载的 loader 数 */
    int getPriority();

    /** 最多同时加载的 loader 数 */
    void setPriority(int priority);

    /** 有空位时开始加载 loader，返回是否开始 */
    boolean isLoaderValid(AdLoader loader);

    void notifyLoadResult(AdLoader loader, boolean success);

    String getChannelName();
}
