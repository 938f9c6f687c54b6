/*
 * Encrypts a string with AesCipher, using a key and IV produced by StringDecoder; unlike
 * EncodeUtils, any AesCipher exception is thrown to the caller.
 */
package com.telmeno.core.encode;

import com.syvetor.base.utils.AesCipher;
import com.syvetor.vipgift.StringDecoder;

/**
 * 接口参数 AES 加密（SDK 固定密钥与偏移量）
 */
public class AESUtils {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String IV = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String encrypt(String content) throws Exception {
        if (KEY.isEmpty()) {
            return content; // 密钥为空（隐藏）时原样返回，同 XorCipher
        }
        return AesCipher.encrypt(content, KEY, IV);
    }
}
