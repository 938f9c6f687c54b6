/*
 * Groups string constants used as keys, each decoded once through StringDecoder when the interface
 * is first initialized; nested interface fields are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface EventKeys {

    interface Keys {
        String KEY_A = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
