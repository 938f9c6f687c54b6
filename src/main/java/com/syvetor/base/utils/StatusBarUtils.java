/*
 * Status-bar helpers for an Activity: one sets fitsSystemWindows on the content layout, and the
 * two styling methods return early on a null activity and otherwise delegate to
 * unnamed.StatusBarUtils.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;


public class StatusBarUtils {
    public static void setContentFitsSystemWindows(Activity act, boolean isFitsSystemWindows) {
        View content = act.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            // The first child of android.R.id.content is the layout given to setContentView; if
            // there is none yet, nothing changes.
            View realContent = ((ViewGroup) content).getChildAt(0);
            if (realContent != null) {
                realContent.setFitsSystemWindows(isFitsSystemWindows);
            }
        }
    }

    public static void setStatusBarIconTheme(Activity act, boolean isWhiteIcon){
        if (act == null) {
            return;
        }
        boolean isDarkIcon = !isWhiteIcon;
        // White icons pass false and a transparent last color; dark icons pass true and
        // 0x33000000, which is black at alpha 0x33.
        unnamed.StatusBarUtils.applyStatusBarStyle(act, isDarkIcon, Color.TRANSPARENT, isDarkIcon ? 0x33000000 : Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity act, int color){
        if( act == null){
            return;
        }
        unnamed.StatusBarUtils.setStatusBarColorCompat(act,color);
    }

}
