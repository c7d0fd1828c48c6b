/*
 * Switchable wrapper over android.util.Log; setEnabled(false) silences both info and debug output.
 */
package com.dalretec.gbd.utils;

public class Log {

    private static final String TAG = "gbd";
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    public static void info(String tag, String message) {
        if (enabled)
            android.util.Log.i(tag, message);
    }

    /**
     * debug always uses the fixed tag, while info uses the caller's tag.
     */
    public static void debug(String message) {
        if (enabled)
            android.util.Log.d(TAG, message);
    }
}
