/*
 * Handler that, after normal dispatch, asks the Heytap push SDK for notification permission
 * whenever a message with what 111 arrives.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.os.Handler;
import android.os.Message;

import com.heytap.msp.push.HeytapPushManager;

class PermissionHandler extends Handler {

    PermissionHandler(OppoPushChannel channel) {
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;
        if (what == 111) {
            HeytapPushManager.requestNotificationPermission();
        }
    }
}
