package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's spinner styles (not served): how a header follows the pull,
 * moved along (Translate) or stretched (Scale).
 */
public enum SpinnerStyle {
    Translate, Scale
}
