/*
 * Runs one file download on a worker thread. run() gets the target file from the config's file
 * creator and sets up the file checker, which may skip the download by handing back the existing
 * file. Otherwise it registers the file in a static map shared by all tasks and calls the
 * subclass's download(). Subclasses report through the notify methods, which wrap listener calls
 * in a Runnable passed to post() on the object returned by e.a(). setConfig and setDownloadInfo
 * must be called before run(), because run() reads both without checks.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link Runnable} executed on the child thread. It download package file.
 */
public abstract class DownloadTask implements Runnable {

    /**
     * Maps each running task to its target file, so registerTask can refuse a second task on the
     * same file. Entries are removed inside the posted success or error callback.
     */
    private static Map<DownloadTask, File> runningTasks = new HashMap<>();
    private CallbackContext listener;
    protected AdListener2 downloadInfo;
    protected DownloadTaskBuilder config;

    protected abstract void download(String url, File target) throws Exception;

    private void registerTask(File target) {
        // containsValue uses File.equals, which compares path names. Two tasks on the same path
        // collide, and the exception thrown here reaches notifyError through the catch in run().
        if (runningTasks.containsValue(target)) {
            throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", target.getAbsolutePath()));
        } else {
            runningTasks.put(this, target);
        }
    }

    protected final void notifySuccess(final File file) {
        // A cleanup failure turns the success into an error report, so the listener gets
        // onDownloadError instead of completion.
        try {
            config.getFileChecker().cleanup();
        } catch (Exception e) {
            notifyError(e);
            return;
        }
        if (listener == null) {
            return;
        }
        org.lzh.framework.updatepluginlib.util.e.a().post(new Runnable() {
            @Override
            public void run() {
                // The null check is repeated inside the Runnable because setListener may clear the
                // listener between posting and running.
                if (listener == null) {
                    return;
                }
                // onDownloadComplete always comes before onFileReady here. The shortcut path in
                // run() calls only onFileReady.
                listener.onDownloadComplete(file);
                listener.onFileReady(file);
                runningTasks.remove(DownloadTask.this);
            }
        });
    }

    protected final void notifyError(final Throwable cause) {
        if (listener == null) {
            return;
        }
        org.lzh.framework.updatepluginlib.util.e.a().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onDownloadError(cause);
                runningTasks.remove(DownloadTask.this);
            }
        });
    }

    protected final void notifyProgress(final long count, final long total) {
        if (listener == null) {
            return;
        }
        org.lzh.framework.updatepluginlib.util.e.a().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onDownloadProgress(count, total);
            }
        });
    }

    protected final void notifyStart() {
        if (listener == null) {
            return;
        }
        org.lzh.framework.updatepluginlib.util.e.a().post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onDownloadStart();
            }
        });
    }

    public final void setListener(CallbackContext listener) {
        this.listener = listener;
    }

    public final void setDownloadInfo(AdListener2 downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public final void setConfig(DownloadTaskBuilder config) {
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            //1. Generate a file for document storage
            File apk = config.getFileCreator().create(downloadInfo, config);
            //2. The file storage interceptor executes its interception method
            config.getFileChecker().setup(downloadInfo, apk);

            //3. The download interceptor decides whether to perform the operation Download
            if (config.getFileChecker().execute()) {
                listener.onFileReady(apk);
                return;
            }

            //4. Notify the start download
            registerTask(apk);
            notifyStart();
            //5. Download link
            String downloadUrl = downloadInfo.getUrl();
            File tempPath = apk.getParentFile();
            // mkdirs returns false when the directory already exists, and the result is not
            // checked.
            tempPath.mkdirs(); //ensure the directory exists
            //6. Execute the download
            download(downloadUrl, apk);

        } catch (Throwable e) {
            notifyError(e);
        }
    }
}
