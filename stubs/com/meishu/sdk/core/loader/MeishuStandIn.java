package com.meishu.sdk.core.loader;

import android.content.Context;
import android.graphics.Color;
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
        AdFill.post(steps);
    }

    /** The placeholder ad view: "Ad" (and the title, if any) on a solid background; a click runs onClick. */
    public static TextView placeholder(Context context, String title, Runnable onClick) {
        return AdFill.placeholder(context, title, Color.rgb(0, 140, 90), onClick);
    }

    /** Runs onShown (posted) once the view is first on screen: attached to a window. */
    public static void whenShown(View view, Runnable onShown) {
        AdFill.whenShown(view, onShown);
    }
}
