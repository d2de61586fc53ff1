/*
 * Dispatches push and alarm broadcasts to a host app's subclass. onReceive reads the execMethod
 * extra and rebuilds the message entities from the same Intent. It then either calls one of the
 * abstract callbacks directly or does the SDK's default handling first. Foreground pushes become a
 * notification only when the subclass opts in. Clicks are reported for one push type and routed to
 * an activity, link or package before the subclass hears of them. Any Exception raised during
 * dispatch, including one thrown from a subclass callback, is caught and logged.
 */
package cn.k3.gamesdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.NotificationHelper;
import cn.k3.gamesdk.push.util.PushUtils;

/**
 * 推送回调处理类，用户需自行继承该类，实现回调方法，获取回调信息（deviceId、push消息等）
 */
public abstract class KKKPushReceiver extends BroadcastReceiver {

    /**
     * Each case builds its entity objects straight from the incoming Intent extras, so every field
     * a case needs must travel in the one Intent together with execMethod.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            // A missing execMethod extra yields null, and switching on a null String throws
            // NullPointerException, which the catch below logs. A value matching no case does
            // nothing.
            String action = intent.getStringExtra("execMethod");
            switch (action) {
                case "onReceiveDeviceId":
                    Log.v("GamePush", "callback onReceiveDeviceId");
                    onReceiveDeviceId(intent.getStringExtra("deviceId"));
                    break;
                case "onReceiveForegroundPushMessage":
                    Log.v("GamePush", "callback onReceiveForegroundPushMessage");
                    final KKKPushMessage message = new KKKPushMessage(intent);
                    boolean ret = onReceiveForegroundPushMessage(context, message);
                    Log.v("GamePush", "callback onReceiveForegroundPushMessage return " + ret);
                    // The default implementation returns false, so unless a subclass overrides it
                    // the SDK shows nothing and the app must draw its own UI.
                    if(ret){
                        ClickInfo clickInfo = new ClickInfo(intent);
                        NotificationHelper notificationHelper = new NotificationHelper();
                        notificationHelper.showNotification(context, message, clickInfo);
                    }
                    break;
                case "onPushMessageClicked":
                    Log.v("GamePush", "callback onPushMessageClicked");
                    KKKPushMessage clickedMessage = new KKKPushMessage(intent);
                    ClickInfo clickInfo = new ClickInfo(intent);
                    // Only push type 2 sends a click statistic, with report type 4, and it does so
                    // before any navigation happens.
                    if (clickInfo.getPushType() == 2) {
                        PushImpl.getInstance().reportStat(context, clickedMessage.getTaskId(), 4);
                    }
                    Log.v("GamePush", "callback onPushMessageClicked -> clickType=" + clickInfo.getClickType());
                    // Routing by click type: 1 opens the activity named in target, 2 opens target
                    // as a link, and any other value, including 0, falls back to launching
                    // packageName.
                    if (clickInfo.getClickType() == 1) {
                        PushUtils.openActivity(context, clickInfo.getTarget());
                    } else if (clickInfo.getClickType() == 2) {
                        PushUtils.openLink(context, clickInfo.getTarget());
                    } else {
                        PushUtils.openPackage(context, clickInfo.getPackageName());
                    }
                    // The subclass is notified only after the SDK has already started navigation,
                    // so it cannot suppress or redirect the default open.
                    onPushMessageClicked(context, clickedMessage);
                    break;
                case "onReceiveAlarmMessage":
                    Log.v("GamePush", "callback onReceiveAlarmMessage");
                    KKKAlarmMessage alarmMessage = new KKKAlarmMessage(intent);
                    // When shouldHandleArrived is true, the subclass receives the alarm and the
                    // SDK shows nothing. Otherwise the SDK posts its own alarm notification and
                    // the subclass is not called.
                    if (PushUtils.shouldHandleArrived(context)) {
                        onReceiveAlarmMessage(context, alarmMessage);
                    } else {
                        new NotificationHelper().showAlarmNotification(context, alarmMessage);
                    }
                    break;
                case "onAlarmMessageClicked":
                    Log.v("GamePush", "callback onAlarmMessageClicked");
                    KKKAlarmMessage clickedAlarmMessage = new KKKAlarmMessage(intent);
                    // Alarm clicks always try to open the alarm's package before the subclass
                    // callback; no click type is consulted here.
                    PushUtils.openPackage(context, clickedAlarmMessage.getPackageName());
                    onAlarmMessageClicked(context, clickedAlarmMessage);
                    break;
            }
        } catch (Exception e) {
            Log.e("GamePush", "callback except. errMsg：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 接收到device_id
     * @param device_id 设备id
     */
    public abstract void onReceiveDeviceId(String device_id);

    /**
     * 接收前台Push消息
     *
     * @param context 上下文
     * @param message 消息
     * @return 是否生成Notification，默认false，不生成则需在此自定义UI
     */
    public boolean onReceiveForegroundPushMessage(Context context, KKKPushMessage message) {
        return false;
    }



    /**
     * 点击Push消息回调
     *
     * @param context 上下文
     * @param message 点击的消息
     */
    public abstract void onPushMessageClicked(Context context, KKKPushMessage message);

    /**
     * 接收Alarm闹钟消息（APP运行中）
     *
     * @param context 上下文
     * @param message 消息
     */
    public abstract void onReceiveAlarmMessage(Context context, KKKAlarmMessage message);

    /**
     * 点击Alarm消息回调
     *
     * @param context 上下文
     * @param message 点击的消息
     */
    public abstract void onAlarmMessageClicked(Context context, KKKAlarmMessage message);
}
