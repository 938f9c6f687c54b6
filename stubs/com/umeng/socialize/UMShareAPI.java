package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Umeng's share SDK (com.umeng.socialize, not served). The platforms' apps (WeChat, QQ, Weibo)
 * are not here either, so it plays the person in that app: each share or sign-in is answered, on the main
 * thread as the app returns, as a user who completes it, or cancels it after setUserCancels(true).
 * A share with no platform chosen opens no app and is answered by nobody.
 */
public class UMShareAPI {

    private static UMShareAPI instance;
    private static volatile boolean userCancels;
    private static final String OPEN_ID = UUID.randomUUID().toString();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** How the person in the platform's app answers from now on: cancels (true) or completes (false). */
    public static void setUserCancels(boolean cancels) {
        userCancels = cancels;
    }

    /** Whether the platform's app is installed on this phone. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        ShareContent content = action.getShareContent();
        if (platform == null) {
            System.out.println("[Umeng stand-in] share with no platform chosen: no app opens");
            return;
        }
        boolean cancels = userCancels;
        System.out.println("[Umeng stand-in] " + platform + " share of "
                + (content.mMedia != null ? content.mMedia : "text \"" + content.mText + "\"")
                + ": the user " + (cancels ? "cancels it" : "completes it"));
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancels) {
                listener.onCancel(platform);
            } else {
                listener.onResult(platform);
            }
        });
    }

    /** Sign-in with the platform: the user's profile on completion. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        boolean cancels = userCancels;
        System.out.println("[Umeng stand-in] " + platform + " sign-in: the user " + (cancels ? "cancels it" : "signs in"));
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cancels) {
                listener.onCancel(platform, 2);
            } else {
                Map<String, String> profile = new HashMap<>();
                profile.put("openid", OPEN_ID);
                profile.put("uid", OPEN_ID);
                profile.put("name", "user " + OPEN_ID.substring(0, 8));
                listener.onComplete(platform, 2, profile);
            }
        });
    }

    /** Revokes the app's authorization on the platform. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        System.out.println("[Umeng stand-in] " + platform + " authorization revoked");
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 1, new HashMap<>()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
