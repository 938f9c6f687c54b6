/*
 * Four constants take their values from VipgiftConfig, with WECHAT_APP_ID and WX_APP_ID both set
 * to its WECHAT_APPID; every other string is empty and DEFAULT_DEBUG_PVERSION is 0.
 */
package unnamed;

import com.syvetor.vipgift.VipgiftConfig;

/**
 * 构建时写入的常量（同 VipgiftConfig）
 */
public final class DefaultValues {
    public static final String BUILD_ID = "";
    public static final String CHANNEL = VipgiftConfig.APP_CHANNEL_CODE;
    public static final String NATURAL_CHANNEL = "";
    public static final String APP_KEY = VipgiftConfig.TELMENO_APPKEY;
    public static final String PLATFORM = "";
    public static final String BASE_HOST = "";
    public static final int DEFAULT_DEBUG_PVERSION = 0;
    public static final String PAYLOAD_TAG = "";
    public static final String NOTCH_BRAND = "";
    public static final String WECHAT_APP_ID = VipgiftConfig.WECHAT_APPID;
    public static final String WX_APP_ID = VipgiftConfig.WECHAT_APPID;
    public static final String MINI_USER_NAME = "";
    // 网页地址后面带的默认参数
    public static final String defaultParam = "";

    /**
     * Private so the class cannot be instantiated.
     */
    private DefaultValues() {
    }
}
