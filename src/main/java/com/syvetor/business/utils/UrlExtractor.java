/*
 * Pulls a value out of a URL by finding a decoded start marker and taking the text from six
 * characters past the marker's start up to a decoded end token, or else to the end of the string.
 */
package com.syvetor.business.utils;

public class UrlExtractor {


    public static String extractValue(String url) {
        int startIndex = url.indexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1) return null;
        // When the first end token sits exactly where the value starts, the last occurrence is
        // tried instead: with the marker at 10, a token at 16 and the last one at 30, the result
        // is substring(16, 30).
        int endIndex = url.indexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), startIndex + 6);
        if (endIndex != -1) {
            if (startIndex + 6 < endIndex) {
                return url.substring(startIndex + 6, endIndex);
            } else {
                int secondLastIndex = url.lastIndexOf(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (secondLastIndex != -1 && startIndex + 6 < secondLastIndex) {
                    return url.substring(startIndex + 6, secondLastIndex);
                }
            }
        }
        return url.substring(startIndex + 6);
    }

}
