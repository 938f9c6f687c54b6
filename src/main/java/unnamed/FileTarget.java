/*
 * Thin subclass of Universal Image Loader's BaseDiskCache; its constructors forward the cache
 * directory, a second directory and an optional FileNameGenerator unchanged to the matching
 * superclass constructors.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public class FileTarget extends BaseDiskCache {
    public FileTarget(File file) {
        super(file);
    }

    public FileTarget(File dir, File destDir) {
        super(dir, destDir);
    }

    public FileTarget(File dir, File destDir, FileNameGenerator fileConfig) {
        super(dir, destDir, fileConfig);
    }
}
