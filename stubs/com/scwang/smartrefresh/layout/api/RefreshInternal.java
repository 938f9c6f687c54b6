/*
 * Declares fewer methods than SmartRefreshLayout's RefreshInternal, which also has
 * setPrimaryColors and onStartAnimator.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import unnamed.RefreshLayoutApi;
import unnamed.RefreshStateListener;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshInternal (not served), written from the app's callers:
 * 刷新布局的头部/尾部：布局在下拉、释放、结束时回调它
 */
public interface RefreshInternal extends RefreshStateListener {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void onInitialized(@NonNull RefreshLayoutApi kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayoutApi refreshLayout, int height, int maxDragHeight);

    /**
     * @return 结束后停留多久（毫秒）再收起
     */
    int onFinish(@NonNull RefreshLayoutApi refreshLayout, boolean success);
}
