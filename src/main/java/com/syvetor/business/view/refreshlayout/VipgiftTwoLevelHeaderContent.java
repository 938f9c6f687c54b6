/*
 * Extends TwoLevelHeader so that its offset accounts for a top padding on the parent.
 * onInitialized and moveSpinner follow the base class steps using its inherited fields, but
 * subtract parentPaddingTop from the measured height whenever they compute the header's
 * translation. setParentPaddingTop takes effect only at the next initialization or spinner move.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.RefreshLayoutApi;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {
    /**
     * Subtracted from the measured height in every translation; at 0 the full measured height is
     * used.
     */
    private int parentPaddingTop;

    public VipgiftTwoLevelHeaderContent(@NonNull Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getMaxDragRate() {
        return g;
    }

    public boolean isPullToClose() {
        return i;
    }

    @Override
    public void onInitialized(@NonNull RefreshLayoutApi kernel, int headHeight, int extendHeight) {
        // With no inner header, the method returns before touching the kernel.
        RefreshInternal refreshHeader = m;
        if (refreshHeader == null) {
            return;
        }

        // Compares the drag ratio from the heights with f; e.g. head 100 and extend 150 give 2.5.
        // On a mismatch while l is still 0, the max drag rate is pushed to the content, with m
        // cleared around the call and then restored.
        if (((headHeight + extendHeight) * 1.0f / headHeight) != f) {
            if (l == 0) {
                l = headHeight;
                m = null;
                kernel.getRefreshContent().setHeaderMaxDragRate(f);
                m = refreshHeader;
            }
        }

        // Only on the first run (n still null), for a Translate header outside edit mode: the
        // inner view is pinned to the bottom and the header starts shifted up; e.g. height 800 and
        // padding 60 give -740. The cast expects RelativeLayout params.
        if (n == null
                && refreshHeader.getSpinnerStyle() == SpinnerStyle.Translate
                && !isInEditMode()) {
            RelativeLayout.LayoutParams lpHeader = (RelativeLayout.LayoutParams) refreshHeader.getView().getLayoutParams();
            lpHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            refreshHeader.getView().setLayoutParams(lpHeader);

            setTranslationY(-(getMeasuredHeight() - parentPaddingTop));
        }
        l = headHeight;
        n = kernel;
        kernel.setHeaderHeight(k);
        kernel.setRefreshFooterWithFlag(this, !j);
        refreshHeader.onInitialized(kernel, headHeight, extendHeight);
    }

    /**
     * Skips the call when the spinner value is unchanged or there is no inner header.
     */
    @Override
    protected void moveSpinner(int spinner) {
        RefreshInternal refreshHeader = m;
        if (d == spinner || refreshHeader == null) {
            return;
        }
        d = spinner;

        switch (refreshHeader.getSpinnerStyle()) {
            case Translate: {
                // The offset is the spinner minus the visible height, clamped to at most 0; e.g.
                // with height 800 and padding 60, spinner 300 gives -440, and 900 gives 0.
                int headerTranslationY = spinner - (getMeasuredHeight() - parentPaddingTop);
                headerTranslationY = headerTranslationY <= 0 ? headerTranslationY : 0;
                setTranslationY(headerTranslationY > getMeasuredHeight() - parentPaddingTop ? getMeasuredHeight() - parentPaddingTop : headerTranslationY);
                break;
            }
            case Scale: {
                View headerView = refreshHeader.getView();
                // The inner view's bottom follows the spinner, and a negative spinner is treated
                // as 0.
                headerView.layout(headerView.getLeft(), headerView.getTop(), headerView.getRight(), headerView.getTop() + Math.max(0, spinner));
                break;
            }
        }
    }

    /**
     * The current translation is not changed here.
     */
    public void setParentPaddingTop(int parentPaddingTop) {
        this.parentPaddingTop = parentPaddingTop;
    }
}
