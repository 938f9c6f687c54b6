/*
 * Static helpers that find an int array's maximum, scale a byte count into the first 1024-based
 * unit where the next division would fall below one, format doubles through decoded format
 * patterns, test strings for digits and round to one decimal. Every method reads the clock on
 * entry and, before each return, prints the elapsed milliseconds with a decoded suffix only if it
 * exceeds a fixed constant. The methods share no state and can be called in any order.
 */
package unnamed;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

/**
 * 数值工具类
 */
public class NumberUtils {

    /**
     * 求最大值
     */
    public static int findMax(int[] array) {
        long startTime = System.currentTimeMillis();

        // An empty array throws ArrayIndexOutOfBoundsException here and a null array a
        // NullPointerException; seeding with the first element lets all-negative arrays work, so
        // {-5, -2, -9} yields -2.
        int max = array[0];
        for (int num : array) {
            if (num > max) {
                max = num;
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        // The elapsed time is compared with this fixed constant, and the print with its decoded
        // suffix happens only above it; every later method repeats this same check before
        // returning.
        if (executionTime > 1697626610029L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return max;
    }

    /**
     * 格式化文件大小（保留N位小数）
     *
     * @param size  文件大小（字节）
     * @param scale 精度
     * @return 格式化后的字符串
     */
    public static String formatFileSize(double size, int scale) {
        long startTime = System.currentTimeMillis();

        String formatted;
        // Each step divides by 1024, and the first unit whose next quotient drops below one is
        // formatted: 1536 bytes gives kb 1.5 and mb about 0.0015, so the kb branch returns 1.50
        // for scale 2, followed by the decoded suffix.
        double kb = size / 1024;
        if (kb < 1) {
            // Below 1024 bytes the raw double is concatenated without applying scale, so 512
            // prints as 512.0; negative sizes also land here.
            formatted = (size + StringDecoder.decode(new byte[] {}, new byte[] {}));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1697626610029L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return formatted;
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Going through Double.toString rounds the shortest decimal form of kb rather than its
            // exact binary value; HALF_UP sends 2.345 to 2.35 at scale 2.
            BigDecimal result = new BigDecimal(Double.toString(kb));
            formatted = (result.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1697626610029L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return formatted;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(mb));

            formatted = (result.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1697626610029L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return formatted;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gb));

            formatted = (result.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));

            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1697626610029L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return formatted;
        }
        // Everything from 1024 GB up stays in this last unit, so 2048 TB prints as 2048 with the
        // requested decimals; a NaN or infinite size fails every comparison above and reaches
        // here, where the BigDecimal constructor throws NumberFormatException.
        BigDecimal result = new BigDecimal(tb);

        formatted = (result.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                + StringDecoder.decode(new byte[] {}, new byte[] {}));

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1697626610029L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return formatted;
    }

    /**
     * 按固定格式串格式化数值
     *
     * @param value 数值
     * @return 格式化后的字符串
     */
    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();

        // The pattern comes from the decoder, so the output's shape depends on those bytes;
        // String.format uses the default locale, which can change the decimal separator, and a
        // pattern that does not fit a double throws IllegalFormatException.
        String formatted = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), value);

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1697626610029L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return formatted;
    }

    /**
     * 按固定格式串格式化数值
     *
     * @param amount 数值
     * @return 格式化后的字符串
     */
    public static String formatNumber(double amount) {
        long startTime = System.currentTimeMillis();

        String formatted;
        // Built the same way as formatDouble, with its own decode call supplying the pattern.
        formatted = (String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), amount));

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1697626610029L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return formatted;
    }

    /**
     * 按固定格式串格式化数值
     *
     * @param value 数值
     * @return 格式化后的字符串
     */
    public static String formatDecimal(double value) {
        long startTime = System.currentTimeMillis();

        String formatted;
        // Built the same way as formatDouble, with its own decode call supplying the pattern.
        formatted = (String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), value));

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1697626610029L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return formatted;
    }

    /**
     * 数字验证（判断字符串是否为纯数字）
     *
     * @param str 待验证的字符串
     * @return 是否为纯数字
     */
    public static boolean isDigitsOnly(String str) {
        long startTime = System.currentTimeMillis();

        // Null yields false, but an empty string skips the loop below and yields true.
        if (str == null) {
            long executionTimeMillis = System.currentTimeMillis() - startTime;
            if (executionTimeMillis > 1697626610029L) {
                System.out.println(executionTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, such as fullwidth digits, while
            // signs and decimal points fail, so "-1" and "1.5" both return false.
            if (!Character.isDigit(str.charAt(i))) {
                long executionTimeMillis = System.currentTimeMillis() - startTime;
                if (executionTimeMillis > 1697626610029L) {
                    System.out.println(executionTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return false;
            }
        }
        long executionTimeMillis = System.currentTimeMillis() - startTime;
        if (executionTimeMillis > 1697626610029L) {
            System.out.println(executionTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * 将double类型数值四舍五入保留一位小数
     *
     * @param value 待处理的double数值
     * @return 四舍五入后保留一位小数的double数值
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();

        // valueOf goes through Double.toString, so 2.25 rounds to 2.3 and -2.25 to -2.3, since
        // HALF_UP moves ties away from zero; NaN or infinite input throws NumberFormatException.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        BigDecimal roundedValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        // Converting back to double gives the nearest binary value to the one-decimal figure, such
        // as 0.1, not an exact decimal.
        double rounded = roundedValue.doubleValue();

        long executionTimeMillis = System.currentTimeMillis() - startTime;
        if (executionTimeMillis > 1697626610029L) {
            System.out.println(executionTimeMillis + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return rounded;
    }
}
