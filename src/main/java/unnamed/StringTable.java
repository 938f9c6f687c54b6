/*
 * Four string constants, each decoded once when the nested interface is first initialised, then
 * shared as plain static values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringTable {
    interface Strings {
        String firstString=StringDecoder.decode(new byte[]{},new byte[]{});

        String secondString=StringDecoder.decode(new byte[]{},new byte[]{});

        String thirdString=StringDecoder.decode(new byte[]{},new byte[]{});

        String fourthString=StringDecoder.decode(new byte[]{},new byte[]{});

    }
}
