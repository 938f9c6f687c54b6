/*
 * Holds two string keys computed by StringDecoder when KeyGroup is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EncodedKeys {
    public interface KeyGroup {
        String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
