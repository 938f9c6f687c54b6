package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng's share SDK (not served): an image to share, from a URL or a bitmap. */
public class UMImage {
    private final String url;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "image " + (url != null ? url : bitmap == null ? "(none)" : bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
