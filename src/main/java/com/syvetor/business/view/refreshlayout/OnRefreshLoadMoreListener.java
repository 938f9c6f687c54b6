/*
 * A single type for listeners that handle both refresh and load-more.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
