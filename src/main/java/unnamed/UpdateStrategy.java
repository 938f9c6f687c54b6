/*
 * Supplies the files that downloads write to, a full APK or a patch; create always picks the full
 * APK and ignores the config.
 */
package unnamed;

import java.io.File;

/**
 * 创建下载要写入的文件
 */
public abstract class UpdateStrategy {

    public abstract File createApkFile(AdListener2 update);

    public abstract File createPatchFile(AdListener2 update);

    /**
     * 下载任务要写入的文件（整包）
     */
    final File create(AdListener2 update, DownloadTaskBuilder config) {
        return createApkFile(update);
    }
}
