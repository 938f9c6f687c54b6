/*
 * Keeps bitmaps in a size-bounded memory cache and adds least-recently-used eviction on top of the
 * parent cache. Each bitmap the parent accepts is mirrored in an access-ordered, synchronized map
 * whose iteration runs from least to most recently touched. get and put touch that map, so
 * entryToEvict hands back the bitmap unused longest. remove and clear update both stores, so every
 * change must go through these overrides to keep them in step.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapLruCache extends BitmapMemoryCache {
    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;


    /**
     * The third constructor argument true orders the map by access rather than insertion, so get
     * and put move a key to the end and the first entry is the least recently used; a load factor
     * above 1 lets the table fill past its capacity before rehashing.
     */
    private final Map<String, Bitmap> synchronizedBitmaps = Collections
            .synchronizedMap(new LinkedHashMap<>(INITIAL_CAPACITY, LOAD_FACTOR, true));


    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }


    @Override
    public boolean put(String key, Bitmap value) {
        // Only bitmaps the parent cache accepts are tracked here, so a rejected bitmap never
        // becomes an eviction candidate.
        if (super.put(key, value)) {
            synchronizedBitmaps.put(key, value);
            return true;
        }
        return false;
    }

    @Override
    protected Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }

    @Override
    protected int sizeOf( final Bitmap bitmap) {

        // Counts the bytes of pixel data: for example, an ARGB_8888 bitmap 100 pixels wide has 400
        // row bytes, so at height 50 it counts as 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void clear() {
        synchronizedBitmaps.clear();
        super.clear();
    }

    /**
     * Removes the least recently used entry from the access-ordered map
     *
     * @return removed bitmap
     */
    @Override
    protected Bitmap entryToEvict() {
        // Iterating a synchronized map requires holding its lock by hand; without this block
        // another thread could change the map between reading the first entry and removing it.
        // Returns null when the map is empty.
        synchronized (synchronizedBitmaps) {
            Iterator<Map.Entry<String, Bitmap>> iterator = synchronizedBitmaps.entrySet().iterator();
            Bitmap eldest = null;
            if (iterator.hasNext()) {
                eldest = iterator.next().getValue();
                iterator.remove();
            }

            return eldest;
        }
    }

    /**
     * Marks entry as most recently used since it was accessed
     *
     * @return cached bitmap
     */
    @Override
    public Bitmap get(String key) {
        // The value looked up here is discarded; the bitmap returned always comes from the parent
        // cache.
        synchronizedBitmaps.get(key);
        return super.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        synchronizedBitmaps.remove(key);
        return super.remove(key);
    }


}
