/*
 * Contract for key-based ciphers that encrypt strings to bytes and decrypt them back.
 */
package unnamed;

/**
 * 字符串加解密
 */
public interface StringCipher {

    boolean isSupported(String cipherName);

    String decryptToString(byte[] data, byte[] key);

    byte[] encrypt(String data, byte[] key);
}
