/*
 * Returns TextTransformer.transform(str) unchanged; the surrounding timing check prints only when
 * the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

public class StringWrapper {
    public static String convert(String str) {
        final long startTime = System.currentTimeMillis();
        String result = TextTransformer.transform(str);
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1697626609661L)
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
