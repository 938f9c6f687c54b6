/*
 * Mutable bean holding an ad's source type, position id, ad type and ecpm. Every field stays null
 * or zero until its setter runs.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 广告信息：广告源、代码位 id、广告类型、ecpm
 */
public class AdInfo {

    /**
     * AdLoader sets source and positionId in its constructor, and fills adType and ecpm each time
     * getAdInfo is called.
     */
    private String source;
    private String positionId;
    private AdSourceType adType;
    private double ecpm;

    public AdSourceType getAdType() {
        return adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSource() {
        return source;
    }

    public void setAdType(AdSourceType adType) {
        this.adType = adType;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
