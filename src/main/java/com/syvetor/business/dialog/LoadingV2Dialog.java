/*
 * Shows a loading dialog built from a fixed layout, with an optional image that Glide loads.
 * setImageUrl shows the image for a non-empty URL and hides it otherwise.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;

/**
 * 加载中的转圈弹窗，可带一张图
 */
public class LoadingV2Dialog extends LayoutDialog {

    private final ImageView imageView;

    public LoadingV2Dialog(Activity context) {
        super(context, R.layout.business_dialog_loading_v2);
        imageView = contentView.findViewById(R.id.loading_image);
        // The dialog is made non-cancelable here, so closing it is left to the caller.
        setCancelable(false);
    }

    public void setImageUrl(String url) {
        // A null or empty URL sets the image to GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(imageView);
    }
}
