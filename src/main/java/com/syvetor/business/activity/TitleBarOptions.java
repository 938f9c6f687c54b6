/*
 * Holds the title text that BaseTitleBarActivity passes to setTitle.
 */
package com.syvetor.business.activity;

/**
 * 页面标题栏的设置
 */
public class TitleBarOptions {

    public String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
