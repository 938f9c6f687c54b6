/*
 * Routes one download task's events. onDownloadStart asks the config's download creator for a
 * listener bound to the current activity. Later progress, completion and error calls reach only
 * that listener, and are dropped when it is null. bindTaskConfig must be called before any event,
 * since config is read without a null check.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * 下载任务的回调分发：下载进度交给下载提示（AbstractShowAction 创建的监听），
 * 文件就绪后交给安装提示（DialogFactory）
 */
public final class CallbackContext {

    private DownloadTaskBuilder config;
    private AdListener2 update;
    private DownloadListener2 listener;

    void bindTaskConfig(DownloadTaskBuilder config) {
        this.config = config;
    }

    void bindCallback(AdListener2 update) {
        this.update = update;
    }

    void onDownloadStart() {
        Activity activity = org.lzh.framework.updatepluginlib.util.a.b().e();
        listener = config.getDownloadCreator().with(config, update).show(update, activity);
        if (listener != null) {
            listener.onDownloadStart();
        }
    }

    void onDownloadProgress(long current, long total) {
        if (listener != null) {
            listener.onProgress(current, total);
        }
    }

    /**
     * 下载完成：安装提示先拿到文件，下载提示再收到完成（由它接着展示安装提示）
     */
    void onDownloadComplete(File file) {
        config.getInstallCreator().bind(config, update, file);
        if (listener != null) {
            listener.onComplete(file);
        }
    }

    void onDownloadError(Throwable cause) {
        if (listener != null) {
            listener.onError(cause);
        }
    }

    /**
     * 文件可以安装了；没有经过下载（文件已在）时直接展示安装提示
     */
    void onFileReady(File file) {
        // A non-null listener means this task went through the download path; only a task with no
        // download listener shows the install dialog here.
        if (listener != null) {
            return;
        }
        DialogFactory installer = config.getInstallCreator();
        installer.bind(config, update, file);
        Activity activity = org.lzh.framework.updatepluginlib.util.a.b().e();
        org.lzh.framework.updatepluginlib.util.c.c(installer.createDialog(activity));
    }
}
