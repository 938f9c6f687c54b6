/*
 * Static registry, built once at class load, that maps a module name to one shared AdSource
 * instance for each of six SDKs.
 */
package com.telmeno.core.adcore.ad.source;

import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.bingomobicore.BingomobiSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源登记：广告位配置按模块名（广告源所在的 core 子包）指定广告源
 */
public class AdSourceManager {

    /**
     * Filled only in the static block and only read afterwards, with no locking.
     */
    private static final Map<String, AdSource> SOURCES = new HashMap<>();

    static {
        SOURCES.put("csjcore", new CSJSource());
        SOURCES.put("gdtcore", new GDTSource());
        SOURCES.put("baiducore", new BaiduSource());
        SOURCES.put("kuaishoucore", new KuaiShouSource());
        SOURCES.put("sigmobcore", new SigmobSource());
        SOURCES.put("bingomobicore", new BingomobiSource());
    }

    /**
     * @return 模块名对应的广告源，没有时返回 null
     */
    public static AdSource getSource(String platform) {
        // The lookup is exact and case-sensitive; an unknown or null name gives null.
        return platform == null ? null : SOURCES.get(platform);
    }
}
