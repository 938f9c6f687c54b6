/*
 * Callback invoked with the layout that triggered a load-more.
 */
package com.syvetor.business.view.refreshlayout;

import androidx.annotation.NonNull;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull VipgiftRefreshLayout refreshLayout);
}
