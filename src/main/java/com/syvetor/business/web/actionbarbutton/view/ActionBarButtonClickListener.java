/*
 * Single-method callback, so a lambda can handle taps on title bar buttons.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮的点击，index 是按钮的序号
 */
public interface ActionBarButtonClickListener {
    void onButtonClick(int index);
}
