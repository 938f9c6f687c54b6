// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.banner2.UnifiedBannerView: a banner view. loadAD asks
// AdFill for the code id; filled, the view holds a placeholder and calls back received, else no-ad. Once the
// view is on a window it calls back exposure; a click on the placeholder is the ad click.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.GdtStandIn;
import com.syvetor.server.AdFill;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {

    private final String codeId;
    private final UnifiedBannerADListener listener;
    private final String token;
    private Map<String, Object> extraInfo;
    private int refreshSeconds;


    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extras, String token) {
        super(activity);
        this.codeId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        if (!AdFill.has(codeId)) {
            GdtStandIn.post(() -> listener.onNoAD(GdtStandIn.noFill(codeId)));
            return;
        }
        extraInfo = GdtStandIn.extraInfo(codeId);
        removeAllViews();
        addView(GdtStandIn.placeholder(getContext(), null, listener::onADClicked),
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GdtStandIn.whenShown(this, listener::onADExposure);
        GdtStandIn.post(listener::onADReceive);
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

    public void destroy() {
        removeAllViews();
    }
}
