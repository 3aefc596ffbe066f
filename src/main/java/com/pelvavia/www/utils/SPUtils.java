/*
 * Reads and writes typed values in one private preferences file, picking the typed getter or
 * putter from the runtime class of the value passed. A value must be read with a default of the
 * type it was saved with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.pelvavia.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (token, expire_in, user_name, ...), in one preferences file that
 * MyApplication.mSharedPreferences also reads.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a String, Integer, Boolean, Float or Long under its own type; anything else as text.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything not matched above goes through String.valueOf, so a null value is saved as
            // the text "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /**
     * Reads a value of the default value's type, or the default when nothing is saved.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default that isn't one of the four types above must be a String or null, or this cast
        // fails.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
