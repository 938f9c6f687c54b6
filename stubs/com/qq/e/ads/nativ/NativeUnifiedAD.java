// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeUnifiedAD: loads self-render native ads.
// loadData asks AdFill for the code id and calls back the ads (as many as asked) or no-ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.GdtStandIn;
import com.syvetor.server.AdFill;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String codeId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.codeId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(int count) {
        if (!AdFill.has(codeId)) {
            GdtStandIn.post(() -> listener.onNoAD(GdtStandIn.noFill(codeId)));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new NativeUnifiedADData(codeId));
        }
        GdtStandIn.post(() -> listener.onADLoaded(ads));
    }
}
