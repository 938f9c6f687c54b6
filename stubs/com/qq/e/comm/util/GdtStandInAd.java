// Not a GDT (Tencent) SDK class: what the stand-in ad objects that are not views share (code id, price,
// extra info, and the bidding notices the app sends, which go nowhere here).
package com.qq.e.comm.util;

import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public abstract class GdtStandInAd implements IBidding {

    protected final String codeId;
    private Map<String, Object> extraInfo;


    protected GdtStandInAd(String codeId) {
        this.codeId = codeId;
    }

    /** Asks AdFill whether there is an ad; a filled load gets fresh extra info. */
    protected boolean fill() {
        if (!com.syvetor.server.AdFill.has(codeId)) {
            return false;
        }
        extraInfo = GdtStandIn.extraInfo(codeId);
        return true;
    }

    public int getECPM() {
        return GdtStandIn.ecpm(codeId);
    }

    public String getECPMLevel() {
        return GdtStandIn.ecpmLevel(codeId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void sendWinNotification(Number price) {
        // the SDK tells its own network; nothing to tell here
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        // the SDK tells its own network; nothing to tell here
    }
}
