/*
 * Provides a base frame that inflates a subclass-chosen layout holding three pages (loading,
 * empty, error) and shows one at a time. Subclasses give the layout and the three child ids
 * through abstract getters. All pages start hidden; each show method makes its page visible and
 * hides the other two.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.view.ViewVisibilityUtils;

public abstract class EmptyView extends FrameLayout {
    protected View loadingView;
    protected View emptyView;
    protected View errorView;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The getters run here, inside the base constructor and before any subclass field
        // initializer or constructor body, so they must return constants and not read subclass
        // fields.
        inflate(getContext(), getLayoutId(), this);
        loadingView = findViewById(getLoadingViewId());
        emptyView = findViewById(getEmptyViewId());
        errorView = findViewById(getErrorViewId());
        // Nothing is visible until a caller picks a state with one of the show methods.
        ViewVisibilityUtils.setVisibility(loadingView, View.GONE);
        ViewVisibilityUtils.setVisibility(emptyView, View.GONE);
        ViewVisibilityUtils.setVisibility(errorView, View.GONE);
    }

    /**
     * Each show method sets all three pages, so they can be called in any order and the last call
     * decides what is shown.
     */
    public void showError() {
        ViewVisibilityUtils.setVisibility(errorView, View.VISIBLE);
        ViewVisibilityUtils.setVisibility(loadingView, View.GONE);
        ViewVisibilityUtils.setVisibility(emptyView, View.GONE);
    }

    public void showLoading() {
        ViewVisibilityUtils.setVisibility(loadingView, View.VISIBLE);
        ViewVisibilityUtils.setVisibility(emptyView, View.GONE);
        ViewVisibilityUtils.setVisibility(errorView, View.GONE);
    }

    public void showEmpty() {
        ViewVisibilityUtils.setVisibility(emptyView, View.VISIBLE);
        ViewVisibilityUtils.setVisibility(loadingView, View.GONE);
        ViewVisibilityUtils.setVisibility(errorView, View.GONE);
    }

    /**
     * Ids are looked up once during construction, within the layout named by getLayoutId.
     */
    @IdRes
    protected abstract int getErrorViewId();

    @LayoutRes
    protected abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getEmptyViewId();
}
