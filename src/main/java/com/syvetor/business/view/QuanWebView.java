/*
 * Wraps a pull-to-refresh web view in a RelativeLayout and runs its page loads, showing the
 * loading page, the page itself or an error view depending on how each load ends. After XML
 * inflation, initViews finds the child views and installs the web view clients. initCallbacks then
 * builds a main-thread handler and a timeout task. initWebInterface must run before loadCurrentUrl
 * does anything. Each load arms a 30-second timeout that progress reaching 100 cancels, while
 * errors set loadFailed, which onPageFinished reads to choose the error or content state and then
 * clears.
 */
package com.syvetor.business.view;

import unnamed.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.CustomWebChromeClient;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.CheckCallback;
import unnamed.DebugFlags;
import unnamed.LogFacade;
import unnamed.RefreshLayoutApi;

public class QuanWebView extends RelativeLayout implements WebContainer, CustomWebChromeClient.WebChromeCallBack {

    // ── 成员变量 ──────────────────────────────────────────────────────────

    protected final String tag = getClass().getSimpleName();
    /**
     * Milliseconds before an unfinished load counts as failed, so 30000 is 30 seconds;
     * loadCurrentUrl posts the timeout with this delay, and progress reaching 100 removes it.
     */
    protected final long   timeoutMillis = 30000L;
    /**
     * Read from DebugFlags in each constructor; it gates error logging and is passed to
     * WebViewHelper.setupWebView.
     */
    protected boolean debug;
    protected BaseWebInterface  webInterface;
    protected BaseWebView       webView;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected CommonErrorView   errorView;
    protected View              loadingView;
    protected View              loadingGameView;
    protected FeedAdContainerView feedAdContainer;
    /** 当前页面是否加载失败（出错或超时） */
    protected boolean loadFailed   = false;
    /** 加载超时 Runnable 是否已执行 */
    protected boolean timeoutFired = false;
    /**
     * Target of the last loadUrl or loadPostUrl call; loadCurrentUrl, reload and the error view's
     * retry button all reuse it.
     */
    protected String  url;
    /**
     * Set by onPageFinished after a successful load and cleared when a link is followed inside the
     * page; while true, loadCurrentUrl keeps the current views instead of switching back to the
     * loading page.
     */
    protected boolean pageLoaded = false;
    /**
     * When true, loadCurrentUrl adds the common request parameters to the POST body and to the
     * header map used for GET loads.
     */
    protected boolean withHead   = true;
    /**
     * Created in initCallbacks, so it is null before onFinishInflate and after release; every use
     * checks for null first.
     */
    protected Handler    handler;
    protected Runnable   timeoutRunnable;

    /**
     * Chooses POST (true, the constructor default) or GET in loadCurrentUrl; loadUrl sets it false
     * and loadPostUrl sets it true.
     */
    private boolean          postRequest;
    private boolean          gameMode;
    private CustomWebChromeClient.WebChromeCallBack fileChooserCallBack;
    /**
     * JSON object text whose keys loadCurrentUrl merges into the request body; only loadPostUrl
     * assigns it, so a later loadUrl call leaves the old value in place.
     */
    private String           postData;
    private RefreshProxyListener    refreshProxyListener;
    private WebViewScrollCallBack   scrollCallBack;
    private EnableOnResumeOnPauseCallBack enableOnResumeOnPauseCallBack;
    private ReloadWhenLoginCallBack reloadWhenLoginCallBack;
    private LoadListener            loadListener;
    private ViewGroup parentGroup;

    // ── 构造函数 ──────────────────────────────────────────────────────────

    public QuanWebView(Context context) {
        // Both constructors set the same defaults; the view setup happens in onFinishInflate,
        // which Android calls only when this view is inflated from XML.
        super(context);
        this.debug       = DebugFlags.isEnabled();
        this.postRequest = true;
        this.loadFailed  = false;
        this.timeoutFired = false;
        this.pageLoaded  = false;
        this.withHead    = true;
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.debug       = DebugFlags.isEnabled();
        this.postRequest = true;
        this.loadFailed  = false;
        this.timeoutFired = false;
        this.pageLoaded  = false;
        this.withHead    = true;
    }

    // ── 接口实现 & 空方法 ─────────────────────────────────────────────────

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when the pull-to-refresh container is absent, for example after
        // release has cleared it.
        int[] arr = new int[]{0, 0};
        if (pullToRefreshWebView == null) return arr;
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    /**
     * 供子类重写，默认返回 null。
     */
    protected JSONObject getExtraParams() {
        return null;
    }

    /**
     * These container methods do nothing here, and the getters below return null or empty
     * defaults; subclasses override the ones they need.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {}

    @Override
    public void close() {}

    @Override
    public void showLoadingDialog() {}

    @Override
    public void hideLoadingDialog() {}

    @Override
    public void setActionButtons(String actionButtons) {}

    @Override
    public void updateTipStatus(int count) {}

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {}

    @Override
    public void updateCoveredActionBar(JSONObject coveredActionBar) {}

    @Override
    public Activity getActivity() { return null; }

    /** 页面路径 ID，子类按需覆盖。 */
    @Override
    public String getPathId() { return null; }

    /** 推送到达 ID，子类按需覆盖。 */
    @Override
    public String getPushArriveId() { return ""; }

    @Override
    public String getWebviewTitle() { return ""; }

    // ── 初始化 ────────────────────────────────────────────────────────────

    @Override
    protected void onFinishInflate() {
        // initViews runs first so that the web view and its clients exist; the handler and timeout
        // task come next, and the installed clients only read them later, when web events arrive.
        super.onFinishInflate();
        initViews();
        initCallbacks();
    }

    /**
     * 初始化 Handler 和超时 Runnable。
     */
    private void initCallbacks() {
        initHandler();
        initTimeoutRunnable();
    }

    /**
     * 初始化 Handler（绑定主线程 Looper）。
     */
    private void initHandler() {
        // Binding to the main looper makes the timeout task run on the UI thread, where it may
        // change view visibility.
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {
        // The layout must contain these IDs; errorView is used at once, and its retry button
        // re-runs loadCurrentUrl with the stored url.
        errorView   = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                loadCurrentUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadingView = findViewById(R.id.page_loading);
        loadingGameView = findViewById(R.id.page_loading_game);
        pullToRefreshWebView    = findViewById(R.id.share_order_webView);
        // Pull to refresh starts disabled until a caller enables it. initWebView needs
        // pullToRefreshWebView to be found already.
        this.enablePullToRefresh(false);
        this.initWebView();
    }

    /**
     * 创建加载超时后显示错误页的 Runnable。
     */
    protected void initTimeoutRunnable() {
        // Runs when 30 seconds pass without cancellation. It marks the load as failed and timed
        // out, so that a later progress of 100 only resets the flag and the later onPageFinished
        // shows the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timeoutFired = true;
                loadFailed   = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    // ── WebView 初始化 ────────────────────────────────────────────────────

    protected void initWebView() {

        // On first setup the web view comes from the pull-to-refresh container; after a
        // render-process restart a new one has already been assigned, so that one is kept and
        // configured.
        if (webView == null) {
            webView = pullToRefreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debug);

        webView.setWebChromeClient(new CustomWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the listener is told, the refresh animation stops and the pending
                // timeout is removed. If the timeout already fired, only its flag is reset, so the
                // next load starts clean. This can happen more than once per page.
                boolean logProgress = debug;
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timeoutFired) {
                        timeoutFired = false;
                        return;
                    }
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showPullToRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hidePullToRefreshView();
                    loadFailed = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debug) {
                    LogFacade.tagged(tag).w(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时终止加载
                handler.cancel();
            }

            @Override
            @Nullable
            @org.jetbrains.annotations.Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads hand the request to the shared cache manager; a null response
                // lets the web view fetch the resource from the network as usual.
                return WebViewCacheManager.getInstance().interceptResourceRequest(request);
            }

            @Override
            @Nullable
            @org.jetbrains.annotations.Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().interceptRequest(url);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the renderer loss to the analytics SDK, with whether it crashed; any
                // exception while building the event is only printed.
                try {
                    JSONObject crashParams = new JSONObject();
                    crashParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    crashParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), crashParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recovery happens only with debug flags on. If the renderer was killed rather
                // than crashed, it builds a fresh BaseWebView, swaps it into the container,
                // reattaches the interface, reruns initWebView, reloads the url and returns true.
                // A crash returns false, and without debug flags the WebViewClient default
                // decides.
                if (DebugFlags.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppLogger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    ToastUtils.showToast(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        loadCurrentUrl();
                    } else {
                        return false;
                    }
                    return true;
                }
                return super.onRenderProcessGone(view, detail);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs the helper claims are handled outside this view. Any other URL resets
                // pageLoaded and loadFailed so the next onPageFinished reflects the new page, and
                // is loaded here. Both paths return true.
                if (WebViewHelper.shouldOverrideUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });

        // A pull-to-refresh calls the web view's own reload rather than loadCurrentUrl, so no
        // timeout is armed; the proxy listener is notified after the reload starts.
        pullToRefreshWebView.setOnRefreshListener(new CheckCallback() {
            @Override
            public void onComplete(@NonNull RefreshLayoutApi refreshLayout) {
                if (webView != null) {
                    webView.reload();
                    if (refreshProxyListener != null) {
                        refreshProxyListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Takes the file name from Content-Disposition as the text from nine characters
                // past the start of the matched marker onward. fileName stays null when the header
                // is empty or has no marker. Any exception from downloadFile, including a null
                // webInterface, is swallowed.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int fileNameIndex = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (fileNameIndex >= 0) {
                        fileName = contentDisposition.substring(fileNameIndex + 9);
                    }
                }
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception ignored) {
                }
            }
        });

        webView.setScrollCallback(new BaseWebView.ScrollChangedCallback() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                if (scrollCallBack != null) {
                    scrollCallBack.onScrolled(t);
                }
            }
        });
    }

    // ── JS 接口注册 ───────────────────────────────────────────────────────

    public void initDefaultWebInterface() {
        // Passing null makes this view itself the container behind the JavaScript interface.
        this.initWebInterface(null);
    }

    public void initWebInterface(WebContainer webContainer) {
        // Does nothing before initViews has created the web view. Otherwise it binds a
        // BaseWebInterface to the given container, or to this view when null, and installs it;
        // loadCurrentUrl ignores calls until this has run.
        if (webView == null) {
            return;
        }
        if (webContainer == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, webContainer);
        }
        webView.setJavascriptInterface(webInterface);
    }

    // ── 加载页面 ──────────────────────────────────────────────────────────

    /**
     * 加载当前 {@link #url}，根据 {@link #postRequest} 选择 POST 或 GET。
     */
    protected void loadCurrentUrl() {
        // Both the web view and the interface are required; without them the call is ignored
        // silently.
        if (webView != null && webInterface != null) {
            // A first load, or one after in-page navigation, clears the failure flag and shows
            // only the loading page; a page that is already loaded stays visible while the new
            // request runs.
            if (!pageLoaded) {
                loadFailed = false;
                showLoadingPage();
                hideErrorView();
                hideWebView();
            }
            onRefreshComplete();

            // Removing before posting keeps a single timeout pending: loads at 0 s and 10 s leave
            // one timeout due at 40 s, not one at 30 s.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutFired = false;
                handler.postDelayed(timeoutRunnable, timeoutMillis);
            }
            try {
                JSONObject postJson = new JSONObject();
                HashMap<String, String> headMap = new HashMap<>();
                // The common parameters are built twice: with the application context as a JSON
                // value in the body, and with this view's context as a string header value.
                if (withHead) {
                    postJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.buildCommonParams(getContext().getApplicationContext()));
                    headMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.buildCommonParams(getContext()).toString());
                }

                // Each top-level key of postData overwrites the body entry of the same name,
                // including a common-params key. Invalid JSON throws into the catch below after
                // the timeout is armed, so nothing loads and the error view appears when the
                // timeout fires.
                if (postData != null && !TextUtils.isEmpty(postData)) {
                    JSONObject postObj = new JSONObject(postData);
                    Iterator<String> iterator = postObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        postJson.put(key, postObj.get(key));
                    }
                }

                if (postRequest) {
                    WebViewHelper.postJson(webView, url, postJson);
                } else {
                    // For GET, the body JSON only decides whether headers are sent. Empty text, or
                    // text equal to the decoded string, gives a plain load; otherwise headMap is
                    // sent, and it holds at most the common-params entry, never postData keys.
                    String headers = postJson.toString();
                    if (!TextUtils.isEmpty(headers) && !headers.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        webView.loadUrl(url, headMap);
                        // The analytics helper records the same load that was just issued.
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url, headMap);
                    } else {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Switches to GET but keeps any postData from an earlier loadPostUrl; pageLoaded is not reset,
     * so loading into an already loaded view skips the loading page.
     */
    public void loadUrl(String url, boolean withHead) {
        this.postRequest = false;
        this.url = url;
        this.withHead = withHead;
        this.loadCurrentUrl();
    }

    /**
     * Stores the target, body and header choice, then loads at once through loadCurrentUrl.
     */
    public void loadPostUrl(String url, String postData, boolean withHead) {
        this.url         = url;
        this.postRequest = true;
        this.withHead    = withHead;
        this.postData    = postData;
        this.loadCurrentUrl();
    }

    @Override
    public void reload() {
        loadCurrentUrl();
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    // ── 刷新 ──────────────────────────────────────────────────────────────

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        EnableOnResumeOnPauseCallBack callBack = enableOnResumeOnPauseCallBack;
        if (callBack != null) {
            callBack.onResumeOnPauseChanged(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        ReloadWhenLoginCallBack callBack = reloadWhenLoginCallBack;
        if (callBack != null) {
            callBack.onLoginReloadChanged(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    // ── LoadingPage ───────────────────────────────────────────────────────

    @Override
    public void showLoadingPage() {
        // Game mode suppresses the normal loading page. No code in this class shows
        // loadingGameView, though hideLoadingPage hides it along with the normal one.
        if (!gameMode) {
            ViewVisibilityUtils.show(loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibilityUtils.hide(loadingGameView);
        ViewVisibilityUtils.hide(loadingView);
    }

    // ── View 可见性 ───────────────────────────────────────────────────────

    protected void showWebView() {
        ViewVisibilityUtils.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityUtils.hide(webView);
    }

    protected void showErrorView() {
        ViewVisibilityUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityUtils.hide(errorView);
    }

    protected void showPullToRefreshView() {
        ViewVisibilityUtils.show(pullToRefreshWebView);
    }

    protected void hidePullToRefreshView() {
        ViewVisibilityUtils.hide(pullToRefreshWebView);
    }

    // ── 文件选择器回调 ────────────────────────────────────────────────────

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        // Forwards file chooser requests to the callback set through setFileChooserCallBack; with
        // none set, the request is not passed on.
        CustomWebChromeClient.WebChromeCallBack callBack = fileChooserCallBack;
        if (callBack != null) {
            callBack.showFileChooserCallBack(filePathCallback);
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        CustomWebChromeClient.WebChromeCallBack callBack = fileChooserCallBack;
        if (callBack != null) {
            callBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    public void setFileChooserCallBack(CustomWebChromeClient.WebChromeCallBack callBack) {
        this.fileChooserCallBack = callBack;
    }

    // ── 状态查询 & 生命周期操作 ───────────────────────────────────────────

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public boolean canGoBack() {
        // Returns false once release has cleared the web view.
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void setWebViewScrollCallBack(WebViewScrollCallBack callBack) {
        this.scrollCallBack = callBack;
    }

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    public void setEnableOnResumeOnPauseCallBack(EnableOnResumeOnPauseCallBack callBack) {
        this.enableOnResumeOnPauseCallBack = callBack;
    }

    public void setRefreshProxyListener(RefreshProxyListener listener) {
        this.refreshProxyListener = listener;
    }

    public void setReloadWhenLoginCallBack(ReloadWhenLoginCallBack callBack) {
        this.reloadWhenLoginCallBack = callBack;
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void release() {
        // After release, loadCurrentUrl, goBack, canGoBack and the pause and resume methods do
        // nothing, since each checks for a null web view or interface.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            // The helper destroys the web view before the reference is dropped, and the JavaScript
            // interface is torn down after it.
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }
        if (errorView != null) {
            errorView.setRetryListener(null);
            errorView = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        // With the handler gone, any later load skips the timeout step, since that step checks for
        // null.
        handler         = null;
        timeoutRunnable = null;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    // ── 附属接口 ──────────────────────────────────────────────────────────

    public interface RefreshProxyListener {
        /**
         * Called after a pull-to-refresh has started the web view's reload.
         */
        void onRefresh();
    }

    public interface LoadListener {
        /**
         * Called each time page progress reaches 100, which may happen more than once per page.
         */
        void onLoaded();
    }

    public interface WebViewScrollCallBack {
        /**
         * Receives the web view's new vertical scroll offset.
         */
        void onScrolled(int t);
    }

    public interface EnableOnResumeOnPauseCallBack {
        /**
         * Relays enableOnResumeOnPause calls made on this container.
         */
        void onResumeOnPauseChanged(boolean enable);
    }

    public interface ReloadWhenLoginCallBack {
        /**
         * Relays enableReloadWhenLogin calls made on this container.
         */
        void onLoginReloadChanged(boolean enable);
    }
}
