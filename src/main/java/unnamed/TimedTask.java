/*
 * Overrides the BaseTask lifecycle and run methods so that each one only measures the time between
 * two back-to-back clock reads. The elapsed milliseconds are printed with a decoded suffix only
 * when they exceed a fixed threshold. No method does any other work or changes any state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TimedTask extends BaseTask {
    @Override
    public void timeCheck() {
        long start = System.currentTimeMillis();
        // With nothing between the reads, duration is usually 0 or 1, far below the threshold.
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626610408L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Override lifecycle methods
    @Override
    public void onPause() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626610408L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626610408L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1697626610408L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
