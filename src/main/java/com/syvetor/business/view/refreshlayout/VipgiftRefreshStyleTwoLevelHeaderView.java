/*
 * Shows the refresh header's status row, a text with either an arrow or a progress indicator, or a
 * second-floor preview in its place. onStateChanged hides the preview on every call, then for each
 * state either shows the preview again, while previewingSecondFloor is set, or sets the text and
 * picks the arrow or the progress view. twoLevelEnabled, set by setTwoLevelEnabled, chooses the
 * arrow variant on ReleaseToRefresh and decides whether ReleaseToTwoLevel updates the row.
 * setPreviewSecondFloor switches to the preview at once and keeps later states on it.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.FeedAdCallback;
import unnamed.RefreshLayoutApi;

/**
 * Two-level refresh header: status text with arrow/progress indicator, or a second-floor preview.
 */
public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements FeedAdCallback {

    private View animatorView;
    private View secondFloorView;
    private View arrowView;
    private View progressView;
    private TextView statusText;
    /**
     * While true, the None, PullDownToRefresh, ReleaseToRefresh and ReleaseToTwoLevel states show
     * the preview instead of the status row.
     */
    private boolean previewingSecondFloor;
    private boolean twoLevelEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this view itself, and onStateChanged assumes every looked-up child exists.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayoutApi refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Hidden on every call, so the preview shows only when a branch turns it back on;
        // Refreshing, RefreshReleased and Loading never do, even while previewing.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case None: {
                if (previewingSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // Without a preview, the idle state hides the whole status row.
                    animatorView.setVisibility(GONE);
                }
            }
            break;
            case PullDownToRefresh: {
                if (previewingSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }
            }
            break;
            case ReleaseToRefresh: {
                if (previewingSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level on, the release state shows the arrow; otherwise it shows
                    // progress, each with its own text.
                    if (twoLevelEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
            }
            break;
            case Refreshing:
            // Both states ignore the preview flag and always show the progress row.
            case RefreshReleased: {
                statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
            }
            break;
            case ReleaseToTwoLevel: {
                if (previewingSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level off, the row is shown but keeps the text and indicators left
                    // by the previous state.
                    if (twoLevelEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
            }
            break;
            case Loading: {
                // Loading leaves the status text unchanged and only switches to progress.
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
            }
            break;
            default:
                break;
        }
    }

    public void setTwoLevelEnabled(boolean enabled) {
        twoLevelEnabled = enabled;
    }

    public void setPreviewSecondFloor(boolean isPreviewFloor) {
        // Only turning the preview on changes views at once; turning it off just clears the flag,
        // and the status row returns at the next state change.
        if (isPreviewFloor) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        previewingSecondFloor = isPreviewFloor;
    }
}
