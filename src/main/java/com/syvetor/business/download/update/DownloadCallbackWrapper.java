/*
 * show() builds no UI and returns the caller's DownloadListener2, so download progress goes
 * straight to that callback. The update and activity arguments are ignored.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import unnamed.AbstractShowAction;
import unnamed.AdListener2;
import unnamed.DownloadListener2;

/**
 * 下载时不展示界面，进度交给调用方的回调
 */
public class DownloadCallbackWrapper extends AbstractShowAction {

    private final DownloadListener2 callback;

    public DownloadCallbackWrapper(DownloadListener2 callback) {
        this.callback = callback;
    }

    @Override
    public DownloadListener2 show(AdListener2 update, Activity activity) {
        return callback;
    }
}
