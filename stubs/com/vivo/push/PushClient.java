/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * Checks the app declares its push receiver, gives the app a reg id of its own
 * (made once, kept in the app's SharedPreferences) and reports push as turned on.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

public final class PushClient {

    private static final String PREFS = "vivo_push_standin";
    private static final String KEY_REG_ID = "reg_id";

    private static PushClient instance;

    private final Context context;
    private volatile String regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushClient(app != null ? app : context);
        }
        return instance;
    }

    /** Throws when the app declares no receiver for PushClientConstants.ACTION_RECEIVE. */
    public void checkManifest() throws Exception {
        Intent intent = new Intent(PushClientConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            throw new Exception("no receiver for " + PushClientConstants.ACTION_RECEIVE
                    + " in " + context.getPackageName());
        }
    }

    public void initialize() {
        loadOrCreateRegId();
    }

    /** Makes sure there is a reg id, then calls listener.onStateChanged(0) on the main looper. */
    public void turnOnPush(final IPushActionListener listener) {
        loadOrCreateRegId();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(0);
            }
        });
    }

    /** The reg id, or null before initialize() or turnOnPush(). */
    public String getRegId() {
        return regId;
    }

    public String getVersion() {
        return "1.0.0-standin";
    }

    private synchronized void loadOrCreateRegId() {
        if (regId != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REG_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = "vivo-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REG_ID, id).commit();
        }
        regId = id;
    }
}
