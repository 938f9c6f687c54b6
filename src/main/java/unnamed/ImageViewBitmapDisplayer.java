/*
 * Image-load listener that puts the loaded bitmap straight into the target view wrapper and
 * ignores where the bitmap came from.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class ImageViewBitmapDisplayer implements ImageLoadListener {

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap( bitmap );
    }
}
