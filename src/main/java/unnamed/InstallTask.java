/*
 * Holds fixed data for one download click, read by package name and click time.
 */
package unnamed;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 一次下载类广告的点击：要安装的应用包名、点击时间和广告的统计数据
 */
public class InstallTask {

    private final String packageName;
    private final long clickTime;
    /**
     * Package-private, so code in the same package reads the statistics bean directly.
     */
    final StatisticsAdBean adBean;

    public InstallTask(String packageName, long clickTime, StatisticsAdBean adBean) {
        this.packageName = packageName;
        this.clickTime = clickTime;
        this.adBean = adBean;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getClickTime() {
        return clickTime;
    }
}
