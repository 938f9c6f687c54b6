/*
 * Names cache files by the decimal String.hashCode of the raw key, possibly negative.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashCodeGenerator implements FileNameGenerator {
    @Override
    public String generate(String raw) {
        return String.valueOf(raw.hashCode());
    }
}
