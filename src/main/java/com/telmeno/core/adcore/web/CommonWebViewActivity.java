/*
 * Shows one web page full-screen. onCreate builds a WebView with JavaScript enabled and loads the
 * URL from the launching intent's extra. Back walks the page history first, and onDestroy releases
 * the WebView.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.vipgift.StringDecoder;

/**
 * SDK 的通用网页：打开场景广告配置给的链接（WebUrlHandler 打开）
 */
public class CommonWebViewActivity extends Activity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的跳转留在本页
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With no URL extra, the activity shows a blank WebView instead of calling loadUrl.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history and only closes the activity on the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still valid.
        webView.destroy();
        super.onDestroy();
    }
}
