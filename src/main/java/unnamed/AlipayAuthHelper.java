/*
 * Runs the Alipay AuthTask.authV2 call through MainThreadRunner.runInBackground, then switches
 * back through MainThreadRunner.postToMainThread to report the outcome. Status "9000" gives
 * onSuccess with the auth code and user id taken from the result string, status "6001" gives
 * onCancel, and any other status gives onError with the result memo.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.business.pay.PayResult;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * 支付宝授权：在后台线程等支付宝的结果，按结果码回调（9000 成功，带上结果里的授权码和用户 id；6001 用户取消）
 */
public class AlipayAuthHelper {

    public static void authorize(Activity activity, AlipayAuthCallback callback) {
        MainThreadRunner.runInBackground(() -> {
            // authV2 waits for the Alipay result, which is why it is kept off the main thread.
            PayResult result = new PayResult(new AuthTask(activity).authV2(null, true));
            // Only the callback is posted to the main thread, so callers can touch UI from it.
            MainThreadRunner.postToMainThread(() -> {
                // TextUtils.equals treats null as unequal to "9000", so a missing status goes to
                // onError.
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    AlipayAuthBean bean = new AlipayAuthBean();
                    // String.valueOf turns a null result into the text "null", which matches
                    // neither prefix, so the bean keeps no values. For "auth_code=abc&user_id=42"
                    // the bean gets auth code "abc" and user id "42"; a repeated key calls its
                    // setter again with the later value.
                    for (String pair : String.valueOf(result.getResult()).split("&")) {
                        if (pair.startsWith("auth_code=")) {
                            bean.setAuthCode(pair.substring("auth_code=".length()));
                        } else if (pair.startsWith("user_id=")) {
                            bean.setUserId(pair.substring("user_id=".length()));
                        }
                    }
                    callback.onSuccess(bean);
                } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
                    callback.onCancel();
                } else {
                    callback.onError(result.getMemo());
                }
            });
        });
    }
}
