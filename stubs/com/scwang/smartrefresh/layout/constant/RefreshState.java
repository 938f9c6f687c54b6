package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's refresh states (1.x is not served; 2.x renamed its packages).
 * Holds the states that the app's headers switch on.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, ReleaseToTwoLevel, Loading
}
