package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayoutApi {

    RefreshLayoutApi setOnMultiPurposeListener(@NonNull AdCallback2 adCallback1);

    RefreshLayoutApi finishRefreshWithResult(int delay, final boolean success);

    RefreshLayoutApi finishRefresh();

    RefreshLayoutApi setEnableRefresh(boolean enabled);

    @NonNull
    RefreshLayoutHandler getRefreshHeader();

    RefreshLayoutApi setRefreshHeaderWithFlag(@NonNull AdCallback2 callback, boolean hasDefaultView);

    @NonNull
    RefreshLayoutApi getRefreshContent();

    RefreshLayoutApi setViewState(@NonNull RefreshState state);

    RefreshLayoutApi setHeaderHeight(int px);

    RefreshLayoutApi setHeaderMaxDragRate(float rate);

    RefreshLayoutApi setRefreshFooterWithFlag(@NonNull AdCallback2 refreshFooter, boolean fixedHeightDrawing);

    RefreshLayoutApi setRefreshFooterWithHeight(@NonNull AdCallback2 refreshFooter, int px);

    ValueAnimator animateSpinner(int mHeaderHeight);

}
