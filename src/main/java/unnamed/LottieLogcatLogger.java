/*
 * Logs Lottie messages to logcat under the tag LOTTIE. Debug output appears only while
 * LottieFlags.debugEnabled is set. Warnings appear at most once per distinct message text, tracked
 * in a static set that all instances share for the life of the process.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogcatLogger implements LottieLogSink {
    public static final Set warnedMessages = new HashSet();

    @Override
    public void debug(String message, Throwable e) {
        if (LottieFlags.debugEnabled) {
            Log.d("LOTTIE", message, e);
        }
    }

    @Override
    public void warnOnce(String message, Throwable e) {
        // Deduplicates by message text alone, so a repeat with a different throwable is still
        // dropped.
        if (warnedMessages.contains(message)) {
            return;
        }
        Log.w("LOTTIE", message, e);
        warnedMessages.add(message);
    }

    @Override
    public void warn(String s) {
        warnOnce(s, null);
    }

    @Override
    public void debug(String s) {
        logDebug(s, null);
    }

    public void logDebug(String message, Throwable e) {
        if (LottieFlags.debugEnabled) {
            Log.d("LOTTIE", message, e);
        }
    }
}
