/*
 * create() ties a builder to the UpdateConfig singleton; four setters override parts for this task
 * only, and their getters fall back to the matching global setting while the override is null.
 * Every other getter reads the global settings directly, and restartDaemon passes the whole
 * builder to TaskDispatcher.
 */
package unnamed;

/**
 * 一次更新任务的配置：没有单独设置的部分用全局的 UpdateConfig
 */
public class DownloadTaskBuilder {

    private final UpdateConfig settings;
    private UpdateStrategy fileCreator;
    private AbstractShowAction downloadCreator;
    private DialogFactory installCreator;
    private FileTask updateTask;

    private DownloadTaskBuilder(UpdateConfig settings) {
        this.settings = settings;
    }

    public static DownloadTaskBuilder create() {
        // The singleton is captured once per builder, at creation.
        return new DownloadTaskBuilder(UpdateConfig.getInstance());
    }

    public DownloadTaskBuilder setFileCreator(UpdateStrategy fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public DownloadTaskBuilder setDownloadCreator(AbstractShowAction downloadCreator) {
        this.downloadCreator = downloadCreator;
        return this;
    }

    public DownloadTaskBuilder setInstallCreator(DialogFactory installCreator) {
        this.installCreator = installCreator;
        return this;
    }

    public DownloadTaskBuilder setUpdateTask(FileTask updateTask) {
        this.updateTask = updateTask;
        return this;
    }

    public UpdateConfig getSettings() {
        return settings;
    }

    public UpdateStrategy getFileCreator() {
        // Setting null again restores the fallback, e.g. after setFileCreator(null) this returns
        // settings.getStrategy().
        return fileCreator != null ? fileCreator : settings.getStrategy();
    }

    public AbstractShowAction getDownloadCreator() {
        return downloadCreator != null ? downloadCreator : settings.getPromptCreator();
    }

    public DialogFactory getInstallCreator() {
        return installCreator != null ? installCreator : settings.getDialogFactory();
    }

    /**
     * 下载前后检查文件的任务
     */
    public FileTask getFileChecker() {
        return updateTask != null ? updateTask : settings.getCacheStrategy();
    }

    /**
     * Always taken from the global settings; there is no per-task override.
     */
    public AdLoader2 getInstaller() {
        return settings.getErrorHandler();
    }

    public UpdateListener getUpdateListener() {
        return settings.getCallback();
    }

    public UpdateDialogProvider getDialogProvider() {
        return settings.getChecker();
    }

    public AdPolicy getDialogStrategy() {
        return settings.getNotifier();
    }

    public Class<? extends Task> getTaskClass() {
        return settings.getDownloaderClass();
    }

    public Class<? extends DownloadTask> getCallbackTaskClass() {
        return settings.getInstallerClass();
    }

    /**
     * 守护检查：间隔到了再检查一次
     */
    public void restartDaemon(long intervalSeconds) {
        // Hands this builder to the TaskDispatcher singleton to run.
        TaskDispatcher.getInstance().executeTask(this);
    }
}
