// Not a Baidu SDK class: what the stand-in Baidu ads share (code id, price, and the bidding results the app
// reports, kept so a test can see them).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public abstract class BaiduStandInAd {

    final String codeId;

    /** The price the app reported with biddingSuccess, as it passed it. */
    public String lastWinPrice;
    /** The last biddingFail: the price string and the loss info map the app passed. */
    public String lastLossPrice;
    public HashMap<String, Object> lastLossInfo;

    BaiduStandInAd(String codeId) {
        this.codeId = codeId;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(codeId);
    }

    public void biddingSuccess(String price) {
        lastWinPrice = price;
    }

    public void biddingFail(String price, HashMap<String, Object> info) {
        lastLossPrice = price;
        lastLossInfo = info;
    }
}
