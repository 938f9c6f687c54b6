/*
 * Runs a runtime-permission flow for two permission sets on a MustCheckPermissionActivity. Each
 * request method calls the activity back at once when the set is already granted. When the system
 * says a rationale is due, it hands the activity a request object that can retry. Otherwise it
 * asks the system directly. The system's answer must be forwarded to onRequestPermissionsResult,
 * which routes it by request code to the matching granted, denied or never-ask-again callback. The
 * two nested request classes hold the activity weakly, so a pending rationale does not keep a
 * finished activity alive.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class StoragePermissionHelper {

    /**
     * Request codes let onRequestPermissionsResult tell the two flows apart. The nested request
     * classes repeat them as literals, so all copies must change together.
     */
    private static final int REQUEST_CODE_STORAGE = 0;
    private static final int REQUEST_CODE_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = {};
    private static final String[] PHONE_STATE_PERMISSIONS = {};

    private StoragePermissionHelper()
    {

    }

    /**
     * If checkStorageNeedPermission is to run only after access is granted, this method is the
     * entry point rather than calling it directly.
     */
    static void requestStoragePermission(MustCheckPermissionActivity source)
    {
        String[] storagePermissions = STORAGE_PERMISSIONS;
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(source, storagePermissions))
        {
            source.checkStorageNeedPermission();
        }
        else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(source, storagePermissions))
        {
            source.onStorageShowRationale(new StoragePermissionRequest(source));
        }
        else
        {
            ActivityCompat.requestPermissions(source, storagePermissions, REQUEST_CODE_STORAGE);
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity source)
    {
        String[] phoneStatePermissions = PHONE_STATE_PERMISSIONS;
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(source, phoneStatePermissions))
        {
            source.checkStorageNotPhoneStateNeedPermission();
        }
        else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(source, phoneStatePermissions))
        {
            source.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(source));
        }
        else
        {
            ActivityCompat.requestPermissions(source, phoneStatePermissions, REQUEST_CODE_PHONE_STATE);
        }
    }

    /**
     * The grant check comes first. Only after a denial does the rationale check split the outcome:
     * a rationale still allowed means a plain denial, and no rationale means the user chose never
     * to be asked again. For example, a denial with the box ticked reaches onStorageNeverAskAgain.
     * A request code matching neither constant gets no callback at all.
     */
    static void onRequestPermissionsResult(MustCheckPermissionActivity source, int requestCode, int[] grantResults)
    {
        if (requestCode != REQUEST_CODE_STORAGE)
        {
            if (requestCode == REQUEST_CODE_PHONE_STATE)
            {
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults))
                {
                    source.checkStorageNotPhoneStateNeedPermission();
                }
                else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(source, PHONE_STATE_PERMISSIONS))
                {
                    source.onStorageNotPhoneStateNeverAskAgain();
                }
                else
                {
                    source.onStorageNotPhoneStateDenied();
                }
            }
        }
        else if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults))
        {
            source.checkStorageNeedPermission();
        }
        else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(source, STORAGE_PERMISSIONS))
        {
            source.onStorageNeverAskAgain();
        }
        else
        {
            source.onStorageDenied();
        }
    }

    /**
     * Rationale handle for the phone-state flow. proceed asks the system again, cancel reports a
     * denial, and both do nothing once the activity has been garbage-collected.
     */
    private static final class PhoneStatePermissionRequest
            implements permissions.dispatcher.PermissionRequest
    {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        @Override
        public void cancel()
        {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // The literal 1 must equal REQUEST_CODE_PHONE_STATE, or the answer lands in the
            // storage branch or in none.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.PHONE_STATE_PERMISSIONS, 1);
        }

        private PhoneStatePermissionRequest(MustCheckPermissionActivity target)
        {
            this.activityRef = new WeakReference<>(target);
        }
    }

    /**
     * Rationale handle for the storage flow, with the same weak-reference guard as the phone-state
     * handle.
     */
    private static final class StoragePermissionRequest
            implements permissions.dispatcher.PermissionRequest
    {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onStorageDenied();
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // The literal 0 must equal REQUEST_CODE_STORAGE so the result is routed back to the
            // storage callbacks.
            ActivityCompat.requestPermissions(activity, StoragePermissionHelper.STORAGE_PERMISSIONS, 0);
        }

        private StoragePermissionRequest(MustCheckPermissionActivity target)
        {
            this.activityRef = new WeakReference<>(target);
        }
    }
}
