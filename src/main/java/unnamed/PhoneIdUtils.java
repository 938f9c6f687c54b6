/*
 * Derives small integers from the trailing hex characters of a phone id and builds a key string
 * from them. getPageIndex turns the last three characters into a page number in blocks of 41, and
 * lastCheckDigit maps the last character to a value from 1 to 8. buildKey joins these two numbers
 * with a decoded separator. encodeTimestamp goes the other way: from a check digit and a page
 * split by a decoded delimiter, it finds the first three-digit hex value in that page whose last
 * digit gives the check digit and appends it to the current time.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class PhoneIdUtils {

    /**
     * phoneId, 16转10
     */
    public static int hexCharValue(char c1) {
        // Letters from 'a' on are shifted down by 87, so 'f' becomes 15; digits fall out of the
        // modulo, so '7' (55) gives 7.
        try {
            if ((int) c1 >= (int) 'a') {
                c1 = (char) ((int) c1 - 87);
            }
            return (int) c1 % 16;
        } catch (Exception e) {
        }
        return 1;
    }

    public static String encodeTimestamp(String value) {
        String result = "";
        try {
            String[] parts = value.split(StringDecoder.decode(new byte[]{(byte) -67}, new byte[]{(byte) -112, (byte) 123}));
            int checkDigit = Integer.parseInt(parts[0]);
            // Page p covers values (p-1)×41 through p×41−1, so page 2 spans 41 to 81.
            int start = (Integer.parseInt(parts[1]) - 1) * 41;
            int end = start + 41 - 1;
            for (int i = start; i <= end; i++) {
                // Formats as three lowercase hex digits, so 41 becomes "029", whose last digit '9'
                // has check digit 1 + 57 % 8 = 2.
                String hex = String.format("%03x", i);
                if (charCheckDigit(hex.charAt(hex.length() - 1)) == checkDigit) {
                    return System.currentTimeMillis() + hex;
                }
            }
            // Returns an empty string when no value in the page matches or when parsing fails.
            return result;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * phoneId, 页码
     */
    public static int getPageIndex(String phoneId) {
        // Empty ids or ids shorter than three characters fall back to page 1.
        try {
            if (TextUtils.isEmpty(phoneId) || phoneId.length() < 3) {
                return 1;
            }
            char c1 = phoneId.charAt(phoneId.length() - 3);
            char c2 = phoneId.charAt(phoneId.length() - 2);
            char c3 = phoneId.charAt(phoneId.length() - 1);
            // For an id ending in "029": 0×256 + 2×16 + 9 = 41, and 41 / 41 = 1, so the page is 2,
            // matching the page encodeTimestamp searched.
            int pageStart = (hexCharValue(c1) * 16 * 16 + hexCharValue(c2) * 16 + hexCharValue(c3)) / 41;
            return pageStart + 1;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * phoneId, 最后字段的整数
     */
    public static int lastCheckDigit(String phoneId) {
        // Returns 777 for an empty id, outside the 1 to 8 range charCheckDigit produces.
        if (TextUtils.isEmpty(phoneId) || phoneId.length() < 1) {
            return 777;
        }
        char c = phoneId.charAt(phoneId.length() - 1);
        return charCheckDigit(c);
    }

    /**
     * phoneId, 最后字段的整数
     */
    public static int charCheckDigit(char c) {
        // Since char is unsigned, the result is always between 1 and 8; 'a' becomes 10, giving 1 +
        // 10 % 8 = 3.
        if ((int) c >= (int) 'a') {
            c = (char) ((int) c - 87);
        }
        try {
            return 1 + c % 8;
        } catch (Exception e) {

        }
        return 1;
    }

    public static String buildKey(String phoneId) {
        int p1 = lastCheckDigit(phoneId);
        int p2 = getPageIndex(phoneId);
        // An id ending in "029" yields check digit 2 and page 2, joined by the decoded separator.
        return p1 + StringDecoder.decode(new byte[]{(byte) -94}, new byte[]{(byte) -113, (byte) -102}) + p2;
    }
}
