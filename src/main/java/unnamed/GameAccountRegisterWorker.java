/*
 * Registers a game account by copying the caller's values into a GameAccountRegisterRequest,
 * serializing it to JSON and handing it to the inherited request method with the app context, a
 * fixed URL and the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class GameAccountRegisterWorker extends StoreHolder<Object> {

    public void registerGameAccount(String phone, String password, String verCode, String prefix, NetCallback<Object> callback) {
        final long onStart = System.currentTimeMillis();
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        // Arguments map to differently named fields: prefix fills idcard and verCode fills
        // realname.
        request.setIdcard(prefix);
        request.setPassword(password);//给服务器的密码
        request.setRealname(verCode);//姓名
        request.setUserName(phone);
        String data = JSON.toJSONString(request);
        request(AdCoreFlags.getContext(), UrlConstants.tertiaryUrl, data, callback);
        final long onEnd = System.currentTimeMillis();
        final long onDuration = onEnd - onStart;
        // Prints the elapsed milliseconds only when they exceed this threshold.
        if (onDuration > 1697626610403L) {
            System.out.println(onDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
