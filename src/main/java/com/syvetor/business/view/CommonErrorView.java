/*
 * An empty-state view switched to its error state as soon as it is built; both constructors reach
 * showError through the two-argument one.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvetor.business.view.refreshlayout.SimpleEmptyView;

/**
 * 网页加载失败时的页面：一个重试按钮
 */
public class CommonErrorView extends SimpleEmptyView {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showError();
    }
}
