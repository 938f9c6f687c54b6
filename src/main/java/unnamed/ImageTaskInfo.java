/*
 * Collects what one Universal Image Loader decode needs: URI, memory and disk cache keys, target
 * size, scale types, downloader and the per-task values taken from DisplayImageOptions. The
 * constructor reads the scale type, downloader extra, EXIF flag and decoding options once. Later
 * changes to that configuration don't reach this object, except through objects copied by
 * reference such as inBitmap and inTempStorage. All fields are final, and the getters return them
 * as stored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageTaskInfo {
    private final String uri;
    private final String memoryCacheKey;
    private final String cacheKey;
    /**
     * Holds the ImageSize passed in as the target size for this task.
     */
    private final com.nostra13.universalimageloader.core.assist.ImageSize imageAware;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;
    private final ImageDownloader downloader;
    private final Object extra;
    private final boolean considerExif;
    private final BitmapFactory.Options decodingOptions;

    public ImageTaskInfo(String uri,
                         String memoryCacheKey,
                         String cacheKey,
                         com.nostra13.universalimageloader.core.assist.ImageSize imageAware,
                         ViewScaleType viewScaleType,
                         ImageDownloader downloader,
                         com.nostra13.universalimageloader.core.DisplayImageOptions configuration) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.cacheKey = cacheKey;
        this.imageAware = imageAware;
        scaleType = configuration.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        extra = configuration.getExtraForDownloader();
        considerExif = configuration.isConsiderExifParams();
        // A fresh Options object, so a decoder can change fields such as inSampleSize or
        // inJustDecodeBounds for this task without altering the shared configuration's options.
        decodingOptions = new BitmapFactory.Options();
        copyDecodingOptions(configuration.getDecodingOptions(), decodingOptions);
    }

    /**
     * Copies field by field because BitmapFactory.Options offers no copy constructor. Only the
     * fields listed here are copied; every other field in destOptions keeps its default.
     */
    private void copyDecodingOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inDensity = srcOptions.inDensity;
        destOptions.inDither = srcOptions.inDither;
        destOptions.inInputShareable = srcOptions.inInputShareable;
        destOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        destOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        destOptions.inPurgeable = srcOptions.inPurgeable;
        destOptions.inSampleSize = srcOptions.inSampleSize;
        destOptions.inScaled = srcOptions.inScaled;
        destOptions.inScreenDensity = srcOptions.inScreenDensity;
        destOptions.inTargetDensity = srcOptions.inTargetDensity;
        destOptions.inTempStorage = srcOptions.inTempStorage;
        // The SDK checks keep the API 10 and API 11 fields from being touched on older platforms,
        // where those fields don't exist.
        if (Build.VERSION.SDK_INT >= 10) copyPreferQualityOption(srcOptions, destOptions);
        if (Build.VERSION.SDK_INT >= 11) copyBitmapReuseOptions(srcOptions, destOptions);
    }

    @TargetApi(10)
    private void copyPreferQualityOption(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    @TargetApi(11)
    private void copyBitmapReuseOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options destOptions) {
        destOptions.inBitmap = srcOptions.inBitmap;
        destOptions.inMutable = srcOptions.inMutable;
    }

    /**
     * Returns the task's own Options object, so a caller's changes affect later decodes of this
     * task.
     */
    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public Object getExtra() {
        return extra;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public com.nostra13.universalimageloader.core.assist.ImageSize getImageAware() {
        return imageAware;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isConsiderExif() {
        return considerExif;
    }
}
