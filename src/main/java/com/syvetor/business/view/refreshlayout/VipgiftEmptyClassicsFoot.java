/*
 * Serves as a load-more footer that hides itself when built and ignores the no-more-data flag,
 * returning false.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.LoadMoreFooter;

public class VipgiftEmptyClassicsFoot extends InternalAbstract implements LoadMoreFooter {


    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected VipgiftEmptyClassicsFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // GONE from the start, so it takes no layout space wherever the refresh layout places it.
        setVisibility(GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
