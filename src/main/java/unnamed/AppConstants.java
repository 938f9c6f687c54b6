/*
 * Default endpoint and product settings as static constants. Both server addresses and the product
 * id are computed once through StringDecoder when the class loads; the environment id is copied
 * from DefaultValues.DEFAULT_DEBUG_PVERSION.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 接口默认配置：正式/测试服务器地址、协议版本、产品 id
 */
public final class AppConstants {

    /** 正式服务器地址 */
    public static final String DEFAULT_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 测试服务器地址 */
    public static final String DEFAULT_DEBUG_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 协议版本（调试包可在属性文件中改写，见 AdConfigManager.getDebugPversion） */
    public static final int DEFAULT_ENVIRONMENT_ID = DefaultValues.DEFAULT_DEBUG_PVERSION;

    /** 产品 id，放进公共参数并参与签名 */
    public static final String DEFAULT_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private, so the class is never instantiated.
     */
    private AppConstants() {
    }
}
