/*
 * Wraps a Handler so that its messages run on the same looper. A BadTokenException thrown while a
 * message is handled is printed instead of crashing the thread.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 包装 Toast 内部的 Handler：API 25 上窗口 token 失效时吞掉 BadTokenException，避免崩溃
 */
class ToastHandlerWrapper extends Handler {

    private final Handler impl;

    ToastHandlerWrapper(Handler impl) {
        // Uses the wrapped handler's looper so that messages run on that handler's thread.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only BadTokenException is caught. Any other exception still propagates.
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a Runnable callback are forwarded here, to the wrapped handler's logic.
        impl.handleMessage(msg);
    }
}
