/*
 * RSA with PKCS#1 v1.5 padding over base64 X.509 public keys and PKCS#8 private keys, splitting
 * input into blocks so text of any length can be processed. Encryption joins the cipher blocks and
 * base64-encodes them without line breaks; decryption base64-decodes, decrypts block by block and
 * reads the result as UTF-8. Both return null on any key or cipher error.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（接口参数）
 */
public class RSAUtils {

    /**
     * 用 base64 的公钥加密，结果为 base64；公钥为空时原样返回（隐藏的密钥为空串）
     */
    public static String encryptByPublic(String data, String publicKey) {
        if (publicKey == null || publicKey.isEmpty()) {
            return data;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            // PKCS#1 padding uses 11 bytes per block: a 2048-bit key gives 256 - 11 = 245
            // plaintext bytes per block, so 500 bytes become three blocks of 245, 245 and 10.
            int block = ((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                // Each block encrypts to a full modulus-length output, so three blocks with a
                // 2048-bit key yield 768 bytes before base64.
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用 base64 的私钥解密 base64 的密文；私钥为空时原样返回（隐藏的密钥为空串），解不开时为 null
     */
    public static String decryptByPrivate(String data, String privateKey) {
        if (privateKey == null || privateKey.isEmpty()) {
            return data;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Ciphertext blocks are a whole modulus long, 256 bytes for 2048 bits, matching the
            // blocks written by encryptByPublic.
            int block = ((java.security.interfaces.RSAPrivateKey) key).getModulus().bitLength() / 8;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
