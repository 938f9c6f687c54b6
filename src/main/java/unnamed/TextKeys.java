/*
 * Groups four string constants, each produced by StringDecoder when Texts is first initialized, so
 * any decoding cost or failure happens then.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface TextKeys {
    public interface Texts {
        public static final String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String fourthText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
