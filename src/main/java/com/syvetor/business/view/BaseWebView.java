/*
 * A WebView built on DWebView that passes scroll changes on to an optional listener and can run
 * one extra script after each script it evaluates. The extra script runs only while the debug flag
 * is on and a stored property equals an expected value. That check is made once, on the first
 * evaluation with the flag on, and its result is reused for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

    public interface ScrollChangedCallback {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    private ScrollChangedCallback scrollCallback;
    /**
     * Result of checkVerified. It stays null until the first evaluateJavascript call made while
     * the debug flag is on, and is then reused for every later call on this view.
     */
    private Boolean verified;

    /**
     * Reads a value from PropertyStore, using a decoded key and a decoded default, and compares it
     * with a decoded expected value; TextUtils.equals treats two nulls as equal.
     */
    private boolean checkVerified() {
        return TextUtils.equals(PropertyStore.getInstance().getValue(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    public ScrollChangedCallback getScrollCallback() {
        return scrollCallback;
    }

    public void setScrollCallback(ScrollChangedCallback onScrollChangedCallback) {
        this.scrollCallback = onScrollChangedCallback;
    }

    @Override
    public void evaluateJavascript(String script) {
        // The caller's script is always evaluated first; any extra script follows it.
        super.evaluateJavascript(script);
        if (DebugFlags.isEnabled()) {
            if (verified == null) {
                verified = checkVerified();
            }
            // Unboxing here is safe because the previous step fills verified whenever it is still
            // null.
            if (verified) {
                super.evaluateJavascript(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}
                        )
                );
            }
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the scroll is still handled by the superclass.
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l, t, oldl, oldt);
        }
    }
}
