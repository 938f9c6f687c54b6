/*
 * Lazily creates one manager that uploads the device identifier only while an enabled flag is set,
 * and records that the upload was attempted. The flag starts true only when the account service
 * already returns a non-empty account id; otherwise enable() must be called first or
 * reportStatistics() returns without doing anything.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.business.statistics.DeviceIdReporter;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.DeviceInfo;

public class AppStatisticsManager {
    private static class Holder {
        private static final AppStatisticsManager instance = new AppStatisticsManager();
    }
    public static AppStatisticsManager getInstance() {
        return AppStatisticsManager.Holder.instance;
    }

    private boolean enabled = !TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getAccountId());
    private boolean statisticsReported = false;
    private AppStatisticsManager() {
    }

    public void enable() {
        enabled = true;
    }

    public void reportStatistics() {
        if (!enabled) {
            return;
        }
        // The flag is set before the upload call, so isReported() returns true even if the upload
        // then throws.
        statisticsReported = true;
        DeviceIdReporter.uploadImei(DeviceInfo.getDeviceImei(BusinessAppUtils.getApplication()));
    }

    public boolean isReported() {
        return statisticsReported;
    }
}
