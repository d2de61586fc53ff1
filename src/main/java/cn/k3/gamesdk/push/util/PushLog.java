/*
 * Static logging under one tag; info, warn and error always write to logcat, while debug writes
 * only after setDebugMode(true).
 */
package cn.k3.gamesdk.push.util;

import android.util.Log;

/**
 * 推送日志，debug日志仅在debug模式下输出
 */
public class PushLog {

    private static final String TAG = "KKKGamePush";
    /**
     * Process-wide, and false until setDebugMode is called.
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static void debug(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
