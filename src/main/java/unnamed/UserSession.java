/*
 * Keeps the signed-in user in a lazily created singleton. It fetches user info from the server,
 * holds it in memory and as JSON in user preferences, and reads it back from preferences when
 * memory is empty. Alipay and Weixin logins are delegated to LoginManager, with each result
 * forwarded unchanged. Server results and errors are posted to the main thread for listeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsTracker;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserSession {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile UserSession instance;
    /**
     * Looked up once when an instance is created, so clearInstance followed by getInstance looks
     * it up again.
     */
    private final IPushService pushService = RouterManager.getInstance().getPushService();
    private UserInfoBean userInfo;

    private UserSession() {
    }

    public static UserSession getInstance() {
        // The first check, outside the lock, avoids locking once the instance exists. The second
        // check, inside the lock, stops two threads from both creating one.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private void handleResponse(ResultListener listener, JSONObject response) {
        // Parses the user from a field of the response named by a decoded key, and saves it before
        // any listener is told.
        UserInfoBean userInfoBean = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        AppStatisticsManager.getInstance().enable();
        if (listener != null) {
            // Hands the listener, on the main thread, the same object that was just saved.
            MainThreadRunner.postToMainThread(() -> listener.addListener(userInfoBean));
        }
    }

    private void resetTracking() {
        AnalyticsTracker.doNothing();
        AdCoreFlags.setUserId("");
    }

    /**
     * Locks the same class object as the creation block in getInstance, so a reset cannot
     * interleave with creation. The next getInstance builds a fresh session whose in-memory user
     * is empty.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    private void saveUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        AnalyticsTracker.setUserId(userInfo.userId);
        PreferenceStore userPrefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        String jsonString = JSON.toJSON(userInfo).toString();
        userPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonString);
        userPrefs.commitAsync();
        // The push service is told about the change on a background thread, and pending device id
        // work is flushed after the user is stored.
        MainThreadRunner.runInBackground(pushService::onUserInfoChanged);
        DeviceIdManager.getInstance().flushPendingCdid();
    }

    public void requestUserInfo(ResultListener resultListener) {
        try {

            // Success goes through handleResponse, which does its own posting, so only the error
            // path posts to the main thread here.
            GiftRequest.getInstance().requestInfo(response -> {
                handleResponse(resultListener, response);
            }, error -> {
                if (resultListener != null) {
                    MainThreadRunner.postToMainThread(() -> resultListener.onMessage(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while starting the request is reported on the calling thread with a fixed
            // decoded message, unlike the posted error path.
            if (resultListener != null) {
                resultListener.onMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Wraps the caller's callback in one that forwards each Alipay login result unchanged.
     */
    public void loginWithAlipay(Context context, AlipayAuthCallback alipayAuthCallback) {
        LoginManager.getInstance().loginWithAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                alipayAuthCallback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onCancel() {
                alipayAuthCallback.onCancel();
            }

            @Override
            public void onError(String errorMsg) {
                alipayAuthCallback.onError(errorMsg);
            }
        });
    }

    public void setClientId(String clientId) {
    }

    /**
     * Reads the stored client id; if it is empty, reads it again after two seconds.
     */
    public void loadClientId() {
        try {
            String cid = PreferenceStore.getAppPrefs(BusinessAppUtils.getApplication()).getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), null);
            if (TextUtils.isEmpty(cid)) {
                // Retries once, 2000 ms later on the main thread, and passes whatever it reads,
                // even null, to setClientId.
                MainThreadRunner.postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String cid = PreferenceStore.getAppPrefs(BusinessAppUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        setClientId(cid);
                    }
                }, 2000L);
            } else {
                setClientId(cid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the in-memory user if one is set; otherwise it parses the JSON stored by
     * saveUserInfo. If nothing is stored, userInfo stays null and the next call reads the
     * preferences again.
     */
    public UserInfoBean getUserInfo() {
        PreferenceStore userPrefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        if (this.userInfo == null) {
            this.userInfo = JSON.parseObject(userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserInfoBean.class);
        }

        return this.userInfo;
    }

    /**
     * 保存激活渠道
     */
    public void saveActivityChannel(String channel) {
        // A null channel changes nothing, while an empty channel is still saved but not tracked.
        if (channel == null) {
            return;
        }
        String activity_channel = RouterManager.getInstance().getAccountService().getActivityChannel();
        // Sends an analytics event only when the channel differs from the account service's
        // current value, for example "a" against a stored "b".
        if (!TextUtils.isEmpty(channel) && !channel.equals(activity_channel)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), channel);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The channel is saved whether or not an event was sent.
        PreferenceStore userPrefs = PreferenceStore.getUserPrefs(BusinessAppUtils.getApplication());
        userPrefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), channel);
        userPrefs.commit();
    }

    /**
     * Uses the same forwarding pattern as loginWithAlipay, for Weixin login.
     */
    public void loginWithWeixin(Context context, WeixinLoginCallback weixinLoginCallback) {
        LoginManager.getInstance().loginWithWeixin(context, new WeixinLoginCallback() {
            @Override
            public void onSuccess(WeixinLoginBean weixinLoginBean) {
                weixinLoginCallback.onSuccess(weixinLoginBean);
            }

            @Override
            public void onCancel() {
                weixinLoginCallback.onCancel();
            }

            @Override
            public void onError(String errorMsg) {
                weixinLoginCallback.onError(errorMsg);
            }
        });
    }

}
