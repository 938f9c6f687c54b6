/*
 * Abstract base that gives empty default bodies to every update-check and download callback and
 * adds a delayed restart. start stores the builder and an interval of at least one second.
 * scheduleRestart posts one reusable RestartRunnable after intervalSeconds * 1000 ms, first
 * removing any earlier posting of it. stop clears the builder, so a restart that is already posted
 * finds it null and does nothing.
 */
package unnamed;

import java.io.File;

import org.lzh.framework.updatepluginlib.util.b;
import org.lzh.framework.updatepluginlib.util.e;

public abstract class DaemonUpdateListener implements UpdateListener, DownloadListener2 {

    protected DownloadTaskBuilder listener;

    protected long intervalSeconds;

    private RestartRunnable restartTask;

    public final void start(DownloadTaskBuilder listener, long intervalSeconds) {
        this.listener = listener;
        // Zero or negative input becomes 1, so the restart delay is never below 1000 ms; for
        // example, 30 gives 30000 ms.
        this.intervalSeconds = Math.max(1, intervalSeconds);
    }

    public final void stop() {
        this.listener = null;
    }

    protected final void scheduleRestart() {
        if (this.listener == null) {
            return;
        }
        // One runnable instance is kept so that removeCallbacks can match the earlier posting;
        // with a new instance each time, earlier postings would stay queued.
        if (this.restartTask == null) {
            this.restartTask = new RestartRunnable();
        }
        e.a().removeCallbacks(this.restartTask);
        e.a().postDelayed(this.restartTask, this.intervalSeconds * 1000);
    }

    public void onUpdateFound(AdListener2 checker) {
    }

    public void onUpdateIgnored(AdListener2 checker) {
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(File file) {
    }

    public void onCheckError(Throwable t) {
    }

    public void onCheckStart() {
    }

    @Override
    public void onError(Throwable t) {
    }

    public void onNoUpdate() {
    }

    @Override
    public void onDownloadStart() {
    }

    private class RestartRunnable implements Runnable {

        @Override
        public void run() {
            if (DaemonUpdateListener.this.listener != null) {
                b.a("Restart update for daemon");
                DaemonUpdateListener.this.listener.restartDaemon(DaemonUpdateListener.this.intervalSeconds);
            }
        }
    }
}
