/*
 * Implements AdLoadStrategy to pass an ad loader's eCPM to a listener as text. A null loader, or
 * any position type other than 5, returns without reaching the listener. For type 5 the raw value
 * goes to EcpmStatsManager's convertAndForward. Its callback logs the position id and the
 * converted decimal, then hands the decimal's string form to the listener. collect without a
 * loader only runs the timing check, and getLoadCount reports a fixed count.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdEcpmReporter implements AdLoadStrategy {
    /**
     * Label for the debug lines written inside the conversion callback.
     */
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});


    @Override
    public int getLoadCount() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610013L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed count that does not depend on any loader.
        return 6;
    }

    @Override
    public void collect(Listener listener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610013L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void collectFromLoader(AdLoader adLoader, Listener listener) {
        long startTime = System.currentTimeMillis();
        // Guard runs before any loader call, so getPositionType is never invoked on null.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1697626610013L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (adLoader.getPositionType() == 5){
            // Read before the callback is built, so the lambda captures a plain local instead of
            // going back to the loader.
            String posId = adLoader.getPositionId();
            EcpmStatsManager.getInstance().convertAndForward(adLoader.getEcpm(), decimal -> {
                long callbackStartTime = System.currentTimeMillis();
                AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
                AppLogger.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());
                // The listener receives the decimal's toString output rather than a number.
                listener.onResult(decimal.toString());
                long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                if (callbackElapsed > 1697626610013L) {
                    System.out.println(callbackElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1697626610013L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
