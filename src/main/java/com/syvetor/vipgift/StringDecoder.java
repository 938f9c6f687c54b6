package com.syvetor.vipgift;

import unnamed.XorCipher;

/**
 * 字符串解密工具类
 */
public final class StringDecoder {
    
    private static final XorCipher decoderInstance = new XorCipher();
    
    /**
     * 使用密钥解密数据并转换为字符串
     *
     * @param encodedData 已加密的数据
     * @param secretKey 密钥
     * @return 解密后的字符串
     */
    public static String decode(byte[] encodedData, byte[] secretKey) {
        return decoderInstance.decryptToString(encodedData, secretKey);
    }
}
