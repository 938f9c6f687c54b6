/*
 * Wraps the UpdateListener taken from a DownloadTaskBuilder so that an exception thrown by it goes
 * to onFailure instead of escaping. bind stores the builder and its listener, and each callback
 * forwards to that listener when it is non-null. onUpdateAvailable also prepares the builder's
 * dialog and then either shows it or starts the update directly, so bind must run before that
 * callback.
 */
package unnamed;

import android.app.Activity;

/**
 * 转发回调给实际监听器，并捕获其中的异常
 */
public final class SafeUpdateListener implements UpdateListener {
    /**
     * Null until bind runs; while it is null, each callback skips forwarding without error.
     */
    private UpdateListener delegate;
    private DownloadTaskBuilder updateConfig;

    @Override
    public void onCheckStart(AdListener2 callback) {
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onCheckStart(callback);
            }
        } catch (Throwable th) {
            onFailure(th);
        }
    }

    public void bind(DownloadTaskBuilder config) {
        updateConfig = config;
        delegate = config.getUpdateListener();
    }

    @Override
    public void onCheckComplete() {
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onCheckComplete();
            }
        } catch (Throwable th) {
            onFailure(th);
        }
    }

    @Override
    public void onUpdateStart() {
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onUpdateStart();
            }
        } catch (Throwable th) {
            onFailure(th);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Exceptions thrown here are only printed, since passing them to onFailure again could
        // loop.
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onFailure(throwable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onCancel();
            }
        } catch (Throwable th) {
            onFailure(th);
        }
    }

    @Override
    public void onUpdateAvailable(AdListener2 info) {
        try {
            UpdateListener listener = this.delegate;
            if (listener != null) {
                listener.onUpdateAvailable(info);
            }

            // This part runs even when no delegate is set, and anything thrown in this block is
            // passed to onFailure.
            UpdateDialogProvider dialog = updateConfig.getDialogProvider();
            dialog.setConfig(updateConfig);
            dialog.setEntity(info);

            Activity activity = org.lzh.framework.updatepluginlib.util.a.b().e();
            // The dialog is shown only when both the activity check and the builder's dialog
            // strategy pass; otherwise the update starts without a dialog.
            if (org.lzh.framework.updatepluginlib.util.e.b(activity) && updateConfig.getDialogStrategy().canShow(info)) {
                org.lzh.framework.updatepluginlib.util.c.c(dialog.createDialog(activity));
            } else {
                dialog.startUpdate();
            }
        } catch (Throwable th) {
            onFailure(th);
        }
    }
}
