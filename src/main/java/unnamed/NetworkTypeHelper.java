/*
 * Returns a name string for the device's current network type. It reads the type once from
 * NetworkUtils and switches over it, giving each listed type its own decoded string, with a
 * default for anything else. No state is kept between calls.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeHelper {
    /**
     * Each case returns from inside its own block, so no case falls through. Every path ends in a
     * return of a decoded string.
     */
    public static String getNetworkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        // The type is read once at call time, so the result reflects the connection state at that
        // moment and is not cached.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            // The state with no connection has its own name, separate from NETWORK_UNKNOWN further
            // down.
            case NETWORK_NO: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                // Each branch repeats the elapsed-time check before returning, because the early
                // return skips any shared code after the switch; the time is printed only past the
                // fixed limit.
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_WIFI: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_4G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_3G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_2G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            // NetworkUtils returns this when a connection exists but its type cannot be
            // classified.
            case NETWORK_UNKNOWN: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_ETHERNET: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            // Covers any enum value not matched above, such as newer mobile generations, so those
            // still get a name instead of reaching the end of the method.
            default: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed >1697626610106L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
        }
    }
}
