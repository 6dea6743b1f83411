/*
 * Extends S20 with a default message setter that implementers inherit unchanged unless they
 * override it.
 */
package unnamed;

import android.util.Log;

public interface LegacyPreferenceMessage extends S20 {

    /**
     * Does nothing except log a warning.
     */
    default void setMessageToShowWhenDisabledPreferenceClicked(String message)
    {
        Log.w("carui", "setMessageToShowWhenDisabledPreferenceClicked is deprecated, and does nothing!");
    }
}
