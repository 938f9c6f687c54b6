package unnamed;

import android.content.Context;

public class AdStatistics2 {

    public static void init(Context context, String channel) {
        StatisticsConfig.channel = "" + channel;
        StatisticsContextHolder.init(context);
        StatisticsSetup.init();
        StatisticsLifecycle.init();
    }

    /**
     * 广告事件上报
     *
     * @param adConfig 广告配置
     */
    public static void reportAdEvent(AdConfig adConfig) {
        reportAd(AdEventParams.from(adConfig));
    }

    /**
     * 广告事件上报
     *
     * @param eventParams 事件参数
     */
    public static void reportAd(AdEventParams eventParams) {
        com.bytedance.applog.a.P("statisticssdk_uroi_ad", eventParams.getParams());
    }
}
