/*
 * Stand-in for OPPO's (heytap) push SDK, written for this project; not OPPO's code.
 * Gives the app a register id of its own (made once, kept in the app's
 * SharedPreferences) and hands it to the callback on the main looper.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {

    private static final String TAG = "HeytapPushManager";
    private static final String PREFS = "heytap_push_standin";
    private static final String KEY_REGISTER_ID = "register_id";

    private static volatile String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        if (debug) {
            Log.d(TAG, "init");
        }
    }

    public static void register(Context context, String appKey, String appSecret,
                                final ICallBackResultService callback) {
        final int code;
        final String result;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            code = -1;
            result = "appKey or appSecret is empty";
        } else {
            code = 0;
            result = loadOrCreateRegisterId(context);
            registerId = result;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(code, result);
            }
        });
    }

    /** The register id given by register(), or null if none was given yet. */
    public static String getRegister() {
        return registerId;
    }

    /** The stand-in has no system dialog: it only logs the request. */
    public static void requestNotificationPermission() {
        Log.i(TAG, "notification permission requested");
    }

    public static String getSDKVersionName() {
        return "1.0.0-standin";
    }

    private static synchronized String loadOrCreateRegisterId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTER_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = "oppo-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, id).commit();
        }
        return id;
    }
}
