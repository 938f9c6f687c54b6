/*
 * Holds the state of one notification: its id, title, text, max and progress, plus a pending
 * target and the last committed value. Callers set a target, and refresh then commits it and tells
 * the subclass's update whether the value moved. setMaxAndProgress stores both numbers and
 * refreshes in one step.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationHolder {
    private int id;
    private String title;
    private String text;
    private  int max;
    private int progress;

    /**
     * current is the last committed value and target is the pending one. For example, with current
     * 2 and target 5, hasChanged is true until commitTarget copies 5 into current.
     */
    private int current = 0;
    private int target = 0;

    private NotificationManager manager;

    public NotificationHolder(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public void cancel() {
        getManager().cancel(id);
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Looks up the system NotificationManager once through the download utility's app context and
     * reuses it on later calls.
     */
    protected NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) FileDownloadUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public int getMax() {
        return max;
    }

    public int commitTarget() {
        current = target;
        return current;
    }

    public abstract void update(boolean publishChangeEventEnable, int resource, boolean autoCreated);

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public boolean hasChanged() {
        return current != target;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Commits the target and passes whether it changed to {@link #update(boolean, int, boolean)}.
     *
     * @param autoUpdate passed on to {@link #update(boolean, int, boolean)}
     */

    public void refresh(boolean autoUpdate) {
        // hasChanged must run before commitTarget, because the commit makes the two values equal.
        // Java evaluates arguments left to right, so update receives the real change flag and the
        // new value.
        update(hasChanged(), commitTarget(), autoUpdate);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMaxAndProgress(int maxStatus, int progressStatus) {
        this.max = maxStatus;
        progress = progressStatus;

        // Always refreshes with autoUpdate true, even when the target did not move.
        refresh(true);
    }


    /**
     * Sets the pending target exactly as setTarget does, with no refresh; the change shows on the
     * next refresh.
     */
    public void setTargetSilently(int progressStatus) {
        this.target = progressStatus;
    }
}
