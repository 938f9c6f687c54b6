/*
 * Null-tolerant helpers that change a view's visibility or detach it from its parent, writing only
 * when the value actually changes. hide, show and removeFromParent also time themselves and print
 * the elapsed milliseconds, followed by a decoded suffix, when the time exceeds a fixed threshold.
 */
package com.syvetor.business.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibilityUtils {
    /**
     * 隐藏控件
     */
    public static void hide(View view) {
        long start = System.currentTimeMillis();
        if (view != null) {
            // Skipping the call when the view is already GONE avoids a redundant setVisibility.
            if (view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610031L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示控件
     */
    public static void show(View view) {
        long start = System.currentTimeMillis();
        if (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610031L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void removeFromParent(View view) {
        long start = System.currentTimeMillis();
        // A null view and a view with no parent both return early, after the same timing check as
        // the normal path.
        if (view == null || view.getParent() == null) {
            long cost_time = System.currentTimeMillis() - start;
            if (cost_time > 1697626610031L) {
                System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ViewParent viewParent = view.getParent();
        ((ViewGroup) viewParent).removeView(view);
        long cost_time = System.currentTimeMillis() - start;
        if (cost_time > 1697626610031L) {
            System.out.println( cost_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setVisibility(View view, int visibility) {
        // Unlike hide and show, this accepts any visibility constant and does no timing.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
