/*
 * Collects string constants, each produced by passing two byte arrays to StringDecoder.decode, so
 * none is a compile-time constant and every value exists only at run time. Reading any of them
 * from another class triggers initialization of this interface, which runs all seventeen decode
 * calls once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
	public static final String keyOne =StringDecoder.decode(
        new byte[] {},
		new byte[] {}
    );

    public static final String keyTwo =StringDecoder.decode(
    	new byte[] {},
    	new byte[] {}
    );

    public static final String keyThree =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyFour =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyFive =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keySix =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keySeven =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyEight =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyNine =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyTen =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    public static final String keyEleven =StringDecoder.decode(
    	new byte[] {},
		new byte[] {}
    );

    /**
     * Fields without modifiers in an interface are implicitly public static final, so these behave
     * the same as the explicitly declared ones above.
     */
    String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String CONFIG_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
