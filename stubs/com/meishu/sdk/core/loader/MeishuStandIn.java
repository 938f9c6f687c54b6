package com.meishu.sdk.core.loader;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvetor.server.AdFill;

/**
 * Not part of the Meishu SDK: the shared plumbing of the Meishu stand-ins (fill answer, price, posting
 * callbacks to the main thread, the placeholder ad view).
 */
public final class MeishuStandIn {

    /** Error code the stand-ins answer when the network has no ad for the position id. */
    public static final int NO_FILL = 204;

    private MeishuStandIn() {
    }

    /** Null when the network fills the position id, else the no-fill error. */
    public static AdPlatformError fillError(String positionId) {
        return AdFill.has(positionId) ? null : new AdPlatformError(NO_FILL, "no ad for position id " + positionId);
    }

    /** The eCPM as the loaders read it: AdFill's price in fen, as a decimal string. */
    public static String eCPM(String positionId) {
        return String.valueOf(AdFill.price(positionId));
    }

    /** Posts each step on the main looper, in order, each as its own message (as the SDK calls back). */
    public static void post(Runnable... steps) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            main.post(step);
        }
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    public static TextView placeholder(Context context, String title, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(title == null ? "Ad" : "Ad\n" + title);
        view.setBackgroundColor(Color.rgb(0, 140, 90));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    public static void whenShown(View view, Runnable onShown) {
        if (view.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
