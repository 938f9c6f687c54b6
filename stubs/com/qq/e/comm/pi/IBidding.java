// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.comm.pi.IBidding: the app reports bidding results.
package com.qq.e.comm.pi;

public interface IBidding {

    /** The app's callers pass their win price under several field names and types, hence Number. */
    void sendWinNotification(Number price);

    void sendLossNotification(int price, int reason, String winnerAdnId);
}
