/*
 * bind fills config, update and file; confirmInstall and cancelInstall read those fields, so both
 * require bind to have run first.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

/**
 * 下载完成后的安装提示：由业务方创建提示，用户确认后交给安装器
 */
public abstract class DialogFactory {

    protected DownloadTaskBuilder config;
    protected AdListener2 update;
    protected File file;

    final void bind(DownloadTaskBuilder config, AdListener2 update, File file) {
        this.config = config;
        this.update = update;
        this.file = file;
    }

    /**
     * 创建安装提示；返回 null 时由实现自己展示（如通知栏）
     */
    public abstract Dialog createDialog(Activity activity);

    /**
     * 确认安装，应该在确认的监听器中触发
     */
    protected final void confirmInstall() {
        // Hands the bound file's absolute path and update listener to the task's installer.
        config.getInstaller().load(org.lzh.framework.updatepluginlib.util.a.b().c(), file.getAbsolutePath(), update);
    }

    /**
     * 取消安装：文件保留，下次可直接安装
     */
    protected final void cancelInstall() {
        org.lzh.framework.updatepluginlib.util.b.a("install cancelled: " + file);
    }
}
