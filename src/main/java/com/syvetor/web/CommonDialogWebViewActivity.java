/*
 * Shows a web page in a dialog-style activity opened by route, whose backdrop starts fully
 * transparent. onCreate reads the launch extras, starts a 30-second timeout, shows a loading
 * dialog and loads the url either as a JSON POST or as a GET with optional headers. The progress
 * callback, the error callback and the timeout runnable share the hasError, loadSuccess and
 * timeout flags. From these they decide whether to reveal the page or show the error view with
 * retry. WebContainer callbacks let page script close the activity, take over the back key and get
 * resume and pause notifications; several other container methods are empty.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.LogFacade;

@Route(path = "/web/CommonDialogWebViewActivity")
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainer {
    /**
     * Intent extra keys read by initData; callers launching with a plain Intent must use these
     * constants.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final boolean DEBUG = DebugFlags.isEnabled();
    private final String TAG = getClass().getSimpleName();
    // 页面加载最多等待时长,单位毫秒
    private final long LOAD_TIME_OUT = 30 * 1000;

    private View backgroundView;
    private ImageView closeButton;
    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;
    private CommonErrorView carNoDataView;

    /**
     * Created while the activity is constructed on the main thread, so the timeout runnable runs
     * on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;

    //是否已经出现错误
    private boolean hasError = false;
    //网页是否加载成功
    private boolean loadSuccess = false;
    //是否加载超时
    private boolean timeout = false;

    /**
     * initData in onCreate reassigns url, data, usePost and withHead from the intent, so any value
     * injected earlier is replaced by what the intent holds.
     */
    @Autowired
    protected String url;
    @Autowired
    protected String data;
    @Autowired
    protected boolean usePost;
    @Autowired
    protected boolean withHead;

    /**
     * These two are not touched by initData; page script can change them later through
     * enableOnBackPressed and enableOnResumeOnPause.
     */
    @Autowired
    protected boolean takeOverBackPressed;
    @Autowired
    protected boolean callbackWhenResumAndPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade animations on entry; finish applies the same pair on exit.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // Order matters: initData must set url and the flags before postUrlData, and the timeout
        // runnable must exist before it is posted below.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing first keeps at most one timeout pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    /**
     * Builds the runnable fired LOAD_TIME_OUT ms after a load starts unless progress reaches 100
     * first. It marks the load as timed out and failed and shows the error view. Because timeout
     * stays set, the next progress-100 callback from the still-running page returns early instead
     * of revealing it.
     */
    private void initTimeoutRunable(){
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogFacade.tagged(TAG).w(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * usePost and withHead default to true when their extras are absent, while url and data become
     * null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The backdrop stays fully transparent until the page reaches 100% progress.
        backgroundView.getBackground().setAlpha(0);
        // A tap on this layout that no child consumes closes the activity.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry repeats the onCreate sequence: clear the error, show loading, restart the
                // timeout and post again. It does nothing once the web view has been destroyed.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        // Cleared so a page finishing after the retry is not taken for the late
                        // result of a timed-out load.
                        timeout = false;
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // A transparent web view lets the backdrop show through until the page paints.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        // The script interface is registered before setupWebView and before any load, so it is in
        // place for the first page.
        initWebViewInterface();

        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);

        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogFacade.tagged(TAG).w(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }


                // Reaching 100 is treated as the end of the load; the close button and opaque
                // backdrop appear whatever the outcome.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // After a timeout the error view is already showing, so this completion is
                    // ignored; the flag is reset so later loads are judged normally.
                    if(timeout){
                        timeout = false;
                        return;
                    }
                    // hasError may have been set by onReceivedError or by a lost network during
                    // this load.
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }
                    // The load finished in time, so the pending timeout is cancelled.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if (!DeviceInfo.isNetworkAvailable(getApplicationContext())) {
                    hasError = true;
                }
            }

        });

        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only flags the failure; the views change when progress reaches 100 or when the
                // timeout fires.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LogFacade.tagged(TAG).w(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper handles itself are consumed. Every other URL is loaded
                // in this same web view with the result flags reset, and true is returned because
                // the load is started by hand.
                if (WebViewHelper.shouldOverrideUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        // Returns without effect if the web view has not been found yet, so this must run after
        // contentWebView is assigned.
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Starts the page load after resetting both result flags. For a POST, the body holds the
     * common params under one key when withHead is set, plus every top-level key of data parsed as
     * JSON; a data key equal to that head key overwrites it. If data is malformed, the exception
     * is printed and the body is sent with whatever was added before the failure.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject postData = new JSONObject();
            try {
                if (withHead) {
                    // 添加公共头部
                    postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.buildCommonParams(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator<String> keys = jsonObject.keys();
                    // 添加参数
                    while (keys.hasNext()) {
                        String key = keys.next();
                        postData.put(key, jsonObject.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, postData);
        } else {
            // For a GET, the common params and data travel as request headers. For example,
            // withHead false and data null leave the map empty, so a plain loadUrl is used.
            HashMap<String, String> headers = new HashMap<>();
            if (withHead) {
                // 添加公共头部
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestHelper.buildCommonParams(getApplicationContext()).toString());
            }

            if (data != null && !TextUtils.isEmpty(data)) {
                // 将自定义参数通过请求头传过去
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The page is told of pause only when enabled by an extra or by page script through
        // enableOnResumeOnPause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void close() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭这个Actvity时做alpha值变化
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override
    public void updateTipStatus(final int statusCode) {

    }

    @Override
    public void setActionButtons(final String buttons) {

    }

    @Override
    public void enableReloadWhenLogin(final boolean enable) {

    }

    @Override
    public void enablePullToRefresh(final boolean enable) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void updateCoveredActionBar(JSONObject param) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Set by page script; once true, onBackPressed forwards the back key to the page instead
        // of closing.
        this.takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.callbackWhenResumAndPause = enable;
    }

    @Override
    public void onDetachedFromWindow() {
        // Whichever of this and onDestroy runs first destroys the web view; destroyWebView nulls
        // the field, so the later call does nothing.
        destroyWebView();
    }

    @Override
    public void onBackPressed() {
        // The page handles back only after a successful load with no error. Otherwise, for example
        // while loading or while the error view shows, the default back behaviour finishes the
        // activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJs(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    private void showNoDataView() {
        // The visibility checks skip redundant setVisibility calls and tolerate calls after
        // onDestroy has nulled the views.
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        // INVISIBLE rather than GONE keeps the web view laid out while it loads out of sight.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the web view, the script interface bound to it, the retry listener,
        // then the pending timeout so it cannot run on a destroyed activity.
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setRetryListener(null);
            carNoDataView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when the web view is gone; otherwise it returns the web view's top-left
        // corner in window coordinates.
        int[] loc = new int[]{0, 0};

        if (contentWebView == null) {
            return loc;
        }
        contentWebView.getLocationInWindow(loc);
        return loc;
    }

    @Override
    public String getWebviewTitle() {
       return "";
    }

    @Override
    public void reload() {
        // Repeats the original POST or GET request through postUrlData; the timeout and the
        // loading view are left as they are.
        postUrlData();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }
}
