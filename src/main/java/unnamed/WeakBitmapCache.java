package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A {@link ReferenceBitmapCache} that holds references to bitmaps via {@link WeakReference weak
 * references}.
 */
public class WeakBitmapCache extends ReferenceBitmapCache {

  @Override
  protected Reference<Bitmap> createReference(Bitmap bitmap) {
    return new WeakReference<>(bitmap);
  }
}
