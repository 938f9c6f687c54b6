/*
 * Wraps another MemoryCache so that storing a bitmap first evicts an existing key that the
 * comparator treats as equal to the new key. Only the first such key found is removed before the
 * new entry goes into the delegate. Every other operation passes straight through to the delegate.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

public class ComparatorBitmapCache implements MemoryCache {

    private final MemoryCache delegate;
    private final Comparator<String> comparator;

    public ComparatorBitmapCache(MemoryCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // 先移除比较器认为相同的旧键
        synchronized (delegate) {
            String matchingKey = null;
            for (String k : delegate.keys()) {
                // A comparator result of 0 marks a key as equivalent even when the strings differ.
                if (comparator.compare(key, k) == 0) {
                    matchingKey = k;
                    break;
                }
            }
            if (matchingKey != null) {
                delegate.remove(matchingKey);
            }
        }

        return delegate.put(key, bitmap);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }
}
