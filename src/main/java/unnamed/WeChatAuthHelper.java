/*
 * Wraps UMeng's UMShareAPI for WeChat. getUserInfo requests platform info and copies entries of
 * the returned map into a WeixinLoginBean, which it hands to the callback's onSuccess. deleteAuth
 * removes the stored WeChat authorization and reports success with null. In both methods the SDK's
 * error and cancel events go to the same callback, and every forwarding is skipped when callback
 * is null. Map keys and error texts come from StringDecoder.decode calls.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录授权辅助类
 * 使用UMeng的ShareSDK实现授权
 */

public class WeChatAuthHelper {


    /**
     * 微信授权并获取用户信息
     *
     * @param activity 上下文
     * @param callback 回调函数
     */
    public static void getUserInfo(Activity activity, WeixinLoginCallback callback) {
        // The result arrives through the listener, not as a return value, so callers must wait for
        // one of the callback methods.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 授权开始
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 授权成功，解析用户信息
                if (callback != null) {
                    WeixinLoginBean weixinLoginBean = new WeixinLoginBean();
                    // Each bean field is map.get of a decoded key; a key missing from the map
                    // leaves that field null.
                    weixinLoginBean.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.avatarUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    weixinLoginBean.expiresIn = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // onSuccess runs only after every field has been read from the map.
                    callback.onSuccess(weixinLoginBean);
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 授权失败
                if (callback != null) {
                    // The message is a decoded prefix, then the SDK error code, a decoded
                    // separator and the throwable's message. A null throwable adds an empty
                    // string, while a null message is concatenated as "null".
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 授权取消
                if (callback != null) {
                    // Cancellation is forwarded without the platform or action code.
                    callback.onCancel();
                }
            }
        });
    }


    /**
     * 删除授权信息
     *
     * @param activity 上下文
     * @param callback 回调函数
     */
    public static void deleteAuth(Activity activity, WeixinLoginCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 开始删除授权
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 删除授权成功
                if (null != callback) {
                    // Success of a deletion carries no user data, so null is passed where
                    // getUserInfo passes the bean.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 删除授权失败
                if (null != callback) {
                    // This error text is fixed; the error code and throwable are not included.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 删除授权取消
                if (null != callback) {
                    callback.onCancel();
                }
            }
        });
    }
}
