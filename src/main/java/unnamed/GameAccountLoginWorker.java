/*
 * Sends game account logins as JSON strings through the inherited request method, with the context
 * from AdCoreFlags and the caller's callback passed along.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 游戏账号登录：账号密码登录，或用保存的 token 自动登录
 */
public class GameAccountLoginWorker extends StoreHolder<GameAccountLoginResponse> {

    public void login(String userName, String password, NetCallback<GameAccountLoginResponse> callback) {
        JSONObject data = new JSONObject();
        data.put("userName", userName);
        data.put("password", password);
        // Password logins go to UrlConstants.primaryUrl with userName and password in the body.
        request(AdCoreFlags.getContext(), UrlConstants.primaryUrl, data.toJSONString(), callback);
    }

    /**
     * Token logins send userName and token to UrlConstants.secondaryUrl instead; the body shape is
     * otherwise the same.
     */
    public void autoLogin(String userName, String token, NetCallback<GameAccountLoginResponse> callback) {
        JSONObject data = new JSONObject();
        data.put("userName", userName);
        data.put("token", token);
        request(AdCoreFlags.getContext(), UrlConstants.secondaryUrl, data.toJSONString(), callback);
    }
}
