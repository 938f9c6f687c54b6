/*
 * Holds a config and listener set through the chainable with call. Subclasses implement show to
 * display an ad and return a download listener, and report passes both stored values to the task
 * dispatcher.
 */
package unnamed;

import android.app.Activity;

public abstract class AbstractShowAction {

    protected DownloadTaskBuilder config;
    protected AdListener2 ad;

    public final AbstractShowAction with(DownloadTaskBuilder adItemConfig, AdListener2 adInfo) {
        this.ad = adInfo;
        this.config = adItemConfig;
        return this;
    }

    public abstract DownloadListener2 show(AdListener2 ad, Activity activity);

    protected final void report() {
        TaskDispatcher.getInstance().executeTaskWithCallback(ad, config);
    }
}
