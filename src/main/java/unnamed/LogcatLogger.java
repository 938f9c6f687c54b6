/*
 * Lottie logger that writes to Android logcat under the LOTTIE tag. Debug and error messages go
 * out only when L.DBG is set, while warnings print regardless of that flag.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieLogger;

import java.util.HashSet;
import java.util.Set;

public class LogcatLogger implements LottieLogger {
    /**
     * Shared by all instances and never cleared, so a warning text seen once is dropped for the
     * rest of the process.
     */
    private static final Set<String> warnedMessages = new HashSet<>();

    @Override
    public void warning(String message) {
        warning(message, null);
    }

    @Override
    public void error(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void debug(String message) {
        debug(message, null);
    }

    // Each warning message is logged only once
    @Override
    public void warning(String message, Throwable exception) {
        if (!warnedMessages.contains(message)) {
            Log.w("LOTTIE", message, exception);
            warnedMessages.add(message);
        }
    }

    @Override
    public void debug(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

}
