/*
 * Single shared hook for WebView resource interception. Both methods return null for every
 * request, so the WebView loads each resource itself.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 网页资源的本地缓存：没有缓存的资源返回 null，由 WebView 自己请求
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public WebResourceResponse interceptResourceRequest(WebResourceRequest request) {
        // A null request gives null without reading its URL.
        return request == null ? null : interceptRequest(request.getUrl().toString());
    }

    public WebResourceResponse interceptRequest(String url) {
        // 不缓存网页资源
        return null;
    }
}
