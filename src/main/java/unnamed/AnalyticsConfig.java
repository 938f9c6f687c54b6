/*
 * Holds process-wide static settings: version and channel strings, an app key, a pending counter,
 * two fixed Version constants and a cache-day limit.
 */
package unnamed;

public final class AnalyticsConfig {

    private static String sdkVersion = "0.0.0";
    private static String channelName = "";
    private static String apiTag = "analytics_api";

    public static final Version VERSION_1_9_3 = new Version("1.9.3");

    public static final Version VERSION_1_3_0 = new Version("1.3.0");

    private static String appKey = "";

    private static int pendingCount;

    public final static int maxCacheDays = 30 * com.xiaomi.analytics.a.a.n.f;

}
