/*
 * Base for update-check jobs run as Runnables; it holds the download config and the callback that
 * the two setters supply.
 */
package unnamed;

/**
 * 检查更新的任务，在线程池里执行
 */
public abstract class Task implements Runnable {

    protected DownloadTaskBuilder config;
    protected UpdateListener listener;

    public void setTaskConfig(DownloadTaskBuilder config) {
        this.config = config;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }
}
