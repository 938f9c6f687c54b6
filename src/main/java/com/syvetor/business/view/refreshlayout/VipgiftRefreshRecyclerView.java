/*
 * A pull-to-refresh container that builds its own RecyclerView when inflated and drives paging,
 * empty, loading and error states through a BaseQuickAdapter. Settings such as the load-more flag,
 * the header and footer flags, the empty view, the load-more view and the load-more listener are
 * kept in fields, so they can be set before or after setAdapter; setAdapter then applies them all
 * to the adapter. The outer layout's own load-more is switched off at construction, and paging
 * runs through the adapter instead. Refresh calls switch the empty view to loading, and finishing
 * a refresh or load-more switches it back to empty. onFinishInflate must run before setAdapter or
 * getLayoutManager, because both use the RecyclerView it creates.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute; only LINEAR_LAYOUT_MANAGER creates a manager in
     * initAttrs, so any other value leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int GRID_LAYOUT_MANAGER = 1;

    private static final int LINEAR_LAYOUT_MANAGER = 0;

    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;

    private LoadMoreView loadMoreDataView;

    @Nullable
    private EmptyView emptyView;

    private boolean isEnableRefresh = true;

    /**
     * Governs the adapter's load-more, not the outer layout's; it is cached so an adapter set
     * later receives it.
     */
    private boolean isEnableLoadMore = true;

    private boolean isHeadAndEmptyEnable;

    private boolean isFootAndEmptyEnable;

    /**
     * Receives reading-progress events from the scroll listener; while it is null, the listener
     * does nothing.
     */
    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Runs from the constructor, before onFinishInflate reads mLayoutManager; turning off the
     * outer load-more leaves paging to the adapter.
     */
    private void initAttrs(AttributeSet attrs) {
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // A view built in code with no attributes gets no empty view, no load-more view and no
        // layout manager, whereas XML with no attributes set gets all three.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);

        int layoutType = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
        boolean hasNoMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
        boolean hasEmptyViews = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
        isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
        isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
        String commonNoMoreHint = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);

        // All values are read into locals above, so the array can be recycled before they are
        // used.
        typedArray.recycle();

        if (hasNoMoreDataView) {
            // A missing or empty attribute falls back to built-in text.
            if (TextUtils.isEmpty(commonNoMoreHint)) {
                commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            loadMoreDataView = new LoadMoreView();
            loadMoreDataView.setNoMoreHint(commonNoMoreHint);
        }
        if (hasEmptyViews) {
            emptyView = new SimpleEmptyAutoColorView(getContext());
            ((SimpleEmptyAutoColorView) emptyView).setRetryListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    showLoadingRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (layoutType == LINEAR_LAYOUT_MANAGER) {
            mLayoutManager = new LinearLayoutManager(getContext());
        }

    }

    /**
     * Adapts the adapter's load-more request to OnLoadMoreListener, passing this layout; with no
     * adapter yet nothing is wired, and setAdapter repeats the call later.
     */
    private void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        if (listener == null) {
            return;
        }

        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback callback) {
        this.updateFlowNumCallback = callback;
    }

    @Override
    public boolean autoRefresh() {
        // The empty view shows loading before the outer layout starts its refresh.
        showLoading();
        return super.autoRefresh();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Zero durations make item changes apply at once, and turning off change animations stops
     * crossfades on item updates; this assumes an item animator is set, and openDefaultAnimator
     * installs a fresh one.
     */
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        // Reaches the outer layout's finishLoadMore, because this class's override only completes
        // the adapter's load-more.
        super.finishLoadMore();
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onFinishInflate() {
        // The list fills the layout, and it is added before super.onFinishInflate so the parent's
        // inflate handling finds it among its children.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setLayoutParams(layoutParams);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                // When item 0 is the first visible item, its top offset decides the event; e.g.
                // with an 1800 px screen the limit is 600, so a top of -500 resets and a top of
                // -700 counts as scrolling.
                if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                    View view = layoutManager.findViewByPosition(0);
                    // first item still within the top third of the screen: reset the counter
                    if (view != null && Math.abs(view.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                        updateFlowNumCallback.onFlowReset();
                    } else {
                        handleScroll(dy, updateFlowNumCallback);
                    }
                } else {
                    handleScroll(dy, updateFlowNumCallback);
                }
            }

            // Upward scrolls (dy < 0) only report onScrolledUp. Otherwise the count is the first
            // visible position plus one, capped at the data size; e.g. position 9 with 20 items
            // gives onFlowChanged(10, 20). NO_POSITION (-1) gives 0, and no event is sent.
            private void handleScroll(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                if (dy < 0) {
                    updateFlowNumCallback.onScrolledUp();
                } else {
                    int totalSize = adapter.getData().size();
                    if (totalSize > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int curSize = Math.min(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1, totalSize);
                            if (curSize > 0) {
                                updateFlowNumCallback.onFlowChanged(curSize, totalSize);
                            }
                        }
                    } else {
                        // An empty data list resets the counter instead of reporting 0 of 0.
                        updateFlowNumCallback.onFlowReset();
                    }
                }
            }
        });
        addView(this.recyclerView);
        super.onFinishInflate();
        // The footer is set after the parent's inflate handling has run.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 设置Adapter
     *
     * @param adapter adapter
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // The cached settings are applied here, so the setter calls before this point take effect.
        // The load-more listener and views are attached before the adapter is given to the list,
        // and a preload number of 3 asks for the next page three items before the end.
        this.adapter = adapter;
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        this.adapter.setPreLoadNumber(3);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Stored for the show and finish methods, and passed to the adapter only when one is already
     * set.
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    /**
     * 设置是否头布局，无数据时也展示
     *
     * @param enable 是否头布局，无数据时也展示
     */
    public void setHeaderAndEmptyEnable(boolean enable) {
        // Only the header flag is sent to the adapter here; the footer flag keeps its cached
        // value.
        this.isHeadAndEmptyEnable = enable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(enable);
        }
    }

    /**
     * Before inflate the manager is only stored for onFinishInflate; afterwards the adapter is
     * rebound to the list so it follows the new manager.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mLayoutManager = layout;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreDataView = loadMoreView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // Kept in the parent's field even without an adapter, so setAdapter can wire it later.
        this.onVipgiftLoadMoreListener = onLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(onLoadMoreListener);
        }
    }

    /**
     * <p>
     * wrap refresh callback ,add some other option.
     */
    @Override
    public void setOnVipgiftRefreshListener(final OnRefreshListener onRefreshListener) {
        // Every pull-to-refresh first shows loading on the empty view, then runs the caller's
        // listener.
        super.setOnVipgiftRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout) {
                showLoading();
                onRefreshListener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Controls the outer layout's load-more, while setEnableLoadMore controls the adapter's.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        this.isEnableLoadMore = enabled;
        if (adapter != null) {
            adapter.setEnableLoadMore(enabled);
        }
        return this;
    }

    /**
     * @param enabled enable refresh
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enabled) {
        this.isEnableRefresh = enabled;
        super.setEnableRefresh(enabled);
        return this;
    }

    public void showErrorPage(String retMsg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void showLoadMoreFail(String hintMsg) {
        // The hint is stored before the adapter is marked failed, so the failure row shows the new
        // text.
        if (loadMoreDataView != null) {
            loadMoreDataView.setLoadFailHint(hintMsg);
        }
        showLoadMoreFail();
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * 展示正在加载
     */
    public void showLoadingRefresh() {
        // Shows loading without the pull gesture, then runs the stored refresh listener when one
        // is set.
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // The adapter shows its no-more-data view and stops requesting pages.
            adapter.loadMoreEnd();
        }
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        // After a refresh, the empty view returns to its empty state.
        if (emptyView != null) {
            emptyView.showEmpty();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
        if (emptyView != null) {
            emptyView.showEmpty();
        }
        return this;
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    /**
     * onFlowChanged receives the one-based position reached and the total item count; onFlowReset
     * fires near the top or when the data is empty; onScrolledUp fires on any upward scroll.
     */
    public interface UpdateFlowNumCallback {
        void onFlowChanged(int curSize, int totalSize);

        void onFlowReset();

        void onScrolledUp();
    }
}
