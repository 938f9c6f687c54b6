/*
 * Groups three integer mode values and ten string keys whose text is produced at run time by
 * StringDecoder.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EncodedConstants {
    /**
     * Values run from 0 to 2 and are compile-time constants, so callers inline them.
     */
    interface IntModes {
        int MODE_ONE = 0;
        int MODE_TWO = 1;
        int MODE_THREE = 2;
    }

    /**
     * Each key comes from a method call, not a constant expression, so it is computed when
     * StringKeys is first initialized and is never inlined.
     */
    interface StringKeys {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
