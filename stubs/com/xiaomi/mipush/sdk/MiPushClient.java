/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * registerPush() gives the app a register id of its own (made once, kept in the
 * app's SharedPreferences) and broadcasts the "register" result to the app's
 * PushMessageReceiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Registration never reaches a server here, unlike Xiaomi's SDK, which gets the register id from
 * its push service; this stub makes the id locally and broadcasts the result at once.
 */
public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static final String PREFS = "mipush_standin";
    private static final String KEY_REGISTER_ID = "register_id";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        ArrayList<String> arguments = new ArrayList<String>();
        long resultCode;
        String reason = null;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            resultCode = ErrorCode.ERROR_INVALID_ARGUMENT;
            reason = "appId or appKey is empty";
        } else {
            resultCode = ErrorCode.SUCCESS;
            arguments.add(loadOrCreateRegisterId(context));
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND_RESULT);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, COMMAND_REGISTER);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(PushMessageReceiver.EXTRA_REASON, reason);
        context.sendBroadcast(intent);
    }

    private static synchronized String loadOrCreateRegisterId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTER_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = "xiaomi-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, id).commit();
        }
        return id;
    }
}
