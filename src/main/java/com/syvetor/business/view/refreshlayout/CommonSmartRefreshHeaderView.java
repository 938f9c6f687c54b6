/*
 * Drives a pull-to-refresh header made of a Lottie animation and a status text. While the pull is
 * below full height, the drag fraction scrubs the animation frame by frame. Once the pull reaches
 * full height, the header switches to a second animation and plays it, tracked by the armed flag.
 * Refresh-state changes from the layout set the status text. Finishing clears the text, reloads
 * the scrub animation and resets armed, so the next pull starts scrubbing again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.FeedAdCallback;
import unnamed.RefreshLayoutApi;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements FeedAdCallback {

    private LottieAnimationView animationView;
    private TextView statusView;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from the constructor, so both child views are bound before the layout can deliver any
     * callback that touches them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusView = findViewById(R.id.tv_status);
        // Animation load or parse failures go only to the stack trace; no fallback animation is
        // set.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public int onFinish(@NonNull RefreshLayoutApi refreshLayout, boolean success) {
        statusView.setText("");
        animationView.cancelAnimation();
        // Restores the scrub animation and clears armed, so the next pull's onMoving calls take
        // the progress branch instead of treating the header as still playing.
        animationView.setAnimation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        armed = false;
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only these three states set text; any other state keeps the last text until onFinish
        // blanks it.
        switch (newState) {
            case ReleaseToRefresh:
                statusView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case PullDownToRefresh:
                statusView.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case Refreshing:
                statusView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayoutApi refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
    }

    // True once the pull has passed the full height and the looping animation is playing
    private boolean armed = false;

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Below full height the frame follows the drag: percent 0.4 shows the frame at 40%.
        // Dragging back from 1.2 to 0.9 while armed first cancels the playing animation and
        // reloads the scrub one, then sets progress 0.9.
        if (percent < 1) {
            if (armed) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            armed = false;
            animationView.setProgress(percent);
        } else if (!armed) {
            animationView.setAnimation(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            animationView.playAnimation();
            armed = true;
        }
    }
}
