package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

public interface AlipayAuthCallback {
    void onSuccess(Context context, AlipayAuthListener callback);

    void onFailure(Context context, AlipayAuthListener callback);
}
