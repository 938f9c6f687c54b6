/*
 * Shared contract that lets callers reach and limit a rendered ad's title.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 原生广告展示样式：标题等
 */
public interface AdStyle {

    TextView getTitleView();

    void setMaxLines(int maxLines);
}
