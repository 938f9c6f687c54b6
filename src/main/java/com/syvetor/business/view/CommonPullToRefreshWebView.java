/*
 * A refresh layout whose content is a BaseWebView created in the constructor. setRefreshContent
 * keeps the web view reference, which getRefreshableView and the screen-location query then use.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * 可下拉刷新的网页
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    @Override
    public CommonPullToRefreshWebView setRefreshContent(View content) {
        super.setRefreshContent(content);
        // The cast means content that is not a BaseWebView throws ClassCastException after the
        // parent has already taken it.
        webView = (BaseWebView) content;
        return this;
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays 0,0 when no web view has been set.
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
