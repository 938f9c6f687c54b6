/*
 * Footer for the list adapter's load-more row. convert maps the adapter's load status onto
 * CommonFooterView states and fills in the configured hint texts for failure and end. The hints
 * are set on the instance beforehand and read again on every bind.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;
import com.syvetor.business.view.CommonFooterView;

/**
 * 列表底部的加载更多：加载中、加载失败（带提示）、没有更多数据（带提示）
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    private String noMoreHint;
    private String loadFailHint;

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setLoadFailHint(String loadFailHint) {
        this.loadFailHint = loadFailHint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        CommonFooterView footerView = (CommonFooterView) holder.itemView;
        switch (getLoadMoreStatus()) {
            case STATUS_FAIL:
                // Without a failure hint the plain fail state is shown; with one, the prompt state
                // is shown and its text view gets the hint.
                if (TextUtils.isEmpty(loadFailHint)) {
                    footerView.setStatus(CommonFooterView.STATE_FAIL);
                } else {
                    footerView.setStatus(CommonFooterView.STATE_FAIL_PROMPT);
                    ((TextView) footerView.findViewById(R.id.tv_fail_prompt)).setText(loadFailHint);
                }
                break;
            case STATUS_END:
                footerView.setStatus(CommonFooterView.STATE_END);
                ((TextView) footerView.findViewById(R.id.load_more_load_end_view)).setText(noMoreHint);
                break;
            // Every other status, the default one included, shows the loading state.
            default:
                footerView.setStatus(CommonFooterView.STATE_LOADING);
                break;
        }
    }
}
