/*
 * Converts between density-independent pixels and physical pixels using the system display
 * density, which is read once when the class loads and shared by all calls. dipToPx multiplies by
 * that density and pxToDip divides by it, each adding 0.5 before truncating to int. dpToPx and
 * pxToDp only delegate to those two and return their result unchanged.
 */
package unnamed;

import android.content.res.Resources;
import com.syvetor.vipgift.StringDecoder;

/**
 * 尺寸转换
 */
public class DensityUtils {
    /**
     * Stays 1.0 when Resources.getSystem() returns null, so both conversions then just round the
     * input.
     */
    private static float density = 1.0f;

    static {
        // System resources carry the device's display metrics, not the app's own resource
        // configuration.
        Resources res = Resources.getSystem();
        if (res != null) {
            density = res.getDisplayMetrics().density;
        }
    }

    public static int dipToPx(float dpValue) {
        long start__timer = System.currentTimeMillis();
        // Adding 0.5 then casting rounds positive values to nearest, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28; the cast truncates toward zero, so -10dp gives -27.0, so
        // -27.
        int _result = (int) (dpValue * density + 0.5f);
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626610377L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public static int pxToDip(float pxValue) {
        long start__timer = System.currentTimeMillis();
        // Same rounding in reverse, e.g. 28px at density 2.75 gives 10.18 + 0.5 = 10.68, so 10.
        int _result = (int) (pxValue / density + 0.5f);
        long end_timer = System.currentTimeMillis();
        if (end_timer - start__timer > 1697626610377L) {
            System.out.println((end_timer - start__timer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    public static int dpToPx(float dp) {
        long b = System.currentTimeMillis();
        // Gives exactly what dipToPx gives for the same value.
        int i = DensityUtils.dipToPx(dp);
        long l = System.currentTimeMillis() - b;
        if (l > 1697626610032L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public static int pxToDp(float px) {
        long b = System.currentTimeMillis();
        // Gives exactly what pxToDip gives for the same value.
        int i = DensityUtils.pxToDip(px);
        long l = System.currentTimeMillis() - b;
        if (l > 1697626610032L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
