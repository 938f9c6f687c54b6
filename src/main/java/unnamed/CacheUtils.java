/*
 * Helpers for Universal Image Loader's MemoryCache, whose keys are a prefix, an underscore and the
 * target size. buildCacheKey makes such keys. keyComparator orders keys by the part before their
 * last underscore, so entries for one prefix at different sizes compare equal. The three prefix
 * helpers scan cache.keys() with startsWith to list the matching keys, list their bitmaps or
 * remove those entries.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class CacheUtils {
	
	private CacheUtils() {}
	
	private static final String SEPARATOR = "_";
	private static final String EMPTY = "";
	
	/**
	 * 比较缓存
	 */
	public static Comparator<String> keyComparator() {
		return new Comparator<String>() {
			
			@Override
			public int compare(String o1, String o2) {
				// A key with no underscore gives -1 here, and substring(0, -1) then throws. For
				// example, "img_100200" and "img_5050" both reduce to "img" and compare as 0.
				int p1 = o1.lastIndexOf(SEPARATOR);
				int p2 = o2.lastIndexOf(SEPARATOR);
				return o1.substring(0, p1).compareTo(o2.substring(0, p2));
			}
		};
	}
	
	/**
	 * 读取缓存的key
	 */
	public static List<String>  keysWithPrefix(String prefix, MemoryCache cache) {
		List<String> keys = new ArrayList<String>();
		Collection<String> cacheKeys = cache.keys();
		for (String key : cacheKeys) {
			if(key.startsWith(prefix)) {
				keys.add(key);
			}
		}
		return keys;
	}
	
	/**
	 * 读取缓存的图像
	 */
	public static List<Bitmap> bitmapsWithPrefix(String prefix, MemoryCache cache) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		Collection<String> cacheKeys = cache.keys();
		for (String key : cacheKeys) {
			if(key.startsWith(prefix)) {
				bitmaps.add(cache.get(key));
			}
		}
		return bitmaps;
	}
	
	/**
	 * 创建缓存key
	 */
	public static String buildCacheKey(String prefix, ImageSize targetSize) {
		// Width and height are appended with nothing between them, so prefix "a" at 100x200 gives
		// "a_100200".
		return new StringBuilder(prefix).append(SEPARATOR)
				.append(targetSize.getWidth()).append(EMPTY).append(targetSize.getHeight()).toString();
	}
	
	/**
	 * 移除缓存
	 */
	public static void removeWithPrefix(String prefix, MemoryCache cache) {
		// Matching keys are gathered first and removed in a second loop, so the removals do not
		// alter the collection being iterated.
		List<String> keys = new ArrayList<String>();
		Collection<String> cacheKeys = cache.keys();
		for (String key : cacheKeys) {
			if(key.startsWith(prefix)) {
				keys.add(key);
			}
		}
		for (String key : keys) {
			cache.remove(key);
		}
	}
}
