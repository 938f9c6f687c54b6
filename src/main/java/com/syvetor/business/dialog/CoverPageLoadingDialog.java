/*
 * Full-screen loading dialog built from a layout. The dialog fills its image view from a URL
 * through Glide, and whether the back key dismisses it depends on the constructor flag.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvetor.business.R;

/**
 * 盖住整个页面的加载页：style 是加载图的地址，canPullRefresh 时可以返回键关掉，gemCache 时加载图走磁盘缓存
 */
public class CoverPageLoadingDialog extends LayoutDialog {

    public CoverPageLoadingDialog(Activity context, String style, boolean canPullRefresh, boolean gemCache) {
        super(context, R.style.coverPageDialog, R.layout.business_dialog_cover_page_loading);
        setCancelable(canPullRefresh);
        ImageView imageView = contentView.findViewById(R.id.loading_image);
        // An empty address loads nothing, so the image view keeps whatever its layout defines.
        if (!TextUtils.isEmpty(style)) {
            // DiskCacheStrategy.ALL keeps the loaded image on disk for later shows, while NONE
            // fetches it again each time.
            Glide.with(context).load(style)
                    .diskCacheStrategy(gemCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // The window is sized after super.show(), once it exists, so that it covers the whole
            // screen instead of wrapping the layout.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
