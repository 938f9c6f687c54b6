/*
 * Turns strings and files into hexadecimal digest strings. hashString digests a string's bytes and
 * renders them through bytesToHex, which maps each byte with byteToHex onto the sixteen-entry
 * hexDigits table. hashFile instead memory-maps the whole file and formats the digest as a
 * zero-padded BigInteger. Both take the algorithm name from StringDecoder and print any exception
 * instead of throwing it.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    public static String hashString(String str) {
        String hash = null;
        try {
            hash = new String(str);
            // getBytes uses the platform default charset, so the same text can hash differently on
            // systems with different defaults.
            hash = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(hash.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hash;
    }

    public static String bytesToHex(byte b[]) {
        StringBuffer buf = new StringBuffer();
        // Emits two characters per byte, so the result is 2 * b.length long; an empty array yields
        // an empty string.
        for (int offset = 0; offset < b.length; offset++) {
            buf.append(byteToHex(b[offset]));
        }
        return buf.toString();
    }

    /**
     * Must hold exactly sixteen entries, since byteToHex indexes it with values from 0 to 15.
     */
    private static final String hexDigits[] = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed; adding 256 maps -128..-1 onto 128..255, so -1 becomes 255 and
        // splits into hexDigits[15] followed by hexDigits[15].
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 计算对应的File的哈希值（十六进制字符串），失败时返回null
     */
    public static String hashFile(File updateFile) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(updateFile);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, updateFile.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            BigInteger bi = new BigInteger(1, digest.digest());
            // Signum 1 in the BigInteger keeps the digest non-negative, and the width restores
            // leading zeros that BigInteger drops, so a 16-byte digest uses the format %032x.
            value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // in stays null if opening the file threw, so only a stream that was actually opened
            // gets closed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }
}
