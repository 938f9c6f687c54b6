/*
 * Lazily created singleton that starts background work. It instantiates a task class named by a
 * DownloadTaskBuilder through reflection, wires in the builder and a listener, and hands the task
 * to the executor found in the builder's settings.
 */
package unnamed;

public final class TaskDispatcher {
    private static TaskDispatcher instance;

    private TaskDispatcher() {}

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static TaskDispatcher getInstance() {
        if (instance == null) {
            instance = new TaskDispatcher();
        }

        return instance;
    }

    public void executeTask(DownloadTaskBuilder taskConfig) {
        SafeUpdateListener safeDownloadListener = new SafeUpdateListener();
        safeDownloadListener.bind(taskConfig);
        // The start callback fires with null before the task exists, so the listener sees a start
        // even if instantiation then throws.
        safeDownloadListener.onCheckStart(null);
        final Task task;
        try {
            // newInstance needs an accessible no-argument constructor. Any failure is rethrown as
            // a RuntimeException naming the class, and the executor is never reached.
            task = (Task) taskConfig.getTaskClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s", taskConfig.getTaskClass().getCanonicalName()), e);
        }

        task.setTaskConfig(taskConfig);
        task.setUpdateListener(safeDownloadListener);
        // All setters run before execute, so the task starts fully configured.
        taskConfig.getSettings().getExecutor().execute(task);
    }

    public void executeTaskWithCallback(AdListener2 callback, DownloadTaskBuilder taskConfig) {

        // The context carries both the builder and the caller's callback, and it becomes the
        // task's listener.
        final CallbackContext context = new CallbackContext();
        context.bindTaskConfig(taskConfig);
        context.bindCallback(callback);
        final DownloadTask downloadTask;
        try {
            downloadTask = (DownloadTask) taskConfig.getCallbackTaskClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(String.format("Could not create instance for %s", taskConfig.getCallbackTaskClass().getCanonicalName()), e);
        }
        // The callback is passed twice, as download info here and inside the listener context,
        // before the task is queued.
        downloadTask.setDownloadInfo(callback);
        downloadTask.setConfig(taskConfig);
        downloadTask.setListener(context);
        taskConfig.getSettings().getExecutor().execute(downloadTask);
    }
}
