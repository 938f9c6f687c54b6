/*
 * Describes the operations a pull-to-refresh layout offers to its headers, footers and content.
 * Most setters return the interface itself, so calls can be chained in one expression. Headers and
 * footers are attached as RefreshInternal objects, with a flag or a pixel height chosen at attach
 * time. animateSpinner hands back the ValueAnimator it drives, so the caller can listen to it or
 * cancel it.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {

    RefreshLayoutApi setOnMultiPurposeListener(@NonNull RefreshInternal listener);

    RefreshLayoutApi finishRefreshWithResult(int delay, final boolean success);

    RefreshLayoutApi finishRefresh();

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    @NonNull
    RefreshLayoutHandler getRefreshHeader();

    RefreshLayoutApi setRefreshHeaderWithFlag(@NonNull RefreshInternal callback, boolean hasDefaultView);

    @NonNull
    RefreshLayoutApi getRefreshContent();

    RefreshLayoutApi setViewState(@NonNull RefreshState state);

    RefreshLayoutApi setHeaderHeight(int px);

    RefreshLayoutApi setHeaderMaxDragRate(float rate);

    RefreshLayoutApi setRefreshFooterWithFlag(@NonNull RefreshInternal refreshFooter, boolean fixedHeightDrawing);

    RefreshLayoutApi setRefreshFooterWithHeight(@NonNull RefreshInternal refreshFooter, int px);

    ValueAnimator animateSpinner(int mHeaderHeight);

}
