package com.meishu.sdk.core.loader;

/**
 * Stand-in for the details a Meishu ad answers from getData() (the loaders don't name the class): only the
 * advertiser id they read, built from the position id.
 */
public class AdDetail {

    private final String aderId;

    public AdDetail(String positionId) {
        this.aderId = "ader-" + positionId;
    }

    public String getAderId() {
        return aderId;
    }
}
