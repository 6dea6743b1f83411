/*
 * Wraps a private SharedPreferences file named prefsName and batches writes in one lazily created
 * editor until commit. When the context is null, prefs stays null, so reads return "" and writes
 * are skipped. The key "t" is reserved for a commit timestamp, and putString and removeKey never
 * touch it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    public Context context = null;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;
    public String prefsName;
    public boolean useTimestamp;

    public PreferenceStore(Context c, String userName, String prefsName, boolean isFirst, boolean useTimS) {
        useTimestamp = useTimS;
        this.prefsName = prefsName;
        context = c;
        if (context != null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key) {
        if (prefs != null) {
            // A missing key and a stored empty string both come back as "".
            String str = prefs.getString(key, "");
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }

    /**
     * Creates the editor once and keeps it after commit, so later writes go through the same
     * editor object.
     */
    public final void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    public void putString(String key, String value) {
        // Empty keys and the reserved "t" key are ignored silently.
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (editor != null) {
                editor.putString(key, value);
            }
        }
    }

    public void removeKey(String key) {
        if (!TextUtils.isEmpty(key) && !key.equals("t")) {
            ensureEditor();
            if (editor != null) {
                editor.remove(key);
            }
        }
    }

    /**
     * Returns true when nothing was edited. Otherwise it reports the result of the synchronous
     * commit().
     */
    public boolean commit() {
        long currentTime = System.currentTimeMillis();
        boolean result = true;
        if (editor != null) {
            // The timestamp is written only when useTimestamp is true.
            if (useTimestamp && prefs != null) {
                editor.putLong("t", currentTime);
            }
            if (!editor.commit()) {
                result = false;
            }
        }
        if (prefs != null) {
            if (context != null) {
                // Re-fetches the named preferences after writing; prefs stays null if it was null
                // before.
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            }
        }
        return result;
    }
}
