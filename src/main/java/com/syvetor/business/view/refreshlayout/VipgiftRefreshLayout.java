/*
 * Extends SmartRefreshLayout with CommonSmartRefreshHeaderView as header, pull-to-refresh on and
 * load-more off at start. Caller listeners are wrapped in the library's callback types so they
 * receive this layout. finishRefresh and finishLoadMore return this type for chaining, and
 * autoRefresh retries once after forcing the state to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.CheckCallback;
import unnamed.MessageListener;
import unnamed.RefreshLayoutApi;

public class VipgiftRefreshLayout extends SmartRefreshLayout {
    protected OnLoadMoreListener onVipgiftLoadMoreListener;
    protected OnRefreshListener onVipgiftRefreshListener;
    /**
     * Read once by init during construction, when it is still true; changing it later does not
     * call setEnableRefresh.
     */
    protected boolean isEnableRefresh = true;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    private void init() {
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        // Load-more starts disabled and stays off for content shorter than the screen.
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // If the first attempt does not start a refresh, mState is forced to None and autoRefresh
        // runs once more; the second result is returned as is.
        boolean result = super.autoRefresh();
        if (!result) {
            // Reset the state and try once more when the layout refused to start
            mState = RefreshState.None;
            result = super.autoRefresh();
        }
        return result;
    }


    public void setOnVipgiftLoadMoreListener(OnLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
        // The wrapper reads the field when it fires, so the listener passed most recently is the
        // one called.
        super.setOnLoadMoreListener(new MessageListener() {
            @Override
            public void onMessage(@NonNull RefreshLayoutApi refreshLayout) {
                onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftRefreshListener(OnRefreshListener listener) {
        onVipgiftRefreshListener = listener;
        setOnRefreshListener(new CheckCallback() {
            @Override
            public void onComplete(@NonNull RefreshLayoutApi refreshLayout) {
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }


    /**
     * One object serves as both listener types, getting refresh and load-more callbacks through
     * the two wrappers.
     */
    public void setOnVipgiftRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }
}
