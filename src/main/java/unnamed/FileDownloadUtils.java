/*
 * Holds a static Context and three pre-download checks. When a check finds a reason not to
 * download, it pushes one message snapshot into MessageSnapshotFlow and returns true; false lets
 * the download go ahead. The nested interfaces declare callbacks for conflict checks, starting
 * downloads, opening output streams, creating connections and reaching the download database.
 */
package unnamed;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class FileDownloadUtils {

    /**
     * A static Context outlives any single screen, so storing an Activity here keeps that Activity
     * reachable; the annotation only silences the lint warning.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        FileDownloadUtils.appContext = context;
    }

    /**
     * @return false 表示 校检成功，没有冲突。
     */
    public static boolean checkPathConflict(final int id,
                                            final long downloadId,
                                            final String path,
                                            final String targetFilepath,
                                            final com.liulishuo.filedownloader.IThreadPoolMonitor helper) {
        // Without both paths nothing can be compared, so the method reports no conflict.
        if (targetFilepath == null || path == null) {
            return false;
        }

        // A nonzero code identifies another running task that uses the same temp path, and it is
        // carried into the PathConflictException.
        final int code = helper.findRunningTaskIdBySameTempPath(path, id);
        if (code != 0) {
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchException(id, downloadId, new PathConflictException(code, path, targetFilepath)));
            return true;
        }

        return false;
    }

    /**
     * A forced re-download skips the check. Otherwise an existing target file is reported as
     * reusable, and true tells the caller not to download; a null path counts as no file.
     */
    public static boolean checkFileExists(final int id, final String targetFilePath,
                                         final boolean isForceReDownload, final boolean isBreak) {
        if (isForceReDownload) {
            return false;
        }

        if (targetFilePath != null) {
            final File targetFile = new File(targetFilePath);
            if (targetFile.exists()) {
                com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchCanReusedOldFile(id, targetFile, isBreak));
                return true;
            }
        }

        return false;
    }

    public static boolean checkCompletedModel(final int id, final FileDownloadModel model,
                                              final com.liulishuo.filedownloader.IThreadPoolMonitor helper, final boolean isForceReDownload) {
        // If the model is already downloading, a warning snapshot with its current soFar and total
        // is emitted, and true stops a duplicate start.
        if (helper.isDownloading(model)) {
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(com.liulishuo.filedownloader.message.MessageSnapshotTaker.catchWarn(id, model.getSoFar(), model.getTotal(), isForceReDownload));
            return true;
        }
        return false;
    }

    public interface ConflictChecker {

        int checkConflict(final String targetFilepath,
                          final String tempFilePath,
                          final boolean isTransient);

        int resolveConflict(final int totalLength,
                            final String targetFilepath,
                            final String tempFilePath,
                            final boolean isTransient);

    }

    public interface DownloadStarter {
        int startDownload(int id, String path, String filename, long downloadId);
    }

    public interface FileStreamProvider {

        FileDownloadOutputStream openStream(File targetFile) throws IOException;

        boolean isReady();
    }

    public interface ConnectionFactory {
        HttpConnection createConnection(String url) throws IOException;
    }

    public interface DatabaseProvider {
        com.liulishuo.filedownloader.database.FileDownloadDatabase getDatabase();
    }
}
