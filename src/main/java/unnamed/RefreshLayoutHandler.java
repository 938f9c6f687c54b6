/*
 * Contract for the part of a refresh layout that owns the content and footer views. It is wired up
 * with initChildViews, reports and toggles load-more, takes a scroll boundary decider, scrolls the
 * content, receives touch events and builds animator listeners toward a final value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshLayoutHandler {
    boolean canLoadMore();

    void initChildViews(RefreshLayoutApi refreshLayout, View content, View footView);

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setScrollBoundaryDecider(ViewFilter layout);

    boolean isLoadMoreEnabled();

    ValueAnimator.AnimatorUpdateListener createScrollAnimatorListener(int finalValue);

    @NonNull
    View getView();

    void scrollContentBy(int distance, int velocity, int duration);

    void onTouchEvent(MotionEvent ev);

    @NonNull
    View getContentView();
}
