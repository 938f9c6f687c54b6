// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.nativ.NativeExpressADView: one express ad, a view.
// render() puts the placeholder in it and calls back render success; once on a window it calls back exposure;
// a click on the placeholder is the ad click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {

    private final String codeId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo;
    private boolean rendered;


    NativeExpressADView(Context context, String codeId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.codeId = codeId;
        this.listener = listener;
        this.extraInfo = GdtStandIn.extraInfo(codeId);
    }

    public void render() {
        if (!rendered) {
            rendered = true;
            addView(GdtStandIn.placeholder(getContext(), null, () -> listener.onADClicked(this)),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GdtStandIn.whenShown(this, () -> listener.onADExposure(this));
        }
        GdtStandIn.post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GdtStandIn.ecpm(codeId);
            }

            @Override
            public String getECPMLevel() {
                return GdtStandIn.ecpmLevel(codeId);
            }
        };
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

    public void destroy() {
        removeAllViews();
    }
}
