/*
 * Outcome of a WeChat login: a profile on success, a cancel, or an error message.
 */
package unnamed;

/**
 * 微信授权登录回调
 */
public interface WeixinLoginCallback {
    void onSuccess(WeixinLoginBean weixinLoginBean);

    void onCancel();

    void onError(String errorMsg);
}
