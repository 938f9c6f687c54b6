/*
 * Shows the settings page as a list dialog. Entry names come from a string array, SettingBean's
 * flags decide which are listed, and a click is mapped back to the original array index to pick
 * the action. Only the rollback, logout and notification entries act here; a click on any other
 * entry does nothing in this method.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.SystemUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.support.functions.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 的功能页
 */
public class SupportFunctions {

    // R.array.core_setting_entries 里各入口的序号
    private static final int ENTRY_ROLLBACK = 4;
    private static final int ENTRY_LOGOUT_ACCOUNT = 6;
    private static final int ENTRY_PUSH_MESSAGE = 7;

    /**
     * 设置页：按 bean 列出入口。撤回同意清掉隐私协议的选择，注销账号退出登录，推送通知打开系统的通知设置；
     * 其它入口是网页，地址由服务端给
     */
    public static void showSettingPage(Context context, SettingBean bean) {
        // Prefers the given context when it is an Activity, otherwise the top Activity; with
        // neither, nothing is shown.
        final Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        String[] names = activity.getResources().getStringArray(R.array.core_setting_entries);
        // Flags are read by array index, so the bean's order must match the string array.
        boolean[] shown = bean.getShownEntries();
        final List<Integer> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (shown[i]) {
                // entries maps list position to array index: with privacy and rollback hidden it
                // is [1,2,3,5,6,7], so clicking which 3 gives 5.
                entries.add(i);
                labels.add(names[i]);
            }
        }
        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    switch (entries.get(which)) {
                        case ENTRY_ROLLBACK:
                            AdCoreFlags.clearPrivacyAgreement();
                            break;
                        case ENTRY_LOGOUT_ACCOUNT:
                            // activity is captured as final, so the click acts on the same
                            // Activity the dialog was built from.
                            AdCoreFlags.logout(activity);
                            break;
                        case ENTRY_PUSH_MESSAGE:
                            SystemUtils.openNotificationSettings(activity);
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }
}
