/*
 * Runs a five-second CountDownTimer that starts as soon as the object is built. It calls the
 * callback with 0 on each tick, roughly every 500 ms. Instances come only from start(), and
 * cancel() stops further ticks. The end of the countdown triggers no callback, so callers see only
 * the ticks stopping.
 */
package unnamed;

import com.annimon.stream.function.IntConsumer;
import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class TimeoutTimer {
    private CountDownTimer timer;
    /**
     * TimeUnit converts 5 seconds to 5000 ms.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    /**
     * Private so that construction always goes through start(), which also starts the timer.
     */
    private TimeoutTimer(IntConsumer callback) {
        // With 5000 ms and a 500 ms interval there are up to about ten ticks. The exact count
        // depends on CountDownTimer's scheduling.
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mm = System.currentTimeMillis();
                // Always passes 0, whatever millisUntilFinished holds, so the callback cannot tell
                // how much time remains.
                callback.accept(0);
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626610030L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long mm = System.currentTimeMillis();
                long mm2 = System.currentTimeMillis() - mm;
                if(mm2>1697626610030L) {
                    System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static TimeoutTimer start(IntConsumer callback) {
        long mm = System.currentTimeMillis();
        TimeoutTimer timeoutTimer = new TimeoutTimer(callback);
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610030L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeoutTimer;
    }


    public void cancel() {
        long mm = System.currentTimeMillis();
        // The constructor always assigns timer, so this branch only guards the field.
        if (timer == null) {
            long mm2 = System.currentTimeMillis() - mm;
            if(mm2>1697626610030L) {
                System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        timer.cancel();
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610030L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
