/*
 * Binds EmptyView to one layout and its ids and adds a retry button and progress view that swap
 * while the error page is up. showError resets them to button-visible. showLoading, if the error
 * page is visible, only swaps them and keeps that page, otherwise it shows the base loading page.
 * Callers attach the retry action through setRetryListener.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

public class SimpleEmptyView extends EmptyView {
    private View progressView;
    private View retryButton;

    public SimpleEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The base constructor has already inflated the layout, so these ids resolve against it.
        progressView = findViewById(R.id.loading_view);
        retryButton = findViewById(R.id.btn_refresh);
        loadingView.setBackgroundResource(R.color.color_00000000);
        emptyView.setBackgroundResource(R.color.color_00000000);
        errorView.setBackgroundResource(R.color.color_00000000);
    }


    @Override
    protected int getErrorViewId() {
        return R.id.error_view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_simple_empty_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_ing;
    }

    @Override
    protected int getEmptyViewId() {
        return R.id.no_data;
    }

    @Override
    public void showError() {
        // Resetting before showing clears an earlier retry: showError, showLoading, showError ends
        // with the button visible and the progress view hidden.
        progressView.setVisibility(INVISIBLE);
        retryButton.setVisibility(VISIBLE);
        super.showError();
    }

    @Override
    public void showLoading() {
        // While the error page is shown, retrying swaps its button for a progress indicator
        if (errorView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(VISIBLE);
            retryButton.setVisibility(INVISIBLE);
        } else {
            super.showLoading();
        }
    }

    /**
     * Sets the listener on the button found at construction, so it can be called any time after
     * construction.
     */
    public void setRetryListener(OnClickListener onClickListener) {
        retryButton.setOnClickListener(onClickListener);
    }
}
