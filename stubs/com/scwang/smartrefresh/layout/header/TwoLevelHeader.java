package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import unnamed.FeedAdCallback;
import unnamed.RefreshLayoutApi;

/**
 * Stand-in for SmartRefreshLayout 1.x's two-level header (not served): wraps the refresh header that it holds
 * as its child and hands it the layout's callbacks. Its fields keep the one-letter names that the app's
 * subclass uses.
 */
public class TwoLevelHeader extends InternalAbstract implements FeedAdCallback {

    /** the pull offset last shown */
    protected int d;
    /** the drag rate that the header asks the layout for */
    protected float f = 1.9f;
    /** the most the header may be pulled, in header heights */
    protected float g = 2.5f;
    /** a pull up closes the second floor */
    protected boolean i = true;
    /** the flag that the subclass hands on with itself to the layout */
    protected boolean j = true;
    /** the header height that the header asks the layout for; 0: the layout measures it */
    protected int k;
    /** the header height that the layout gave */
    protected int l;
    /** the wrapped refresh header */
    protected RefreshInternal m;
    /** the layout */
    protected RefreshLayoutApi n;

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount() && m == null; index++) {
            View child = getChildAt(index);
            if (child instanceof RefreshInternal) {
                m = (RefreshInternal) child;
            }
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return m != null ? m.getSpinnerStyle() : super.getSpinnerStyle();
    }

    @Override
    public void onInitialized(@NonNull RefreshLayoutApi kernel, int height, int maxDragHeight) {
        l = height;
        n = kernel;
        if (m != null) {
            m.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        moveSpinner(offset);
        if (m != null) {
            m.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    protected void moveSpinner(int spinner) {
        d = spinner;
    }

    @Override
    public void onReleased(@NonNull RefreshLayoutApi refreshLayout, int height, int maxDragHeight) {
        if (m != null) {
            m.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (m != null) {
            m.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayoutApi refreshLayout, boolean success) {
        return m != null ? m.onFinish(refreshLayout, success) : 0;
    }
}
