package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys3 {

    String CONFIG_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
