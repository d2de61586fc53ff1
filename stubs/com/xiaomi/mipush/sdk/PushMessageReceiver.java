/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * The app's push receiver: onReceive() reads a broadcast of ACTION_RECEIVE_MESSAGE
 * (extra EXTRA_KIND naming the kind) and calls the matching callback.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    /** Intent extra (String): the kind, one of the KIND_ values. */
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_COMMAND_RESULT = "commandResult";
    public static final String KIND_ARRIVED = "arrived";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_PASS_THROUGH = "passThrough";

    /** Intent extras of KIND_COMMAND_RESULT: command (String), arguments (String ArrayList), result code (long), reason (String). */
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "commandArguments";
    public static final String EXTRA_RESULT_CODE = "resultCode";
    public static final String EXTRA_REASON = "reason";

    /** Intent extra (String) of KIND_ARRIVED, KIND_CLICKED and KIND_PASS_THROUGH: the message content. */
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_COMMAND_RESULT.equals(kind)) {
            MiPushCommandMessage message = new MiPushCommandMessage(
                    intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT_CODE, ErrorCode.ERROR_INVALID_ARGUMENT),
                    intent.getStringExtra(EXTRA_REASON));
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            } else {
                onCommandResult(context, message);
            }
        } else if (KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        } else if (KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        } else if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
