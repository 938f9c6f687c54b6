/*
 * Entry points for logging in with Alipay and for binding an Alipay account, each reporting
 * through an AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

public interface AlipayAuthService {
    void loginWithAlipay(Context context, AlipayAuthCallback callback);

    void bindAlipay(Context context, AlipayAuthCallback callback);
}
