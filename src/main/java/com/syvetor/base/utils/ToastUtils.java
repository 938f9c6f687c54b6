/*
 * Builds toasts whose view is inflated from common_toast_image_view with the text set, and shows
 * them on the main thread through MainThreadRunner. The show methods cancel the previously tracked
 * toast first and keep the new one in currentToast. On SDK 25 they wrap the toast's internal
 * handler through Api25Toast before setting the view.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import cn.syvetor.company.base.R;

import com.syvetor.base.toast.Api25Toast;

import unnamed.MainThreadRunner;

/**
 * 类描述：show toast
 */

public class ToastUtils {

    /**
     * Only the show methods assign this, so toasts returned by makeToast are never cancelled by
     * cancelCurrent.
     */
    private static Toast currentToast;

    /**
     * 取消当前显示的toast（如果有）
     */
    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    private static View createToastView(Context context, CharSequence text) {
        // Inflated with no parent; the layout must contain a TextView with id text.
        View toastRoot = LayoutInflater.from(context)
                .inflate(R.layout.common_toast_image_view, null);
        TextView tv = (TextView) (toastRoot.findViewById(R.id.text));
        tv.setText(text);
        return toastRoot;
    }

    public static Toast makeToastFromRes(Context context, @StringRes int resText, int duration) {
        return makeToast(context, context.getResources().getText(resText), duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        if (text == null) {
            text = "";
        }
        // makeToast only builds the toast; the caller decides when to show it.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.wrapToastHandler(toast);
        }
        View toastRoot = createToastView(context, text);
        toast.setView(toastRoot);
        return toast;
    }

    /**
     * 显示自定义的toast。
     *
     * @param context 上下文
     * @param text    内容
     */
    public static void showToast(final Context context, final String text) {
        // Empty or null text shows nothing and leaves any current toast in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling before replacing keeps the previous toast from these methods off
                // screen. currentToast is assigned only inside this posted runnable.
                cancelCurrent();
                // makeText gets an empty text and the application context; the visible text comes
                // from the custom view set below.
                currentToast = Toast
                        .makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    Api25Toast.wrapToastHandler(currentToast);
                }
                View toastRoot = createToastView(context, text);
                currentToast.setView(toastRoot);
                currentToast.show();
            }
        }, false);
    }

    /**
     * 显示自定义的toast。
     *
     * @param context 上下文
     * @param text    内容
     * @param isLong  是否长时间显示
     */
    public static void showToastWithDuration(final Context context, final String text,
            final boolean isLong) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cancelCurrent();
                // Same steps as showToast, with the duration chosen by isLong.
                currentToast = Toast.makeText(context.getApplicationContext(), "",
                        isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    Api25Toast.wrapToastHandler(currentToast);
                }
                View toastRoot = createToastView(context, text);
                currentToast.setView(toastRoot);
                currentToast.show();
            }
        }, false);
    }
}
