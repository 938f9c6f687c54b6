/*
 * Counts displayed-ad loads per period. collectFromLoader only increments a counter; collect takes
 * the period's count, resets it and reports it only when it is above zero.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AdLoaderRegistry 的一项广告统计：数交给它的展示的广告加载，周期汇总时上报这一周期的次数（没有就不报）
 */
public class AdLoadStatsReporter implements AdLoadStrategy {

    private final AtomicInteger loads = new AtomicInteger();

    @Override
    public int getLoadCount() {
        // Fixed statistic type 9.
        return 9;
    }

    @Override
    public void collect(Listener listener) {
        // getAndSet reads and zeroes in one atomic step, so a load counted during collect falls
        // into the next period instead of being lost.
        int count = loads.getAndSet(0);
        // After four loads this reports "4"; a following collect with no new loads reports
        // nothing.
        if (count > 0) {
            listener.onResult(String.valueOf(count));
        }
    }

    @Override
    public void collectFromLoader(AdLoader loader, Listener listener) {
        if (loader != null) {
            loads.incrementAndGet();
        }
    }
}
