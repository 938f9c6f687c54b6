package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 广告信息：广告源、代码位 id、广告类型、ecpm
 * （方法名沿用调用方的混淆名：d/n 类型，e/o ecpm，f/r 代码位 id，g/s 广告源）
 */
public class b {

    private String source;
    private String positionId;
    private AdSourceType adType;
    private double ecpm;

    public AdSourceType d() {
        return adType;
    }

    public double e() {
        return ecpm;
    }

    public String f() {
        return positionId;
    }

    public String g() {
        return source;
    }

    public void n(AdSourceType adType) {
        this.adType = adType;
    }

    public void o(double ecpm) {
        this.ecpm = ecpm;
    }

    public void r(String positionId) {
        this.positionId = positionId;
    }

    public void s(String source) {
        this.source = source;
    }
}
