/*
 * A footer for load-more lists that shows one child view for each of four states. The children are
 * looked up in onFinishInflate, so the view must come from XML with those ids before setStatus is
 * called. setStatus hides all three children and then shows one. STATE_FAIL and STATE_FAIL_PROMPT
 * both show the fail view but set different decoded prompt texts.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    /**
     * Accepted values for setStatus; any other value leaves all three children hidden.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_PROMPT = 3;

    private View loadingView;
    private View failView;
    private TextView failPromptView;
    private View endView;

    public void setFooterColor(int color) {
        setBackgroundColor(color);
    }

    public void setStatus(int status) {
        // Hiding everything first ensures that only one child is visible after any transition.
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);
        if (status == STATE_FAIL) {
            // The prompt text changes while failView stays the same container; the text is set
            // before the view is shown.
            failPromptView.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            failView.setVisibility(VISIBLE);
        } else if (status == STATE_LOADING) {
            loadingView.setVisibility(VISIBLE);
        } else if (status == STATE_END) {
            endView.setVisibility(VISIBLE);
        } else if (status == STATE_FAIL_PROMPT) {
            failPromptView.setText(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            failView.setVisibility(VISIBLE);
        }
    }

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = (TextView) findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }
}
