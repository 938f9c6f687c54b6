// Stand-in for the GDT (Tencent) ad SDK's com.qq.e.ads.splash.SplashAD. fetchAdOnly asks AdFill for the code
// id and calls back loaded or no-ad; showAd puts a placeholder into the container and plays the splash as a
// person watching: present, exposure, the countdown ticks, dismissed (posted in order).
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.GdtStandIn;
import com.qq.e.comm.util.GdtStandInAd;

public class SplashAD extends GdtStandInAd {

    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final SplashADListener listener;
    private final String token;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId);
        this.listener = listener;
        this.token = token;
    }

    public void fetchAdOnly() {
        if (fill()) {
            long expires = System.currentTimeMillis() + VALID_MILLIS;
            GdtStandIn.post(() -> listener.onADLoaded(expires));
        } else {
            GdtStandIn.post(() -> listener.onNoAD(GdtStandIn.noFill(codeId)));
        }
    }

    public void showAd(ViewGroup container) {
        TextView view = GdtStandIn.placeholder(container.getContext(), null, listener::onADClicked);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GdtStandIn.post(listener::onADPresent, listener::onADExposure);
        for (long left = SHOW_MILLIS - 1000; left >= 0; left -= 1000) {
            long millisLeft = left;
            GdtStandIn.post(() -> listener.onADTick(millisLeft));
        }
        GdtStandIn.post(() -> {
            GdtStandIn.remove(view);
            listener.onADDismissed();
        });
    }
}
