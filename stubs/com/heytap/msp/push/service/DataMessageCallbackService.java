/*
 * Stand-in for OPPO's (heytap) push SDK, written for this project; not OPPO's code.
 * A service the phone's push service starts with a message: the intent's string
 * extra "content" is handed to processMessage(), which subclasses override.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    /** Intent extra (String) holding the message content. */
    public static final String EXTRA_CONTENT = "content";

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String content = intent.getStringExtra(EXTRA_CONTENT);
            if (content != null) {
                processMessage(this, new DataMessage(content));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
