/*
 * Serves as a single shared entry point for third-party login, account binding and a combined
 * login flow. Each Weixin or Alipay operation first resolves a real Activity from the given
 * Context. When it cannot, it falls back to the current Activity on the activity stack. If both
 * are missing, the call returns silently. login layers a LoginCallback over the Weixin flow,
 * reporting its start and turning Weixin errors and cancellations into LoginCallback errors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.BusinessAppUtils;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeixinAuthService, AlipayAuthService, LoginLauncher {

    private static class InstanceHolder {

        /**
         * Created on first access to the holder class, so the JVM's class-initialisation rules
         * give lazy, thread-safe construction of one instance.
         */
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LoginManager() {
    }

    @Override
    public void loginWithWeixin(Context context, final WeixinLoginCallback callback) {
        // A null context ends the call without invoking the callback, so the caller gets no result
        // at all.
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            // Falls back to the stack's current Activity when the context does not wrap one, such
            // as an application context.
            ActivityStack activityStack = ActivityStack.getInstance();
            activity = activityStack.getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // When the availability check fails, the callback gets an error with a decoded message and
        // no auth request is made.
        if (!BusinessAppUtils.isAppAvailableForContext(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            WeChatAuthHelper.getUserInfo(activity, callback);
        }
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            ActivityStack activityStack = ActivityStack.getInstance();
            activity = activityStack.getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // Unlike the Weixin path, this availability check does not take the resolved Activity.
        if (!BusinessAppUtils.isPrimaryAppAvailable()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AlipayAuthHelper.authorize(activity, callback);
        }
    }

    /**
     * Does nothing; the callback is never invoked.
     */
    @Override
    public void bindAlipay(Context context, AlipayAuthCallback callback) {
    }

    @Override
    public void bindWeixin(Context context, WeixinLoginCallback callback) {
        if (context == null) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            ActivityStack activityStack = ActivityStack.getInstance();
            activity = activityStack.getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // Binding goes straight to deleteAuth, with no availability check before it.
        WeChatAuthHelper.deleteAuth(activity, callback);
    }

    @Override
    public void login(String title, Context context, @Nullable final LoginCallback loginCallback) {

        // If the availability check fails, nothing happens and loginCallback is not notified, not
        // even of an error.
        if (BusinessAppUtils.isAppAvailableForContext(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }

            loginWithWeixin(context, new WeixinLoginAdapter() {

                @Override
                public void onSuccess(WeixinLoginBean bean) {
                    // Success only reaches the adapter's own handling; loginCallback gets no
                    // success notice from this override.
                    super.onSuccess(bean);
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    LoginCallback callback = loginCallback;
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onCancel() {
                    // Cancellation is reported to loginCallback as an error, the same way as a
                    // real failure.
                    super.onCancel();
                    LoginCallback callback = loginCallback;
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }
}
