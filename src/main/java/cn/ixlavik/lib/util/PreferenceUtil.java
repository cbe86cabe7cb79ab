package cn.ixlavik.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixlavik.lib.core.BaseApplication;

/**
 * One shared-preferences store of the app, opened through the application context, so it can be
 * used before any activity exists.
 */
public class PreferenceUtil {

    private static final String NAME = "jzx_preference";

    @SuppressWarnings("deprecation")
    private static SharedPreferences preferences(boolean multiProcess) {
        // MODE_MULTI_PROCESS re-reads the file when another process may have written it.
        return BaseApplication.appContext.getSharedPreferences(NAME,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return preferences(false).getInt(key, def);
    }

    public static String getString(String key, String def) {
        return preferences(false).getString(key, def);
    }

    /**
     * Reads a value that another process (e.g. a scheme entry) may have written.
     */
    public static String getStringProcess(String key, String def) {
        return preferences(true).getString(key, def);
    }

    /**
     * Stores an Integer as an int, anything else as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences(false).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(String key) {
        preferences(false).edit().remove(key).apply();
    }
}
