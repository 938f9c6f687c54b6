/*
 * Signs a price string with HmacSHA256 keyed by the app key and returns the MAC as hex. In every
 * case where signing cannot happen, the price is returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.base.utils.HashUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sigmob 竞价通知里的价格签名：用应用的 app key 对价格做 HmacSHA256
 */
public class SigmobSigner {

    public static String sign(String appKey, String price) {
        // An empty or null key, or a null price, skips signing; a null price is returned as null.
        if (TextUtils.isEmpty(appKey) || price == null) {
            return price;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HashUtils.bytesToHex(mac.doFinal(price.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            AppLogger.logThrowable(null, e);
            return price;
        }
    }
}
