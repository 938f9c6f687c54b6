/*
 * Wraps another bitmap memory cache and drops entries older than a fixed age, checking only when
 * an entry is read. put records a timestamp only when the delegate accepts the bitmap. get
 * compares that timestamp with the current time and, if it is too old, removes the entry from both
 * before delegating, so an expired entry reads as absent.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringBitmapCache implements MemoryCache {
	private final MemoryCache delegate;
	private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<>());
	private final long maxAgeMillis;

	public ExpiringBitmapCache(MemoryCache delegate, long maxAgeSeconds) {
		this.delegate = delegate;
		// Seconds are converted once; for example 60 becomes 60000 ms.
		this.maxAgeMillis = maxAgeSeconds * 1000;
	}

	@Override
	public boolean put(String cacheKey, Bitmap bitmap) {
		boolean item = delegate.put(cacheKey, bitmap);
		if (item) {
			timestamps.put(cacheKey, System.currentTimeMillis());
		}
		return item;
	}

	@Override
	public void clear() {
		delegate.clear();
		timestamps.clear();
	}

	@Override
	public Bitmap get(String cacheKey) {
		Long created = timestamps.get(cacheKey);
		// A key with no recorded timestamp, such as one stored in the delegate directly, is never
		// expired here.
		if (created != null && System.currentTimeMillis() - created > maxAgeMillis) {
			delegate.remove(cacheKey);
			timestamps.remove(cacheKey);
		}
		return delegate.get(cacheKey);
	}

	@Override
	public Collection<String> keys() {
		return delegate.keys();
	}

	@Override
	public Bitmap remove(String cacheKey) {
		timestamps.remove(cacheKey);
		return delegate.remove(cacheKey);
	}
}
