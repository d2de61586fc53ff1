/*
 * The game's push receiver: its four overrides carry the execMethod names that PushImpl and
 * NotificationHelper put in their broadcasts. Only onReceiveDeviceId keeps data, storing the ID in
 * MainAgent.kkkPushId; the others just log the message title.
 */
package com.lormetra.kkk;

import android.content.Context;
import android.util.Log;

import cn.k3.gamesdk.push.KKKPushReceiver;
import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.entity.KKKPushMessage;

/**
 * The game's receiver of the push SDK's callbacks: keeps the push id for MainAgent.
 */
public class GamePushReceiver extends KKKPushReceiver {
    private static final String TAG = "GamePushReceiver";

    @Override
    public void onReceiveDeviceId(String device_id) {
        Log.i(TAG, "push deviceId=" + device_id);
        // A static field, so the latest deviceId is kept for the process and a new registration
        // overwrites it.
        MainAgent.kkkPushId = device_id;
    }

    @Override
    public void onPushMessageClicked(Context context, KKKPushMessage message) {
        Log.i(TAG, "push message clicked: " + message.getTitle());
    }

    @Override
    public void onReceiveAlarmMessage(Context context, KKKAlarmMessage message) {
        Log.i(TAG, "alarm message: " + message.getTitle());
    }

    @Override
    public void onAlarmMessageClicked(Context context, KKKAlarmMessage message) {
        Log.i(TAG, "alarm message clicked: " + message.getTitle());
    }
}
