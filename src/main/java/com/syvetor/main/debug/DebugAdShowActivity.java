/*
 * A debug screen that loads a fixed page into a pull-to-refresh web view and drives
 * BaseWebInterface's ad calls against it. initView builds two JSON ad requests from fixed values
 * and loads both at once. Ten seconds later it shows both on the main thread. As a WebContainer it
 * returns its ad container, the web view's screen position and itself as the activity; every other
 * callback is empty or returns null.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadRunner;

import wendu.dsbridge.DWebView;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebContainer {
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Returns null until initView has looked up the container.
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when called before initView has found the pull-to-refresh view.
        int[] location = {0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // The inner DWebView is the view that both the page load and BaseWebInterface work on.
        final DWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same URL load to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);

        final BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);
        // Everything from building the requests to scheduling the show sits in one try. A
        // JSONException while filling the second object leaves the first already loaded but skips
        // the delayed show of both.
        try {
            JSONObject bannerJson = new JSONObject();
            bannerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            bannerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            bannerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            bannerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            bannerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(bannerJson);

            JSONObject feedJson = new JSONObject();
            feedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            feedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            feedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            feedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            feedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);

            baseWebInterface.loadAdView(feedJson);

            // After 10000 ms, both requests are shown with the same JSONObject instances that were
            // loaded. Exceptions are caught inside the runnable, so nothing escapes on the main
            // thread.
            MainThreadRunner.postToMainDelayed(() -> {
                try {
                    baseWebInterface.showAdView(bannerJson);
                    baseWebInterface.showAdView(feedJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    @Nullable
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    /**
     * The refresh, loading-page, lifecycle, login and other container hooks below do nothing on
     * this screen.
     */
    @Override
    public void pullToRefresh() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void setActionButtons(String data) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject updateInfo) {

    }

    @Override
    public void close() {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void updateTipStatus(int tipType) {

    }
}
