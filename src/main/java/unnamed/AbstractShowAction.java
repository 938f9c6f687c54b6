package unnamed;

import android.app.Activity;

public abstract class AbstractShowAction {

    protected TaskRequest config;
    protected TaskCallback ad;

    public final AbstractShowAction with(TaskRequest adItemConfig, TaskCallback adInfo) {
        this.ad = adInfo;
        this.config = adItemConfig;
        return this;
    }

    public abstract UpdateListener show(TaskCallback ad, Activity activity);

    protected final void report() {
        TaskDispatcher.getInstance().executeTaskWithCallback(ad, config);
    }
}
