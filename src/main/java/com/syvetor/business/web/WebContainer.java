/*
 * Contract a web page host implements. A host exposes its activity and ad overlay and reports its
 * title, ids and web view screen position. It can close, reload, show loading UI, update its
 * action bar and control pull-to-refresh, and it accepts switches for back-key, resume/pause,
 * reload-on-login and ad-statistic behaviour.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的容器（页面、弹窗页、主页面的 fragment）：js 经 BaseWebInterface 控制它
 */
public interface WebContainer {

    Activity getActivity();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();

    String getWebviewTitle();

    String getPathId();

    String getPushArriveId();

    void close();

    void reload();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showLoadingPage();

    void hideLoadingPage();

    void setActionButtons(String actionButtons);

    void updateCoveredActionBar(JSONObject coveredActionBar);

    void updateTipStatus(int count);

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);
}
