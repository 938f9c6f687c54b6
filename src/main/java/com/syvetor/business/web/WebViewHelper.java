/*
 * Static helpers for Android WebViews: setting up a DWebView, destroying a view, running scripts,
 * deciding how URLs are handled and posting JSON bodies. A shared list of weak references holds
 * the DWebViews passed to setupWebView or registerWebView, and setBlockNetworkImage later walks
 * that list to change every live view at once. Both methods that touch the list lock on the class.
 * The list does not keep views alive: entries whose view has been collected are pruned during each
 * pass.
 */
package com.syvetor.business.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsTracker;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Null until the first registration. Only read or written while holding the
     * WebViewHelper.class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Stale entries are gathered here and removed after the loop, because removing during
            // a for-each over the same list would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> unusedList = new ArrayList<>();
            for (WeakReference<DWebView> ref:
                    webViews) {
                if (ref == null) {
                    unusedList.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    unusedList.add(ref);
                    continue;
                }
                // Compares by identity, so registering the same view twice keeps one entry; this
                // early return skips pruning for this call.
                if (ref.get() == webView) {
                    // already exist, ignore
                    return;
                }
            }
            webViews.removeAll(unusedList);
            webViews.add(new WeakReference<>(webView));
        }
    }


    /**
     * On API 15 and later the view is detached from its parent before destroy; on older versions
     * it is destroyed in place.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }


    public static void evaluateJs(BaseWebView webView, String scriptString){
        try
        {
            // Null, empty or whitespace-only scripts are skipped. Any exception during evaluation
            // is printed and swallowed, so callers get no failure signal.
            if (webView == null || scriptString == null || TextUtils.isEmpty(scriptString.trim())){
                return;
            }
            webView.evaluateJavascript(scriptString);
        }
        catch(Exception localException){
            localException.printStackTrace();
        }
    }

    /**
     * A null URL counts as native; otherwise true only when the URL starts with one of four
     * decoded prefixes.
     */
    private static boolean isNativeUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * 指定链接或第三方应用自行处理
     * @param context
     * 			上下文
     * @param urlString
     * 			链接
     * @return  如果返回 true 表示已经处理
     */
    public static boolean shouldOverrideUrl(Context context, String urlString) {
        // urlString must not be null, since startsWith runs before the null check in isNativeUrl.
        // The two prefixes below return false so the WebView loads the page itself. Native URLs
        // return true with no action. Any other URL is handed to startActivity with a decoded
        // intent action and still returns true if that launch fails.
        if (urlString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }


        if (urlString.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        if (isNativeUrl(urlString)) {
            return true;
        }

        try
        {
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(urlString)));
        }
        catch (Exception e)
        {
        }
        return true;
    }

    /**
     * 是否特殊链接
     */
    public static boolean isSpecialUrl(String url) {
        // Null gives false; otherwise true when the URL contains either decoded substring.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Wraps json under one key beside two keys set to 0, then posts it as UTF-8 bytes. If a put
     * fails, whatever was added before it is still posted. The same bytes are then passed to the
     * analytics helper.
     */
    public static void postJson(WebView webView, String url, JSONObject json) {
        JSONObject postJson = new JSONObject();
        try
        {
            postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        byte[] postData = postJson.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    public static void removeJsInterfaces(WebView webView)
    {
        if (webView == null){
            return;
        }

        // Interfaces are removed only below API 17; from 17 on this returns without touching the
        // view.
        if (Build.VERSION.SDK_INT >= 17) {
            return;
        }

        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * setWebContentsDebuggingEnabled is static, so devMode switches debugging for every WebView in
     * the process, not just this one. If getSettings returns null, setup stops before
     * registration, so setBlockNetworkImage will never reach that view.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, DWebView webView, boolean devMode) {
        if (webView == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WebView.setWebContentsDebuggingEnabled(devMode);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webViewSettings = webView.getSettings();
        if (webViewSettings == null){
            return;
        }

        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setDisplayZoomControls(false);

        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setAllowContentAccess(true);
        webViewSettings.setAllowFileAccessFromFileURLs(false);
        webViewSettings.setAllowUniversalAccessFromFileURLs(false);

        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webViewSettings.setSupportMultipleWindows(false);

        webViewSettings.setDatabaseEnabled(true);
        // The database path is a private app directory with a decoded name, created by getDir if
        // it is missing.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                .getPath();
        webViewSettings.setDatabasePath(dir);

        // 激活html5 地址定位
        webViewSettings.setGeolocationEnabled(true);

        // Registered here so that later setBlockNetworkImage calls also reach this view.
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJsInterfaces(webView);

        AnalyticsTracker.showWebView(webView);

        // Hands the user agent read after configuration to DeviceInfo.
        DeviceInfo.setUserAgent(webViewSettings.getUserAgentString());

        webViewSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Does nothing if no view was ever registered. Otherwise it sets the flag on each live
     * registered view and prunes collected ones, the same way registerWebView does.
     */
    public static void setBlockNetworkImage(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> unusedList = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViews) {
                if (ref == null) {
                    unusedList.add(ref);
                    continue;
                }
                DWebView webView = ref.get();
                if (webView == null) {
                    unusedList.add(ref);
                    continue;
                }
                WebSettings webViewSettings = webView.getSettings();
                if (webViewSettings != null) {
                    webViewSettings.setBlockNetworkImage(block);
                }
            }

            webViews.removeAll(unusedList);
        }
    }
}
