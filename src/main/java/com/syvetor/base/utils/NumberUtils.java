/*
 * Small static numeric helpers: an array maximum, size text scaled by powers of 1024,
 * fixed-pattern number formatting, a digit check and one-decimal rounding.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

/**
 * 类描述：数字工具类
 */
public class NumberUtils
{
    /**
     * 获取数组中最大的元素
     */
    public static int maxOf(int[] array){
        // The array must hold at least one element, since array[0] seeds the maximum; the loop
        // then also compares that element with itself, which changes nothing.
        int result = array[0];
        for (int item : array){
            if (item > result) result = item;
        }
        return result;
    }

    /**
     * 格式化文件大小，以1024为进制。
     * @param value        以byte为单位的初始大小
     * @param scale        保留小数点后的位数
     */
    public static String formatSize(double value, int scale) {
        int divideUnit = 1024;
        // Each step divides by 1024 once more and stops at the first quotient below 1. Example:
        // 1536 with scale 2 passes the first check (1.5), stops at the second (about 0.0015), and
        // returns "1.50" plus the second suffix.
        double result = value / divideUnit;
        if (result < 1) {
            // Below 1024 the raw double is printed unrounded, so 512 becomes "512.0" before the
            // suffix.
            return value + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        result = result / divideUnit;
        if (result < 1) {
            // Building the BigDecimal from Double.toString rounds the decimal text rather than the
            // binary value.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(value / divideUnit));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        result = result / divideUnit;
        if (result < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(value / divideUnit / divideUnit));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        result = result / divideUnit;
        if (result < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(value / divideUnit / divideUnit / divideUnit));
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // From four divisions up, result already holds the value divided by 1024 four times and is
        // used whatever its size.
        BigDecimal bigDecimal = new BigDecimal(result);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 按固定格式格式化数字
     * @param value 需要格式化的值
     */
    public static String formatDecimalA(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 按固定格式格式化数字
     * @param value 需要格式化的值
     */
    public static String formatDecimalB(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 按固定格式格式化数字
     * @param values 需要格式化的值
     */
    public static String formatDecimalC(double values) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), values);
    }

    /**
     * 校验是否全数字
     */
    public static boolean isDigitsOnly(String input) {
        // null is rejected, but an empty string passes because the loop never runs.
        // Character.isDigit also accepts non-ASCII digits.
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保留一位小数中四舍五入
     */
    public static double roundToOneDecimal(double data){
        // new BigDecimal(double) takes the exact binary value and rounds that, so 0.25 becomes
        // 0.3.
        BigDecimal bd = new BigDecimal(data);
        bd = bd.setScale(1,BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

}
