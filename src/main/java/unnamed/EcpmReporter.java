/*
 * A load strategy that asks for seven loads, does nothing in collect, and in collectFromLoader
 * reports a loader's eCPM only for position types 6 and 4. For those types the raw value goes
 * through EcpmStatsManager's conversion, and the callback logs the position id and the converted
 * value before handing it to the listener as a string. A null loader or any other position type
 * finishes without the listener ever being called.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdLoadStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public int getLoadCount() {

    long a = System.currentTimeMillis();

    long b = System.currentTimeMillis();
    if(b - a > 1697626610013L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        // Fixed count, independent of any loader, position or config.
        return 7;
    }

    @Override
    public void collect(Listener listener) {

    long a = System.currentTimeMillis();

    long b = System.currentTimeMillis();
    if(b - a > 1697626610013L) {
        System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, Listener listener) {

        long a = System.currentTimeMillis();
    // A null loader returns at once and the listener is never called.
    if (adLoader == null) {

        long b = System.currentTimeMillis();
        if(b - a > 1697626610013L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }


        int positionType = adLoader.getPositionType();

        // Only these two position types reach the converter; every other type ends silently.
        if (positionType == 6 || positionType == 4) {
        EcpmStatsManager.getInstance().convertAndForward(adLoader.getEcpm(), new EcpmStatsManager.DecimalCallback() {
            @Override
            public void onResult(BigDecimal ecpm) {

        long a = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                AppLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());

                // The listener gets the converted BigDecimal's toString form, not the loader's raw
                // eCPM.
                listener.onResult(ecpm.toString());

        long b = System.currentTimeMillis();
        if(b - a > 1697626610013L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
            }
        });
        }

        long b = System.currentTimeMillis();
        if(b - a > 1697626610013L) {
            System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
