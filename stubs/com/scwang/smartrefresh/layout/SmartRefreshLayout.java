/*
 * Moves the header, content and footer only by translation, with no nested scrolling. Unlike
 * SmartRefreshLayout, which adds a default header and footer when none is set, this stub adds
 * neither, so a layout with no header set has a header height of 0 and pulls nothing down.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import unnamed.CheckCallback;
import unnamed.FeedAdCallback;
import unnamed.LoadMoreFooter;
import unnamed.MessageListener;
import unnamed.RefreshLayoutApi;
import unnamed.RefreshLayoutHandler;
import unnamed.ViewFilter;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served; 2.x renamed every package), written from the app's callers.
 * A pull down on content that is at its top moves the header and the content along (half the finger's way, at
 * most maxDragRate header heights); released past the header's height it refreshes: RefreshReleased, the
 * spinner settles at the header's height, Refreshing and the refresh listener; finishRefresh lets the header
 * finish, then the spinner goes back and the state to None. A pull up on content at its end, with load more on,
 * starts Loading and calls the load-more listener until finishLoadMore. The header and footer get every state
 * change and move. The layout is its own kernel (RefreshLayoutApi).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayoutApi {

    private static final float DRAG_RATE = 0.5f;
    private static final int SPINNER_DURATION = 300;

    protected RefreshState mState = RefreshState.None;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final Content content = new Content();
    private RefreshInternal header;
    private View headerView;
    private RefreshInternal footer;
    private View footerView;
    private RefreshInternal multiPurposeListener;
    private CheckCallback refreshListener;
    private MessageListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    // nothing here marks "no more data", so the flag is only kept
    private boolean footerFollowWhenNoMoreData;
    private int headerHeight;
    private float headerMaxDragRate = 2.5f;
    private boolean headerInitialized;
    private int spinner;
    private ValueAnimator spinnerAnimator;
    private float touchY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes go only to FrameLayout. This stub reads none of its own options from XML,
        // while SmartRefreshLayout reads its layout attributes in this constructor, so settings
        // given in a layout file have no effect here.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(@NonNull FeedAdCallback header) {
        return setRefreshHeaderWithFlag(header, true);
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull LoadMoreFooter footer) {
        return setRefreshFooterWithFlag(footer, true);
    }

    /** hasDefaultView: the header's view goes into the layout; else the header only gets the callbacks */
    @Override
    public SmartRefreshLayout setRefreshHeaderWithFlag(@NonNull RefreshInternal header, boolean hasDefaultView) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = hasDefaultView ? header.getView() : null;
        if (headerView != null) {
            addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        headerInitialized = false;
        return this;
    }

    /** fixedHeightDrawing: the footer keeps its own height; else it takes the layout's */
    @Override
    public SmartRefreshLayout setRefreshFooterWithFlag(@NonNull RefreshInternal footer, boolean fixedHeightDrawing) {
        return setRefreshFooterWithHeight(footer, fixedHeightDrawing ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
    }

    @Override
    public SmartRefreshLayout setRefreshFooterWithHeight(@NonNull RefreshInternal footer, int px) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, px, Gravity.BOTTOM));
        return this;
    }

    @NonNull
    @Override
    public RefreshLayoutHandler getRefreshHeader() {
        return content;
    }

    @NonNull
    @Override
    public RefreshLayoutApi getRefreshContent() {
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(@NonNull RefreshInternal listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** puts content in place of the current content view */
    public SmartRefreshLayout setRefreshContent(@NonNull View newContent) {
        if (content.getView() != null) {
            removeView(content.getView());
        }
        addView(newContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.initChildViews(this, newContent, footerView);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(CheckCallback listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(MessageListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        content.setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    /** 0 (the default): the header's measured height */
    @Override
    public SmartRefreshLayout setHeaderHeight(int px) {
        headerHeight = px;
        headerInitialized = false;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        headerInitialized = false;
        return this;
    }

    private int headerHeight() {
        if (headerHeight > 0) {
            return headerHeight;
        }
        return headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    private int maxDragHeight() {
        return (int) (headerHeight() * headerMaxDragRate);
    }

    @Override
    public SmartRefreshLayout setViewState(@NonNull RefreshState state) {
        if (mState == state) {
            return this;
        }
        RefreshState oldState = mState;
        mState = state;
        for (RefreshInternal internal : new RefreshInternal[]{header, footer, multiPurposeListener}) {
            if (internal != null) {
                internal.onStateChanged(this, oldState, state);
            }
        }
        placeChildren();
        return this;
    }

    public boolean autoRefresh() {
        if (mState != RefreshState.None || !enableRefresh) {
            return false;
        }
        setViewState(RefreshState.RefreshReleased);
        animateSpinner(headerHeight(), this::startRefreshing);
        return true;
    }

    private void startRefreshing() {
        setViewState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onComplete(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefreshWithResult(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefreshWithResult(int delay, final boolean success) {
        handler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            int stay = header != null ? header.onFinish(this, success) : 0;
            handler.postDelayed(() -> {
                setViewState(RefreshState.None);
                animateSpinner(0);
            }, stay);
        }, delay);
        return this;
    }

    /**
     * The footer's onFinish result is ignored here, and the state goes to None at once.
     * SmartRefreshLayout instead waits that many milliseconds before it moves the footer back.
     */
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (footer != null) {
                footer.onFinish(this, true);
            }
            setViewState(RefreshState.None);
        }
        return this;
    }

    @Override
    public ValueAnimator animateSpinner(int endSpinner) {
        return animateSpinner(endSpinner, null);
    }

    private ValueAnimator animateSpinner(int endSpinner, Runnable then) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        spinnerAnimator = ValueAnimator.ofInt(spinner, endSpinner).setDuration(SPINNER_DURATION);
        spinnerAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        spinnerAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && then != null) {
                    then.run();
                }
            }
        });
        spinnerAnimator.start();
        return spinnerAnimator;
    }

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        placeChildren();
        int height = headerHeight();
        float percent = height > 0 ? 1f * value / height : 0;
        for (RefreshInternal internal : new RefreshInternal[]{header, multiPurposeListener}) {
            if (internal != null) {
                internal.onMoving(isDragging, percent, value, height, maxDragHeight());
            }
        }
        if (isDragging) {
            setViewState(value >= height ? RefreshState.ReleaseToRefresh
                    : value > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
        }
    }

    private void placeChildren() {
        if (headerView != null) {
            headerView.setTranslationY(spinner - headerHeight());
        }
        if (content.getView() != null) {
            content.getView().setTranslationY(spinner);
        }
        if (footerView != null) {
            footerView.setTranslationY(mState == RefreshState.Loading ? 0 : footerView.getHeight());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int index = 0; index < getChildCount() && content.getView() == null; index++) {
            View child = getChildAt(index);
            if (child != headerView && child != footerView) {
                content.initChildViews(this, child, footerView);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findContent();
        if (!headerInitialized && header != null) {
            headerInitialized = true;
            header.onInitialized(this, headerHeight(), maxDragHeight());
        }
        placeChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev.getY() - touchY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY() - touchY);
                }
                if (dragging) {
                    moveSpinner((int) Math.min(Math.max(ev.getY() - touchY, 0) * DRAG_RATE, maxDragHeight()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(float dy) {
        View view = content.getView();
        if (mState != RefreshState.None) {
            return;
        }
        if (dy > touchSlop && enableRefresh && (view == null || !view.canScrollVertically(-1))) {
            dragging = true;
            touchY += touchSlop;
        } else if (dy < -touchSlop && content.canLoadMore()) {
            setViewState(RefreshState.Loading);
            if (loadMoreListener != null) {
                loadMoreListener.onMessage(this);
            }
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setViewState(RefreshState.RefreshReleased);
            if (header != null) {
                header.onReleased(this, headerHeight(), maxDragHeight());
            }
            animateSpinner(headerHeight(), this::startRefreshing);
        } else {
            setViewState(RefreshState.None);
            animateSpinner(0);
        }
    }

    /** The content (the first child that is neither header nor footer), as the layout's kernel sees it. */
    private class Content implements RefreshLayoutHandler {
        private View view;
        private ViewFilter boundaryDecider;
        private boolean loadMoreWhenContentNotFull = true;

        @Override
        public boolean canLoadMore() {
            if (!isLoadMoreEnabled() || view == null || view.canScrollVertically(1)) {
                return false;
            }
            if (boundaryDecider != null && !boundaryDecider.accept(view)) {
                return false;
            }
            return loadMoreWhenContentNotFull || view.canScrollVertically(-1);
        }

        /** the layout places the footer itself */
        @Override
        public void initChildViews(RefreshLayoutApi refreshLayout, View content, View footView) {
            this.view = content;
        }

        @Override
        public void setEnableLoadMoreWhenContentNotFull(boolean enable) {
            loadMoreWhenContentNotFull = enable;
        }

        @Override
        public void setScrollBoundaryDecider(ViewFilter decider) {
            boundaryDecider = decider;
        }

        @Override
        public boolean isLoadMoreEnabled() {
            return enableLoadMore;
        }

        /** Scrolls the content along an animation that runs from 0 to finalValue. */
        @Override
        public ValueAnimator.AnimatorUpdateListener createScrollAnimatorListener(int finalValue) {
            int[] scrolled = {0};
            return animation -> {
                int value = (Integer) animation.getAnimatedValue();
                view.scrollBy(0, value - scrolled[0]);
                scrolled[0] = value;
            };
        }

        @NonNull
        @Override
        public View getView() {
            return view;
        }

        /** over the given duration; the velocity is not needed for that */
        @Override
        public void scrollContentBy(int distance, int velocity, int duration) {
            ValueAnimator animator = ValueAnimator.ofInt(0, distance).setDuration(Math.max(duration, 0));
            animator.addUpdateListener(createScrollAnimatorListener(distance));
            animator.start();
        }

        @Override
        public void onTouchEvent(MotionEvent ev) {
            view.dispatchTouchEvent(ev);
        }

        @NonNull
        @Override
        public View getContentView() {
            return view;
        }
    }
}
