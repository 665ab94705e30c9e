/*
 * Keeps one shared default SharedPreferences instance, so init must run before putString can write
 * through it.
 */
package rtx.prefsmod;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static SharedPreferences mPrefs;

    public static void init(Context context) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later.
        mPrefs.edit().putString(key, value).apply();
    }
}
