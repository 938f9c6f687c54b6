/*
 * Supplies the server base URL from the SDK params, or an empty string while no params are set.
 */
package com.telmeno.core.base.net;

import com.telmeno.core.adcore.core.AdCoreFlags;

/**
 * SDK 网络配置
 */
public class NetConfig {

    /**
     * 服务端地址：应用初始化 SDK 时按环境给出
     */
    public static String getBaseUrl() {
        return AdCoreFlags.getParams() != null ? AdCoreFlags.getParams().getHost() : "";
    }
}
