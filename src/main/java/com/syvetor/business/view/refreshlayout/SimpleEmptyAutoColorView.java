/*
 * Builds on SimpleEmptyView, giving the three pages and, in the error and empty states, the frame
 * itself the color_f6f6f6 background. The loading state instead sets the frame to the
 * color_00000000 resource.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.business.R;

public class SimpleEmptyAutoColorView extends SimpleEmptyView {


    public SimpleEmptyAutoColorView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEmptyAutoColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after SimpleEmptyView's constructor gave the pages color_00000000, so these calls
        // replace that background.
        loadingView.setBackgroundResource(R.color.color_f6f6f6);
        emptyView.setBackgroundResource(R.color.color_f6f6f6);
        errorView.setBackgroundResource(R.color.color_f6f6f6);
    }


    @Override
    public void showError() {
        super.showError();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // When the error page is up, SimpleEmptyView keeps it shown during loading, yet the frame
        // still switches to color_00000000 here.
        setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }
}
