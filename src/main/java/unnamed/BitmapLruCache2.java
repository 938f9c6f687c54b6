/*
 * Extends BitmapMemoryCache with a side map from each stored bitmap to its byte size, so that when
 * the base class asks what to evict, the largest recorded bitmap is chosen. put records a size
 * only after the base class accepts the entry, remove and clear keep the map in step, and
 * entryToEvict both picks and forgets the victim. createReference wraps bitmaps in weak
 * references.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 位图内存缓存扩展类，继承自BitmapMemoryCache基类，超出限制时优先淘汰最大的位图
 */
public class BitmapLruCache2 extends BitmapMemoryCache {
    /**
     * Keyed by the Bitmap object, not by the string key, so two keys holding one bitmap share a
     * single size entry.
     */
    private final Map<Bitmap, Integer> sizeByBitmap = Collections.synchronizedMap(new HashMap());

    /**
     * 初始化 BitmapLruCache2
     * @param sizeLimit 缓存大小限制
     */
    public BitmapLruCache2(int sizeLimit) {
        super(sizeLimit);
    }

    // 重写 put 方法，处理 Bitmap 存储和大小记录
    @Override
    public boolean put(String str, Bitmap bitmap) {
        // 执行父类的存储操作
        if (super.put(str, bitmap)) {
            // 计算 Bitmap 大小并记录
            this.sizeByBitmap.put(bitmap, Integer.valueOf(sizeOf(bitmap)));
            return true;
        }
        return false;
    }

    // 重写 createReference 方法，创建弱引用
    @Override
    protected Reference<Bitmap> createReference(Bitmap bitmap) {
        return new WeakReference(bitmap);
    }

    // 重写 sizeOf 方法，计算 Bitmap 内存占用大小
    @Override
    protected int sizeOf(Bitmap bitmap) {
        // 使用行字节数 * 高度计算总字节数
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    // 重写 clear 方法，清空大小记录并调用父类清空
    @Override
    public void clear() {
        this.sizeByBitmap.clear();
        super.clear();
    }

    // 重写 entryToEvict 方法，实现基于Bitmap大小的淘汰策略
    @Override
    protected Bitmap entryToEvict() {
        // 获取当前所有记录的大小映射
        Set<Map.Entry<Bitmap, Integer>> entries = this.sizeByBitmap.entrySet();
        // Only a strictly larger size replaces the pick, so among equal largest sizes the first
        // one met in HashMap iteration order wins.
        Bitmap largestBitmap = null;
        Integer maxSize = null;
        
        // 线程安全地遍历查找最大Bitmap
        synchronized (this.sizeByBitmap) {
            // Collections.synchronizedMap requires iteration over its entry set to hold the map's
            // lock, or a concurrent put could break the loop.
            for (Map.Entry<Bitmap, Integer> entry : entries) {
                if (largestBitmap == null) {
                    // 初始化最大值
                    largestBitmap = entry.getKey();
                    maxSize = entry.getValue();
                } else {
                    // 更新最大值
                    Integer currentSize = entry.getValue();
                    if (currentSize.intValue() > maxSize.intValue()) {
                        largestBitmap = entry.getKey();
                        maxSize = currentSize;
                    }
                }
            }
        }
        
        // 从大小记录中移除并返回最大Bitmap
        this.sizeByBitmap.remove(largestBitmap);
        // With no recorded sizes the loop never runs, so null is returned and removing the null
        // key changes nothing.
        return largestBitmap;
    }

    // 重写 remove 方法，同步更新大小记录
    @Override
    public Bitmap remove(String str) {
        // 获取要移除的 Bitmap
        Object obj = super.get(str);
        // The bitmap is fetched before super.remove, because afterwards the key no longer leads to
        // it; an unknown key gives null and the size map is left alone.
        if (obj != null) {
            // 从大小记录中移除对应的 Bitmap
            this.sizeByBitmap.remove(obj);
        }
        return super.remove(str);
    }
}
