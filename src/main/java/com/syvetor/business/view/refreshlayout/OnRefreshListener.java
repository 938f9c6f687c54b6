/*
 * Callback invoked with the layout that triggered a refresh.
 */
package com.syvetor.business.view.refreshlayout;

import androidx.annotation.NonNull;

public interface OnRefreshListener {
    void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout);
}
