package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
