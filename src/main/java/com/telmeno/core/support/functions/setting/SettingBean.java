/*
 * Eight visibility flags for settings entries, all shown by default. They are exposed as an array
 * whose positions the settings page reads as string array indices.
 */
package com.telmeno.core.support.functions.setting;

/**
 * 设置页显示哪些入口
 */
public class SettingBean {

    /**
     * Every flag starts true, so entries never set are shown.
     */
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    /**
     * 各入口是否显示，按 R.array.core_setting_entries 的顺序
     */
    public boolean[] getShownEntries() {
        // Order fixes the indices: privacy 0, user terms 1, SDK list 2, permission 3, rollback 4,
        // feedback 5, logout 6, push 7, matching the constants 4, 6 and 7 in SupportFunctions. A
        // new array is built on each call, so changing it does not touch the bean.
        return new boolean[]{showPrivacy, showUserTerm, showSDKList, showPermission, showRollback, showFeedback,
                showLogoutAccount, showPushMessage};
    }
}
