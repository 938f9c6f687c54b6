/*
 * Counts displayed-ad loads and reports the running total right away. Each non-null loader passed
 * to collectFromLoader adds one and reports the new total as a string; the periodic collect
 * reports nothing.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AdLoaderRegistry 的一项广告统计：记下交给它的每个展示的广告加载，每记一个就上报到目前为止的次数
 */
public class AdLoadRecorder implements AdLoadStrategy {

    /**
     * Never reset, so the reported number keeps growing for the life of the instance.
     */
    private final AtomicInteger loads = new AtomicInteger();

    @Override
    public int getLoadCount() {
        // Fixed statistic type 8, as AdLoadStrategy defines getLoadCount.
        return 8;
    }

    @Override
    public void collect(Listener listener) {
    }

    @Override
    public void collectFromLoader(AdLoader loader, Listener listener) {
        if (loader != null) {
            // The third non-null loader, for example, reports "3"; a null loader neither counts
            // nor reports.
            listener.onResult(String.valueOf(loads.incrementAndGet()));
        }
    }
}
