/*
 * WeChat authorization entry points; login and bind both report through the same callback type.
 */
package unnamed;

import android.content.Context;

/**
 * 微信授权：登录、绑定
 */
public interface WeixinAuthService {
    void loginWithWeixin(Context context, WeixinLoginCallback callback);

    void bindWeixin(Context context, WeixinLoginCallback callback);
}
