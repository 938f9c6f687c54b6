/*
 * Holds eight text constants, each produced by passing a pair of byte arrays to
 * StringDecoder.decode, so callers read decoded strings instead of literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdStringConstants {
    /**
     * Interface fields are implicitly public static final, so each decode runs once when the
     * interface initializes.
     */
    String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});

    String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});

    String thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fourthText = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fifthText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String sixthText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String seventhText = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String eighthText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
