/*
 * Receives the two statistic triggers: a periodic report of everything, and a report for one
 * displayed ad.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告统计的观察者：周期汇总全部统计，或统计一个展示的广告
 */
public interface AdLoaderObserver {

    void reportAll();

    void reportLoader(AdLoader loader);
}
