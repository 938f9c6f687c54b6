/*
 * Checks a 15- or 18-character ID number string and returns an empty string when it passes, or the
 * ERR_ constant for the first check that fails. validate runs the checks in a fixed order: length,
 * the body pattern (isNumericBody), the joined date pattern (isDateFormat), birth-date
 * plausibility against the current calendar, month and day ranges, a region lookup in the table
 * from regionCodes, and finally the weighted check character (checkCheckCode). Every literal,
 * regex and table entry comes from StringDecoder.decode. Every method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {
    public static final String NULL_TEXT = null;

    // 身份证号长度为15位或18位，各项校验失败时返回对应的错误消息

    public static final String ERR_LENGTH = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned when isNumericBody rejects the body built from the input.
     */
    public static final String ERR_BODY   = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned when isDateFormat rejects the year, month and day joined with the decoded
     * separators.
     */
    public static final String ERR_FORMAT = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned when the birth year is more than 150 years before the current year, or the parsed
     * birth date is later than the current time.
     */
    public static final String ERR_BIRTH_DATE = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned for a month field of 00 or above 12.
     */
    public static final String ERR_MONTH      = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned for a day field of 00 or above 31. The day is never compared against the month's
     * length.
     */
    public static final String ERR_DAY        = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned when the first two characters of the body are not a key in the regionCodes table.
     */
    public static final String ERR_REGION     = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});
    /**
     * Returned when an 18-character input's last character differs from the one computed by
     * checkCheckCode.
     */
    public static final String ERR_CHECK_CODE = StringDecoder.decode(new byte[]{}, 
    		new byte[]{});

    /**
     * Builds a new Hashtable on every call, so each validation pays for all of these puts.
     * validate only tests whether a two-character key is present and never reads the mapped
     * values.
     */
    private static Hashtable<String, String> regionCodes() {
        long start = System.currentTimeMillis();
        Hashtable<String, String> table = new Hashtable<String, String>();
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        table.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
        		StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long actualTime = System.currentTimeMillis() - start;
        // The elapsed time is printed with a decoded suffix only when it exceeds this constant.
        // Otherwise nothing is written, and the result is unaffected. The same pattern repeats
        // before every return in this class.
        if (actualTime > 1697626610404L)
            System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return table;  	
    }

    /**
     * 校验身份证号；合法返回空字符串，非法返回错误消息值。
     *
     * @param text String
     * @return String
     */
    public static String validate(String text) throws ParseException {
        // text must be non-null, because text.length() dereferences it before any check. Any
        // length other than 15 or 18, including an empty string, returns ERR_LENGTH.
        long start = System.currentTimeMillis();
        // 长度错误
        if (text.length() != 15 && text.length() != 18) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_LENGTH;
        }

        String body = "";
        // The length check guarantees exactly one branch assigns body. For 18 characters the final
        // check character is dropped, leaving 17. For 15 characters a decoded string is spliced in
        // after index 6, and the later substring calls and the 17-step checksum loop need the
        // result to be long enough.
        if (text.length() == 18) body = text.substring(0, 17);  // 抽取18位身份证号主体数据
        else if (text.length() == 15) body = text.substring(0, 6) +
        			StringDecoder.decode(new byte[]{}, new byte[]{}) +
        			text.substring(6, 15); // 15位号码在第6位后插入补位串

        //body正则错误
        if (!IdCardValidator.isNumericBody(body)) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any body that fails the pattern stops validation here, before the substring calls
            // below can run on it.
            return IdCardValidator.ERR_BODY;
        }

        // 格式错误
        String y = body.substring(6, 10); // year
        // Fields come from fixed positions in body. For a body starting "1101051990030712", y is
        // "1990" (indices 6 to 10), m is "03" (10 to 12) and d is "07" (12 to 14).
        String m = body.substring(10, 12); // month
        String d = body.substring(12, 14); // date
        // The three fields are joined with decoded separators, and the whole string must match
        // isDateFormat's regex.
        if (!IdCardValidator.isDateFormat(y + StringDecoder.decode(new byte[]{}, new byte[]{}) + m + 
        		StringDecoder.decode(new byte[]{}, new byte[]{}) + d)) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_FORMAT;
        }

        // 生日错误
        GregorianCalendar curDay = new GregorianCalendar();
        // The decoded pattern has to fit the separator layout used in the parse call below, or
        // parse throws and the birth-date check is skipped.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 
        		new byte[]{}));
        try {
            // Rejects when the current year minus y is greater than 150; a difference of 150 still
            // passes and 151 fails. Also rejects when the current time in milliseconds minus the
            // parsed date's is negative, meaning the birth date lies in the future.
            if ((curDay.get(Calendar.YEAR) - Integer.parseInt(y) > 150)
                    || ((curDay.getTime().getTime() - sdf.parse(y + StringDecoder.decode(new byte[]{}, 
                    		new byte[]{}) + m + StringDecoder.decode(new byte[]{}, 
                    				new byte[]{}) + d).
                            getTime()) < 0)) {
                long actualTime = System.currentTimeMillis() - start;
                if (actualTime > 1697626610404L)
                    System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return IdCardValidator.ERR_BIRTH_DATE;
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException or ParseException is only printed. Validation then continues
            // to the month and day checks, so a date that fails to parse is not rejected here by
            // itself.
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only 01 to 12 pass. For example, m = "13" returns ERR_MONTH. parseInt is outside the try
        // block, so a non-numeric field would throw out of validate.
        if ((Integer.parseInt(m) > 12) || (Integer.parseInt(m) == 0)) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_MONTH;
        }

        // Only 01 to 31 pass, whatever the month, so m = "02" with d = "31" gets past this range
        // check.
        if ((Integer.parseInt(d) > 31) || (Integer.parseInt(d) == 0)) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_DAY;
        }

        // 地区代码错误
        if (IdCardValidator.regionCodes().get(body.substring(0, 2)) == null) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_REGION;
        }
        // Uppercasing the input makes the comparison with the computed check character ignore
        // letter case. For 15-character input, checkCheckCode skips the comparison.
        if (!IdCardValidator.checkCheckCode(body, text.toUpperCase())) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return IdCardValidator.ERR_CHECK_CODE;
        }

        long actualTime = System.currentTimeMillis() - start;
        if (actualTime > 1697626610404L)
            System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty string is the only success value, so callers must test for emptiness rather
        // than null.
        return "";
    }

    /**
     * 判定日期字符串是否匹配日期格式正则，
     * 匹配返回true, 否则返回false
     *
     * @param date String
     * @return boolean
     */
    public static boolean isDateFormat(String date) {
        long start = System.currentTimeMillis();
        // The regex is decoded and compiled on every call. matches() requires the entire date
        // string to fit the pattern, not just a prefix.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(date);

        if (m.matches()) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
		long actualTime = System.currentTimeMillis() - start;
		if (actualTime > 1697626610404L)
			System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 判定主体是否匹配主体正则，合法返回true，否则false;
     *
     * @param number String
     * @return boolean
     */
    private static boolean isNumericBody(String number) {
        long start = System.currentTimeMillis();
        // Decoded and compiled on every call. matches() applies the pattern to the whole body
        // string.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        if (m.matches()) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        long actualTime = System.currentTimeMillis() - start;
        if (actualTime > 1697626610404L)
            System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 判定校验码是否合法，合法返回true，否则false。
     *
     * @param body17 String
     * @param id18   String
     * @return boolean
     */
    private static boolean checkCheckCode(String body17, String id18) {
        // Multiplies each of the first 17 body characters by the weight at the same index and sums
        // the products. The sum modulo 11 indexes the eleven-entry verifydata array. For example,
        // a sum of 145 gives 145 % 11 = 2, so verifydata[2] is appended to body17 and must equal
        // id18.
        long start = System.currentTimeMillis();
        String[] verifydata =
                new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),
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
        // Seventeen weight strings, one per body position. Each one is parsed to an int inside the
        // loop.
        String[] wi =                               // 权重项
                new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), 
                		     StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                		     StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 
                             StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 
                		     StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), 
                		     StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                		     StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), 
                		     StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),
                             StringDecoder.decode(new byte[]{}, new byte[]{})}; 
        int si = 0;    // 加权求和
        for (int i = 0; i < 17; i++) {
            // Each character becomes a one-character string before parseInt, so a non-digit throws
            // NumberFormatException. A body shorter than 17 characters makes charAt throw.
            si += Integer.parseInt(String.valueOf(body17.charAt(i))) * Integer.parseInt(wi[i]);
        }
        // A non-negative sum leaves a remainder of 0 to 10, which covers every index of
        // verifydata.
        si = si % 11;
        // The comparison only applies when id18 has 18 characters. Shorter inputs skip it and fall
        // through to return true.
        if (id18.length() == 18 && !(body17 + verifydata[si]).equals(id18)) {
            long actualTime = System.currentTimeMillis() - start;
            if (actualTime > 1697626610404L)
                System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long actualTime = System.currentTimeMillis() - start;
        if (actualTime > 1697626610404L)
            System.out.println(actualTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
}
