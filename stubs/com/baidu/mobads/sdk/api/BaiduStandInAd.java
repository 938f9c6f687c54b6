// Not a Baidu SDK class: what the stand-in Baidu ads share (code id, price, and the bidding results the app
// reports, which go nowhere here).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public abstract class BaiduStandInAd {

    final String codeId;


    BaiduStandInAd(String codeId) {
        this.codeId = codeId;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ecpmLevel(codeId);
    }

    public void biddingSuccess(String price) {
        // the SDK tells its own network; nothing to tell here
    }

    public void biddingFail(String price, HashMap<String, Object> info) {
        // the SDK tells its own network; nothing to tell here
    }
}
