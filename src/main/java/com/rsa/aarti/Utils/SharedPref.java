package com.rsa.aarti.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store: one private SharedPreferences file. Values keep their type (Boolean,
 * Integer, Long, Float); anything else is stored as its text.
 */
public class SharedPref {
    private static final String PREF_NAME = "aarti_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveToPrefs(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value removes the key, so the next read gives the caller's default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    /**
     * Returns the stored value as it was saved, or defaultValue when the key is absent.
     */
    public static Object getFromPrefs(Context context, String key, Object defaultValue) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : defaultValue;
    }
}
