package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.syvetor.business.R;

/**
 * 图片存进相册
 */
public class FileUtils {

    /**
     * 存到 path，再让媒体库收录；title 是图片的标题（存时的时间戳）
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean showToast, String path, String title,
                                              Bitmap.CompressFormat format) {
        boolean saved = bitmap != null && FileUtils2.saveBitmap(bitmap, path, format);
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        if (showToast) {
            ToastUtils.makeToastFromRes(context, saved ? R.string.picture_saved : R.string.picture_save_failed, 0).show();
        }
        return saved;
    }
}
