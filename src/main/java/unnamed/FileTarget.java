package unnamed;

import java.io.File;

public class FileTarget extends FileQueue {
    public FileTarget(File file) {
        super(file);
    }

    public FileTarget(File dir, File destDir) {
        super(dir, destDir);
    }

    public FileTarget(File dir, File destDir, FileConfig fileConfig) {
        super(dir, destDir, fileConfig);
    }
}
