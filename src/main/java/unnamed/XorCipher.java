package unnamed;

import java.nio.charset.StandardCharsets;

public final class XorCipher implements StringCipher {

    // XORs the data in place with the key, repeating the key as needed
    private static byte[] xor(final byte[] s, final byte[] key) {
        int keyLen = key.length;
        if (keyLen == 0) return s; // an empty key leaves the data as it is

        for (int i = 0, j = 0, sLen = s.length; i < sLen; ++i) {
            if (j >= keyLen) j = 0;
            s[i] = (byte) (s[i] ^ key[j++]);
        }
        return s;
    }

    @Override
    public boolean isSupported(String cipherName) {
        return true;
    }

    @Override
    public String decryptToString(byte[] data, byte[] key) {
        return new String(xor(data, key), StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encrypt(String data, byte[] key) {
        return xor(data.getBytes(StandardCharsets.UTF_8), key);
    }
}
