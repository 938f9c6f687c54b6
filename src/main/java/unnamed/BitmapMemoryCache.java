/*
 * Keeps a size-bounded list of strong bitmap references alongside the base cache, and asks a
 * subclass which entry to evict until a new bitmap fits. The running byte total lives in an atomic
 * counter that put, remove and clear each keep in step with the list.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.BaseMemoryCache;
import com.nostra13.universalimageloader.utils.L;
import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BitmapMemoryCache extends BaseMemoryCache {

	/**
	 * This limit is only used for the warning below; a larger maxSize is still accepted as given.
	 */
	private static final int MAX_SIZE_BYTES = 16 * 1024 * 1024; // 16 Mb
	private static final int MAX_SIZE_MB = MAX_SIZE_BYTES / (1024 * 1024);

	private final int maxSize;
	private final AtomicInteger currentSize;

	public BitmapMemoryCache(int maxSize) {
		this.maxSize = maxSize;
		currentSize = new AtomicInteger();
		if (maxSize > MAX_SIZE_BYTES) {
			L.w("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
		}
	}

	@Override
	public boolean put(String key, Bitmap bitmap) {
		boolean pushed = false;
		int size = sizeOf(bitmap);
		int maxSize = getMaxSize();
		int curSize = currentSize.get();

		// A bitmap whose size equals or exceeds the limit never enters the strong list, yet it is
		// still stored in the base cache and put returns false. Example: limit 100, current 70,
		// new 40 evicts entries until the total is 60 or less.
		if (size < maxSize) {
			while (curSize + size > maxSize) {
				Bitmap removedValue = entryToEvict();
				// The total drops only when the chosen bitmap was really in the list, so
				// entryToEvict must return a list member while the loop runs.
				if (bitmaps.remove(removedValue)) {
					curSize = currentSize.addAndGet(-sizeOf(removedValue));
				}
			}
			bitmaps.add(bitmap);
			currentSize.addAndGet(size);
			pushed = true;
		}

		super.put(key, bitmap);
		return pushed;
	}

	/**
	 * Holds exactly the bitmaps whose sizes are counted in currentSize.
	 */
	private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<>());

	@Override
	public void clear() {
		bitmaps.clear();
		currentSize.set(0);
		super.clear();
	}

	protected int getMaxSize() {
		return maxSize;
	}

	@Override
	public Bitmap remove(String key) {
		// The bitmap is looked up before removal so that its size can be subtracted from the
		// total.
		Bitmap value = super.get(key);
		if (value != null) {
			if (bitmaps.remove(value)) {
				currentSize.addAndGet(-sizeOf(value));
			}
		}
		return super.remove(key);
	}

	protected abstract Bitmap entryToEvict();

	protected abstract int sizeOf(Bitmap bitmap);
}
