// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeExpressAD: loads express (SDK-rendered)
// ads. loadAD asks AdFill for the code id and calls back the ad views (as many as asked) or no-ad.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;
import com.syvetor.server.AdFill;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    /**
     * Stored only: the ad views here ignore it, while the SDK renders express ads at this size.
     */
    private final ADSize size;
    private final String codeId;
    private final NativeExpressADListener listener;
    private final String token;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener,
                           String token) {
        this.context = context;
        this.size = size;
        this.codeId = posId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * Kept but never applied in this stub, while the SDK uses it for the express ads' video.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        if (!AdFill.has(codeId)) {
            GdtStandIn.post(() -> listener.onNoAD(GdtStandIn.noFill(codeId)));
            return;
        }
        List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new NativeExpressADView(context, codeId, listener));
        }
        GdtStandIn.post(() -> listener.onADLoaded(ads));
    }

    public interface NativeExpressADListener {

        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
