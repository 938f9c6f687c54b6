/*
 * Forwards WebView file chooser requests to a callback supplied by the page; with no callback, the
 * request is not handled here.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的文件选择交给页面的回调
 */
public class CustomWebChromeClient extends WebChromeClient {

    public interface WebChromeCallBack {

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }

    private final WebChromeCallBack callBack;

    public CustomWebChromeClient(WebChromeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (callBack == null) {
            // Returning false leaves the request unhandled; returning true means the callback now
            // owns filePathCallback and must deliver a value to it.
            return false;
        }
        callBack.showFileChooserCallBack(filePathCallback);
        return true;
    }

    // 旧版 WebView 选择文件时调用
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Carries no @Override; with a null callback the request is dropped and uploadMsg is never
        // called.
        if (callBack != null) {
            callBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }
}
