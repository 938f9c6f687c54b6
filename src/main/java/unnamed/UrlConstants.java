/*
 * Builds three package-private endpoint URLs by adding two decoded segments to the base URL from
 * NetConfig, once, at class load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class UrlConstants {
    /**
     * Read once at class initialization, so later changes to NetConfig's base URL do not reach
     * these constants.
     */
    private static final String baseUrl = com.telmeno.core.base.net.NetConfig.getBaseUrl();
    final static String primaryUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    final static String secondaryUrl= baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    final static String tertiaryUrl= baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});

}
