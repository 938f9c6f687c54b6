package unnamed;

import android.util.Log;

import com.airbnb.lottie.L;
import unnamed.LottieLogger;

import java.util.HashSet;
import java.util.Set;

public class LogcatLogger implements LottieLogger {
    private static final Set<String> warnedMessages = new HashSet<>();

    @Override
    public void a(String message) {
        d(message, null);
    }

    @Override
    public void b(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

    @Override
    public void c(String message) {
        e(message, null);
    }

    // Each warning message is logged only once
    @Override
    public void d(String message, Throwable exception) {
        if (!warnedMessages.contains(message)) {
            Log.w("LOTTIE", message, exception);
            warnedMessages.add(message);
        }
    }

    @Override
    public void e(String message, Throwable exception) {
        if (L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }

}
