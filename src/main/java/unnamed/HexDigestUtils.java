/*
 * Hex-encodes bytes as two digits each and hashes strings with MessageDigest, returning the digest
 * as upper- or lowercase hex.
 */
package unnamed;

import java.security.MessageDigest;

public class HexDigestUtils {
    // 转换到16进制数的方法
    public static String bytesToHex(byte[] bytes, boolean uppercase) {
        StringBuffer strBuffer = new StringBuffer();
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = bytes[i];
            if (temp < 0) {
                // byte是有符号的，temp<0说明其二进制形式转为int后是负数，因为没有转为了8位，所以转为int后的值不正确
                temp = 256 + temp;
            }
            if (temp < 16) {
                // byet值为0转成int是0，使用toHexString(temp)会得到0，而自然应该对应的是00或0，对应的需加上一个0
                strBuffer.append("0");
            }
            strBuffer.append(Integer.toHexString(temp));
        }
        String result = strBuffer.toString();
        // Integer.toHexString already yields lowercase, so only the uppercase branch changes the
        // text.
        if (uppercase) {
            result = result.toUpperCase();
        } else {
            result = result.toLowerCase();
        }
        return result;
    }

    public static String digestHexUpper(String str) {
        return digestHex(str, true);
    }

    public static String digestHex(String str, boolean uppercase) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // getBytes uses the platform default charset, so the same non-ASCII text can hash
            // differently across charsets.
            byte[] srcBytes = str.getBytes();
            byte[] digestBytes = md.digest(srcBytes);
            result = bytesToHex(digestBytes, uppercase);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
