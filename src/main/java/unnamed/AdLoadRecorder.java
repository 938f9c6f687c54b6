package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * AdLoaderRegistry 的一项广告统计。树里没有文件说明它统计什么、属哪个统计类型，所以它不给出统计值
 */
public class AdLoadRecorder implements AdLoadStrategy {

    @Override
    public int getLoadCount() {
        return 0;
    }

    @Override
    public void collect(Listener listener) {
    }

    @Override
    public void collectFromLoader(AdLoader loader, Listener listener) {
    }
}
