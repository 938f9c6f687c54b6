/*
 * Turns a network failure into a short toast and reports whether the failure was a Volley error.
 * Every entry point funnels into showNetErrorMessage, which picks a localized string by
 * VolleyError subtype and falls back to a generic network-error string when nothing usable is
 * left. The toast is shown directly on the main thread, or posted there through MainThreadRunner
 * when called from any other thread.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;

import unnamed.MainThreadRunner;

public class NetErrorHandler {
    /**
     * A null message is passed, so a non-Volley exception still produces the generic network-error
     * toast.
     */
    public static boolean showNetError(final Context context, Exception exception) {
        return showNetErrorMessage(context, exception, null);
    }

    /**
     * Returns true only for a VolleyError; any other exception, or none, still shows a toast but
     * returns false. A null context returns false and shows nothing.
     */
    public static boolean showNetErrorMessage(final Context context, Exception exception, String errorMsg) {
        boolean result = false;
        if (context == null) {
            return false;
        }
        if (exception != null && (exception instanceof VolleyError)) {
            result = true;
            // The server-supplied message is used as is; if it is null or blank, the check below
            // replaces it with the generic string.
            if (exception instanceof StarbabaServerError) {
                // 服务器返回异常
                StarbabaServerError e = (StarbabaServerError) exception;
                errorMsg = e.getMessage();
            } else if (exception instanceof TimeoutError) {
                errorMsg = context.getString(R.string.network_error_timeout_tips);
            } else if (exception instanceof ServerError) {
                errorMsg = context.getString(R.string.network_error_server_error_tips);
            } else if (exception instanceof ParseError) {
                errorMsg = context.getString(R.string.network_error_parse_error_tips);
            } else if (exception instanceof NetworkError) {
                errorMsg = context.getString(R.string.net_work_error);
            } else if (exception instanceof AuthFailureError) {
                errorMsg = context.getString(R.string.net_work_error);
            } else {
                errorMsg = context.getString(R.string.net_work_error);
            }
        }

        // For any VolleyError the caller's errorMsg has already been overwritten, so a custom
        // message only reaches the toast when the exception is null or not a VolleyError; trimming
        // makes a whitespace-only message count as empty.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = context.getString(R.string.net_work_error);
        }

        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();

        final String message = errorMsg;
        // A thread without a looper gets null from myLooper, which differs from the main looper,
        // so it takes the posting branch.
        if (myLooper == mainLooper) {
            ToastUtils.makeToast(context, message, 0).show();
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeToast(context, message, 0).show();
                    }
                }
            };
            MainThreadRunner.postToMainThread(runnable);
        }
        return result;
    }

    /**
     * Anything that is not an Exception, null included, is treated as no exception, so the generic
     * toast is still shown and false is returned.
     */
    public static boolean showNetErrorIfAny(Context context, Object object) {
        Exception exception = null;
        if (object != null && object instanceof Exception) {
            exception = (Exception) object;
        }
        return showNetErrorMessage(context, exception, null);
    }
}
