// Not a GDT (Tencent) SDK class: what the stand-in ad objects that are not views share (code id, price,
// extra info, and the bidding results the app reports, kept so a test can see them).
package com.qq.e.comm.util;

import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public abstract class GdtStandInAd implements IBidding {

    protected final String codeId;
    private Map<String, Object> extraInfo;

    /** The last win price the app reported, as the app passed it. */
    public Number lastWinPrice;
    /** The last loss the app reported: the winner's price, the reason and the winner's network. */
    public Integer lastLossPrice;
    public int lastLossReason;
    public String lastLossAdn;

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
        lastWinPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerAdnId) {
        lastLossPrice = price;
        lastLossReason = reason;
        lastLossAdn = winnerAdnId;
    }
}
