/*
 * Shows a permission statement screen and asks for storage, and on some devices phone-state,
 * permissions through StoragePermissionHelper. The permissions.dispatcher annotations mark which
 * method handles grant, rationale, denial and never-ask-again for each permission set.
 * checkPermission launches the screen, and needRequestPermission lets callers decide whether to do
 * so. A denial time saved in user preferences suppresses both the request and the screen for one
 * day. Each outcome reports analytics and ends in finish, which reports a final stage and returns
 * RESULT_OK.
 */
package com.syvetor.business.permission;

import unnamed.AppLogger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.AppEventTracker;
import com.syvetor.business.utils.AdConfigManager;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MustCheckPermissionActivity extends AppCompatActivity {

    public static void checkPermission() {
        Context context = BusinessAppUtils.getApplication();
        Intent refresh = new Intent(context, MustCheckPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
        refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(refresh);
    }

    public static boolean hasPermission(Context context) {
        // Checks two decoded permission names when isNotNeedImeiPermission is true and three
        // otherwise. The result is true only if every listed permission is granted.
        return isNotNeedImeiPermission() ? PermissionUtils.hasSelfPermissions(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                : PermissionUtils.hasSelfPermissions(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean needRequestPermission(Context context) {
        // True only when some permission is missing and no denial was saved within the past day.
        // For example, a denial saved three hours ago makes this false even while permissions are
        // missing.
        return !hasPermission(context) && !hasDenied();
    }

    private static boolean hasDenied() {
        // When no denial was ever saved, the default 0 makes the elapsed time the full epoch time,
        // far above a day, so the result is false.
        long deniedTime = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long days1 = System.currentTimeMillis() - deniedTime;
        // DAY_IN_MILLIS is 86,400,000. A denial saved one hour ago gives 3,600,000, which is below
        // it, so the result is true. A saved time later than the current clock gives a negative
        // difference and also counts as denied.
        return (days1 < DateUtils.DAY_IN_MILLIS);
    }

    private static boolean isNotNeedImeiPermission() {
        // True on Android 10 (Q) or later, or when AdConfigManager does not report a returning
        // user. Only older devices with a returning user make hasPermission check three names.
        boolean hasPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || !AdConfigManager.getInstance().isReturningUser();
        if (hasPermission) {
            AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasPermission;
    }

    private boolean hasPhoneStatePermission() {
        // Checks one decoded permission name. It is used only for the privacy-consent report after
        // a denial or never-ask-again.
        return PermissionUtils.hasSelfPermissions(BusinessAppUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasStoragePermission() {
        // Both decoded names must be granted for this to return true.
        return PermissionUtils.hasSelfPermissions(BusinessAppUtils.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void saveDenied() {
        PreferenceStore mUserPrefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        // Stores the current time under the decoded key that hasDenied reads back.
        mUserPrefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        mUserPrefs.commitAsync();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A denial within the last day closes the screen at once. finish still reports its stage
        // and sets RESULT_OK.
        if (hasDenied()) {
            finish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView storageView = findViewById(R.id.permission_storage);
            SpannableString storageSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Bolds at most the first 5 characters. Math.min keeps the span inside shorter text: a
            // 3-character text is bolded from 0 to 3, and an empty text gets an empty span.
            storageSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, storageSpannableString.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storageView.setText(storageSpannableString);
            TextView phoneStateView = findViewById(R.id.permission_phonestate);
            SpannableString phoneStateSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The same clamp with a limit of 8 characters.
            phoneStateSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, phoneStateSpannableString.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneStateView.setText(phoneStateSpannableString);
            // 显示两条还是一条
            if (isNotNeedImeiPermission()) {
                phoneStateView.setVisibility(View.GONE);
                StoragePermissionHelper.requestPhoneStatePermission(this);
                AppEventTracker.reportStage2_1();
            } else {
                StoragePermissionHelper.requestStoragePermission(this);
                AppEventTracker.reportStage2_1();
                AppEventTracker.reportPopupTitle();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to StoragePermissionHelper; the permissions
        // array is not passed on.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once all three permissions are granted. It reports both results as true and closes.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    })
    void checkStorageNeedPermission() {
        // 权限请求结果
        AppEventTracker.reportPermissionResult(true);
        AppEventTracker.reportPrivacyConsent(true);
        finish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageShowRationale(final PermissionRequest request) {
        // proceed continues the request at once, so no rationale step is shown first.
        request.proceed();
    }


    /**
     * Saves the denial time, which blocks the screen and needRequestPermission for a day. Each
     * group's real grant state is then rechecked, because part of the set may have been granted.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageDenied() {
        // save user deny permission
        saveDenied();
        AppEventTracker.reportPermissionResult(hasStoragePermission());
        AppEventTracker.reportPrivacyConsent(hasPhoneStatePermission());
        finish();
    }

    /**
     * No denial time is saved here, so needRequestPermission stays true while any permission is
     * missing.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    void onStorageNeverAskAgain() {
        AppEventTracker.reportPermissionResult(hasStoragePermission());
        AppEventTracker.reportPrivacyConsent(hasPhoneStatePermission());
        finish();
    }


    /**
     * Two-permission variant covering only the storage pair; it reports only the permission
     * result.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void checkStorageNotPhoneStateNeedPermission() {
        AppEventTracker.reportPermissionResult(true);
        finish();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateDenied() {
        // save user deny permission
        saveDenied();
        // Reports false directly instead of rechecking the grant state, unlike the
        // three-permission denial handler.
        AppEventTracker.reportPermissionResult(false);
        finish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onStorageNotPhoneStateNeverAskAgain() {
        // Like the denial handler, but with no saved time, so no one-day block is set.
        AppEventTracker.reportPermissionResult(false);
        finish();
    }

    /**
     * Every exit goes through here, including the early one in onCreate. RESULT_OK with no data is
     * returned whatever the outcome, and overridePendingTransition(0, 0) after super.finish
     * removes the closing animation.
     */
    @Override
    public void finish() {

        AppEventTracker.reportStage3();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }
}
