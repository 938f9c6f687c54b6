/*
 * Groups decoded string constants under nested config and content interfaces. Each nested level
 * declares its own label, which hides the outer one by simple name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
    interface ConfigKeys {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface ConfigSubKeys {
            String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    interface ContentKeys {
        String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface ContentSubKeys {
            String label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
