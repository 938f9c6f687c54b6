/*
 * Native render for banner containers that caps the title at one line right after construction.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 渲染进横幅容器：标题单行
 */
public class BannerContainerRender extends NativeAdRender {

    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container);
        setMaxLines(1);
    }
}
