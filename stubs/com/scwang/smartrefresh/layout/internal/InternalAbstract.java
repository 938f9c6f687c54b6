package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import unnamed.RefreshLayoutApi;

/**
 * Stand-in for SmartRefreshLayout 1.x's base of headers and footers (not served): a RelativeLayout that
 * takes the layout's callbacks and does nothing with them until a subclass does.
 */
public abstract class InternalAbstract extends RelativeLayout implements RefreshInternal {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Always Translate here; the library's base first asks a wrapped header and the layout
        // params, and answers Scale for a height of zero or match_parent.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshLayoutApi kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayoutApi refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayoutApi refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
