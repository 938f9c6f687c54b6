/*
 * Encrypts and decrypts strings with a symmetric cipher whose algorithm and transformation names
 * come from StringDecoder. Both directions bring key and IV to 16 chars through padKey, and the
 * ciphertext travels as Base64 text.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 */
public class AesCipher
{
    /**
     * 长度小于16 则在前面补齐，大于16 则截取前16位
     */
    private static String padKey(String str)
    {
        // num is the length gap to 16: a 10-char input gives -6 and gets six copies of the pad
        // string in front, while a 20-char input gives 4 and keeps its first 16 chars.
        int num = str.length() - 16;
        if (num < 0)
        {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -num; i++)
            {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sb.append(str).toString();
        } else if (num > 0)
        {
            return str.substring(0, 16);
        } else
        {
            return str;
        }
    }

    /**
     * 解密
     *
     * @param sSrc 待解密数据
     * @param key  私钥
     * @param iv   偏移量
     */
    public static String decrypt(String sSrc, String key, String iv) throws Exception
    {

        iv = padKey(iv);
        // The length is fixed in chars, and getBytes uses the platform default charset, so
        // non-ASCII characters yield more than 16 key or IV bytes.
        byte[] raw = padKey(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // Input must be Base64 of what encrypt produced with the same key and IV. A wrong key, IV
        // or padding surfaces as an exception from doFinal, which is passed on to the caller.
        byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted1);
        return new String(original, StandardCharsets.UTF_8);
    }

    /**
     * 加密
     *
     * @param sSrc 被加密数据
     * @param key  私钥
     * @param iv   偏移量
     */
    public static String encrypt(String sSrc, String key, String iv) throws Exception
    {

        iv = padKey(iv);
        byte[] raw = padKey(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        byte[] encrypt = Base64.encode(encrypted, Base64.NO_WRAP);
        String res = new String(encrypt, StandardCharsets.UTF_8);
        return res.trim();
    }
}
