package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConstants2 {
    private static final String keyPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
}
