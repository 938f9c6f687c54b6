/*
 * Signs a JSON object by hashing its string form, and AES-encrypts or decrypts text with a key and
 * IV from StringDecoder, falling back to the input text whenever AesCipher throws.
 */
package com.telmeno.core.encode;

import com.syvetor.base.utils.AesCipher;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 接口数据编码：请求体和返回体用 SDK 固定密钥 AES 加解密，公共参数签名
 */
public class EncodeUtils {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String IV = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 公共参数的签名
     */
    public static String sign(JSONObject params) {
        // The hash covers JSONObject.toString(), so the key order and formatting of that output
        // are part of what is signed.
        return HashUtils.hashString(params.toString());
    }

    /**
     * 加密请求体；加密不可用时（密钥、算法名为空）原样返回
     */
    public static String encode(String text) {
        try {
            return AesCipher.encrypt(text, KEY, IV);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * 解密返回体；不是密文时原样返回
     */
    public static String decode(String text) {
        try {
            return AesCipher.decrypt(text, KEY, IV);
        } catch (Exception e) {
            return text;
        }
    }
}
