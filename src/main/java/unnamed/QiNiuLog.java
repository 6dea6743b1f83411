/*
 * Debug logging gated by one global switch: Companion.debug logs under the shared TAG, and
 * logDebug writes to Logcat only while enabled is true. TAG and enabled are public mutable
 * statics, so any code can retag or silence all of this output.
 */
package unnamed;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class QiNiuLog {
    public static String TAG = "QiNiuLib";
    public static boolean enabled = true;
    public static final Companion Companion = new Companion(null);

    public static final String getTAG() {
        return TAG;
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            // The marker overload only delegates to the no-argument constructor; the Companion
            // field above calls it with null.
            this();
        }

        /** Logs at debug level when logging is enabled. */
        public final void logDebug(String tag, String msg) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (QiNiuLog.isEnabled()) {
                Log.d(tag, msg);
            }
        }

        public final void debug(String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            logDebug(QiNiuLog.getTAG(), msg);
        }
    }
}
