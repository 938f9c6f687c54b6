/*
 * Runs the launch sequence. onCreate reads the push scheme and starts the privacy check. Its
 * onComplete callback leads to requestPermission, which either opens MustCheckPermissionActivity
 * and waits in onActivityResult, or goes straight to handleActivityResult. That method starts
 * device activation and, depending on a stored flag or the activation result, opens MainActivity
 * carrying the scheme. The scheme field is the state shared across these steps, and upLoadEcpm
 * runs on a worker thread alongside them.
 */
package com.syvetor.vipgift;

import unnamed.AppLogger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.AppEventTracker;
import com.syvetor.business.statistics.LaunchStatistics;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.ApplicationProxy;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import unnamed.AppStatisticsManager;
import unnamed.MainThreadRunner;
import unnamed.TaskExecutor;
import unnamed.RewardAdLoader;
import unnamed.RouterManager;

@Route(path = "/app/LaunchActivity")
public class LaunchActivity extends BaseActivity {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * ARouter may inject this, but onCreate overwrites it with the parser result. gotoMainActivity
     * forwards it only when it is non-empty.
     */
    @Autowired(name = "push_key_scheme")
    protected String scheme;
    /**
     * Request code for MustCheckPermissionActivity, matched in onActivityResult.
     */
    private static final int REQUEST_PERMISSTION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not its task's root and the intent has a particular category and
        // action, it closes at once and none of the launch flow below runs.
        if(!isTaskRoot() && getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                finish();
                return;
        }

        AdCoreFlags.recordLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));

        //解析拉起的scheme
        scheme = PushExtraParser.getInstance().getSchemeFromIntent(getIntent());

        // Everything after this point (permission, activation, navigation) starts only from the
        // privacy callback's onComplete.
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {

        AdCoreFlags.checkPrivacyAgreement(LaunchActivity.this, new PrivacyAgreementCallback() {
            @Override
            public void onResult(int status) {

                // Statuses 0, 1 and 2 are each uploaded as their own record index; any other
                // status uploads nothing.
                switch (status) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }

            @Override
            public void onComplete() {
                AppEventTracker.reportStage1();
                LaunchStatistics.INSTANCE.report(-4);
                // Permission handling starts only after the privacy step has finished and both
                // launch stages are reported.
                requestPermission();
            }

        });
    }

    /**
     * Any of three cases skips the permission screen: a non-natural channel, a whitelisted
     * channel, or ads not eligible while skipPermission matches. Otherwise the screen opens only
     * if needRequestPermission says it is needed.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }

        if (ChannelUtils.isWhitelistedChannel(this)) {
            handleActivityResult();
            return;
        }

        if (!AdConfigManager.getInstance().isEligibleForAd() && skipPermission()) {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                // The flow continues in onActivityResult once this screen returns.
                startActivityForResult(new Intent(this, MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
            } else {
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code stops the flow here, because handleActivityResult is
        // not called.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    /**
     * Runs on a TaskExecutor thread because it blocks. It polls preferences for the ecpm string up
     * to 100 times, 50 ms apart, so it waits at most about 100 × 50 = 5000 ms.
     */
    private void upLoadEcpm() {
        PreferenceStore prefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String ecpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int count = 0;
        // 最多轮询 100 次，每次间隔 50ms，等待 ecpm 写入
        while (TextUtils.isEmpty(ecpm) && count < 100) {
            try {
                Thread.sleep(50);
                ecpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                        + count + StringDecoder.decode(new byte[]{10, 101, 66, 84, 74, 101, 69, 97, 75, 97, 72, 112, 27}, new byte[]{}) + ecpm);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefs.commit();
                RewardAdLoader.getInstance().finishLoad(false, false);
            }
        }
        // An empty value sets the flag and reports a load failure. A value equal to the decoded
        // default sets the flag and calls finishLoad(false, false). Any other value loads the ad
        // and calls finishLoad(true, false).
        boolean isECPMEmpty = TextUtils.isEmpty(ecpm);
        boolean isDefaultECPM = ecpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isECPMEmpty || isDefaultECPM) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefs.commit();
        } else {
            RewardAdLoader.getInstance().loadAd(ecpm);
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        }
        if (isECPMEmpty) {
            RewardAdLoader.getInstance().reportLoadFailure();
        } else {
            RewardAdLoader.getInstance().finishLoad(!isDefaultECPM, false);
        }
    }

    /**
     * index is the privacy status passed on from onResult.
     */
    private void upLoadActionRecord(int index) {
        //上传用户操作记录
        RouterManager.getInstance().getMainService().uploadActionRecord(index);
    }

    /**
     * finish() removes this activity, so Back from MainActivity does not return here.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    /**
     * A stored flag that has not expired starts activation with no callback and opens MainActivity
     * without waiting. Otherwise the next step depends on the activation result.
     */
    private void handleActivityResult() {

        if (AdConfigManager.getInstance().hasStoredFlag() && !AdConfigManager.getInstance().isDateExpired()) {
            AppLogger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onFail() {
                    // The dialog is built and shown on the main thread, and only while this
                    // activity is not finishing. Its action relaunches the app.
                    MainThreadRunner.postToMainThread(() -> {
                        Dialog launchCountdownDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> AppUtils.relaunchApp(true));
                        if (!LaunchActivity.this.isFinishing()) {
                            launchCountdownDialog.show();
                        }
                    });
                }

                @Override
                public void onSuccess() {

                    // When ads are not allowed, ecpm polling starts in the background.
                    // gotoMainActivity then runs at once without waiting for it.
                    if (!AdConfigManager.getInstance().isAdAllowed()) {
                        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        TaskExecutor.execute(() -> upLoadEcpm());
                    }else {
                        AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        PreferenceStore prefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
                        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        prefs.commit();
                        RewardAdLoader.getInstance().postLoadResult(false);
                    }
                    gotoMainActivity();
                }
            });
        }
    }


    /**
     * state is 1 when a particular permission is granted, otherwise 2. A null callback, as on the
     * stored-flag path, means the result only updates account and ad settings.
     */
    private void deviceActivate(ActivateCallback callback) {

        int state = 2;
        boolean jy1 = permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (jy1) {
            state = 1;
        }

        AppLogger.debug(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(state == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        ApplicationProxy applicationProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (applicationProxy != null) {
            applicationProxy.beforeDeviceActivate();
        }
                // Only code 200 stores the activity channel, natural flag and attribution count
                // and reports success. Every other code reports failure.
                AdCoreFlags.deviceActivate(state, bean -> {

                    if (bean.code == 200) {
                        AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.attributionCount);

                        RouterManager.getInstance().getAccountService().setActivityChannel(bean.activityChannel);

                        AdConfigManager.getInstance().setNaturalChannel(bean.isNature());
                        AdConfigManager.getInstance().setAttributionCount(bean.attributionCount);

                        if (callback != null) callback.onSuccess();

                    } else {
                        if (callback != null) callback.onFail();
                    }
                });

        //自然量上报
        if (isNatureChannel()) {
            // This runs right after the activation request is issued, not inside its callback.
            AppStatisticsManager.getInstance().reportStatistics();
        }
    }

    private boolean isNatureChannel() {
        //是否自然量
        return DeviceActivateManager.getInstance().isNatural();
    }

    /**
     * Returns true as soon as any one of the four channel checks matches.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isFilteredChannel(this)) {
            return true;
        }

        if (ChannelUtils.isRestrictedChannel(this)) {
            return true;
        }

        if (ChannelUtils.isBlockedChannel(this)) {
            return true;
        }

        if (ChannelUtils.isTargetChannel(this)) {
            return true;
        }

        return false;
    }

    @Override
    public void finish() {
        super.finish();
        //去除页面切换动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The quit event is reported after the default back handling has run.
        AppEventTracker.reportQuit(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
