package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.business.pay.PayResult;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/**
 * 支付宝授权：在后台线程等支付宝的结果，按结果码回调（9000 成功，6001 用户取消）
 */
public class AlipayAuthHelper {

    public static void authorize(Activity activity, AlipayAuthCallback callback) {
        MainThreadRunner.runInBackground(() -> {
            PayResult result = new PayResult(new AuthTask(activity).authV2(null, true));
            MainThreadRunner.postToMainThread(() -> {
                if (TextUtils.equals(result.getResultStatus(), "9000")) {
                    callback.onSuccess(new AlipayAuthBean());
                } else if (TextUtils.equals(result.getResultStatus(), "6001")) {
                    callback.onCancel();
                } else {
                    callback.onError(result.getMemo());
                }
            });
        });
    }
}
