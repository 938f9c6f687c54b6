/*
 * Formats one byte as two lowercase hexadecimal ASCII characters, left padded with '0' up to the
 * requested width.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class HexUtils {

  static final byte[] HEX_CHARS = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39,
      0x61, 0x62, 0x63, 0x64, 0x65, 0x66 };

  public static String toHexString(final byte b, final int size) {
    // Masking with 0xff maps negative bytes to 0..255, so both nibble indexes stay in 0..15. For
    // example, (byte) -1 gives 255 and indexes 15 and 15.
    final int value = b & 0xff;
    byte[] nums = new byte[2];
    nums[0] = HEX_CHARS[value >>> 4];
    nums[1] = HEX_CHARS[value & 0x0F];
    try {
      final StringBuilder result = new StringBuilder();
      final String buf = new String(nums, "ASCII");
      // Padding only happens when size exceeds 2. Size 4 adds two leading zeros, and size 0, 1 or
      // 2 leaves the two characters as they are.
      if (buf.length() < size) {
        int zeros = size - buf.length();
        for (; zeros > 0; zeros--) {
          result.append('0');
        }
      }

      result.append(buf);
      return result.toString();
    } catch (final UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

}
