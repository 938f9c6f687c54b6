/*
 * Paths under the external storage root, built once when the class initializes. Directory, cache
 * and picture paths hang off the root, and each file path extends its directory. Plain string
 * concatenation adds no separator, so separators have to come from the decoded segments.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

/**
 * 外部存储上的目录与文件路径
 */
public final class StoragePaths {
    // 根目录
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 调试属性文件所在目录
    public static final String COLLECT_DIR = ROOT_DIR + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 调试属性文件（AdConfigManager 的 pversion 等）
    public static final String CACHE_FILE = COLLECT_DIR + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 调试服务器地址文件所在目录
    public static final String IP_DIR = ROOT_DIR + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 调试服务器地址文件（IpConfig）
    public static final String IP_FILE = IP_DIR + StringDecoder.decode(new byte[]{}, new byte[]{});
    // 网页保存图片的目录
    public static final String PICTURE_DIR = ROOT_DIR + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private so this constant holder is never instantiated.
     */
    private StoragePaths() {
    }
}
