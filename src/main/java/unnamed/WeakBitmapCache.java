package unnamed;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;
import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * A {@link BaseMemoryCache} that holds references to bitmaps via {@link WeakReference weak
 * references}.
 */
public class WeakBitmapCache extends BaseMemoryCache {

  @Override
  protected Reference<Bitmap> createReference(Bitmap bitmap) {
    return new WeakReference<>(bitmap);
  }
}
