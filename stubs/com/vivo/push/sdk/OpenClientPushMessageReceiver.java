/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * The app's push receiver: onReceive() reads what the phone's push service sends
 * (extra EXTRA_TYPE naming the kind) and calls the matching callback.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    /** Intent extra (String): the kind, one of TYPE_REG_ID, TYPE_MESSAGE, TYPE_CLICKED. */
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_REG_ID = "regId";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_CLICKED = "clicked";

    /** Intent extra (String) with TYPE_REG_ID: the reg id. */
    public static final String EXTRA_REG_ID = "regId";
    /** Intent extra (String) with TYPE_MESSAGE: the pass-through message. */
    public static final String EXTRA_MESSAGE = "message";
    /** Intent extra (long) with TYPE_CLICKED: the message id. */
    public static final String EXTRA_MSG_ID = "msgId";
    /** Intent extra (String) with TYPE_CLICKED: the notification's skip content. */
    public static final String EXTRA_SKIP_CONTENT = "skipContent";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_REG_ID.equals(type)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if (TYPE_MESSAGE.equals(type)) {
            onTransmissionMessage(context, new UnvarnishedMessage(intent.getStringExtra(EXTRA_MESSAGE)));
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(
                    intent.getLongExtra(EXTRA_MSG_ID, 0L), intent.getStringExtra(EXTRA_SKIP_CONTENT)));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
