/*
 * Contract for one ad statistic: it has a type number and yields values either per displayed ad or
 * per periodic summary, and delivers them through Listener only when there is something to report.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 一项广告统计：按展示的广告或按周期汇总出统计值，交给设备激活的统计上报（类型为 getLoadCount）
 */
public interface AdLoadStrategy {

    /**
     * 统计类型
     */
    int getLoadCount();

    /**
     * 周期汇总：有统计值时回调
     */
    void collect(Listener listener);

    /**
     * 一个展示的广告：有统计值时回调
     */
    void collectFromLoader(AdLoader loader, Listener listener);

    interface Listener {
        /**
         * The value arrives as a string; implementations shown send a decimal count.
         */
        void onResult(String json);
    }
}
