/*
 * Singleton that picks one vendor push channel at application start, forwards init and privacy
 * consent to it, and ties its token to the push server through PushApi. initApplication must run
 * first, then init with an Activity; when no channel is found, init and setPrivacyAgree do
 * nothing. onRegIdReceived keeps the channel token and, once the server answers, the deviceId,
 * which reportStat, bindTag and unbindTag send along. Local alarms are scheduled with AlarmManager
 * as broadcasts to the game's receiver, keyed by alarm ID.
 */
package cn.k3.gamesdk.push.impl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import cn.k3.gamesdk.push.KKKPushCallback;
import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.impl.oppo.OppoPushChannel;
import cn.k3.gamesdk.push.impl.vivo.VivoPushChannel;
import cn.k3.gamesdk.push.impl.xm.XMPushChannel;
import cn.k3.gamesdk.push.net.PushApi;
import cn.k3.gamesdk.push.net.TokenCallback;
import cn.k3.gamesdk.push.util.ActivityMonitor;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.gamesdk.push.util.PushLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PushImpl {

    private static PushImpl instance;

    private IPushChannel pushChannel;
    private String channelName;
    /**
     * Null until onRegIdReceived; server calls made before then pass null.
     */
    private String token;
    /**
     * Set only in the register callback, so bindTag or unbindTag called before the server answers
     * pass null.
     */
    private String deviceId;

    public static synchronized PushImpl getInstance() {
        if (instance == null) {
            instance = new PushImpl();
        }
        return instance;
    }

    private PushImpl() {
    }

    /**
     * 选用第一个可用的推送通道：OPPO、vivo、小米
     */
    public void initApplication(Application application) {
        // Registered before the channel checks so foreground tracking also works when no channel
        // is found; a second initApplication registers the monitor again, doubling its callbacks.
        ActivityMonitor.getInstance().register(application);
        // Cleared first so a repeated call keeps no channel, token or deviceId from the previous
        // run.
        pushChannel = null;
        channelName = null;
        token = null;
        deviceId = null;
        // Checks run in this order and the first that passes wins; on a device where several would
        // pass, the later channels are never used.
        if (OppoPushChannel.isAvailable(application)) {
            pushChannel = new OppoPushChannel();
            channelName = "oppo";
        } else if (VivoPushChannel.checkAvailable(application)) {
            pushChannel = new VivoPushChannel();
            channelName = "vivo";
        } else if (XMPushChannel.checkAvailable(application)) {
            pushChannel = new XMPushChannel();
            channelName = "xiaomi";
        } else {
            PushLog.warn("无可用的推送通道");
            return;
        }
        PushLog.info("推送通道：" + channelName + " " + pushChannel.getChannelVersion(application));
        pushChannel.initApplication(application);
    }

    /**
     * 申请通道需要且未授予的危险权限，再初始化通道
     */
    public void init(Activity activity) {
        if (pushChannel == null) {
            return;
        }
        ArrayList<String> permissions = pushChannel.getDangerousPermissions();
        if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                // Asks only for the missing permissions; the answer arrives later in the
                // Activity's onRequestPermissionsResult with request code 1001, and the channel is
                // initialised below without waiting for it.
                activity.requestPermissions(missing.toArray(new String[0]), 1001);
            }
        }
        pushChannel.init(activity);
    }

    public void setPrivacyAgree() {
        if (pushChannel != null) {
            pushChannel.setAgreePrivacy();
        }
    }

    public void setDebugMode(boolean isDebug) {
        PushLog.setDebugMode(isDebug);
    }

    /**
     * 通道token到达：注册到推送服务端，得到的deviceId交给游戏的KKKPushReceiver
     */
    public void onRegIdReceived(final Context context, String token) {
        this.token = token;
        PushApi.register(context, channelName, token, new TokenCallback() {
            @Override
            public void onToken(String deviceId) {
                PushImpl.this.deviceId = deviceId;
                // Broadcast restricted to this package, with execMethod onReceiveDeviceId and the
                // deviceId as an extra.
                Intent intent = PushClickHandler.callbackIntent(context, "onReceiveDeviceId");
                intent.putExtra("deviceId", deviceId);
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * 上报任务消息事件
     *
     * @param type 3展示，4点击
     */
    public void reportStat(Context context, String taskId, int type) {
        PushApi.report(context, channelName, token, taskId, type);
    }

    public void bindTag(Context context, List<Integer> tagIds, KKKPushCallback callback) {
        PushApi.bindTag(context, channelName, token, deviceId, tagIds, callback);
    }

    public void unbindTag(Context context, List<Integer> tagIds, KKKPushCallback callback) {
        PushApi.unbindTag(context, channelName, token, deviceId, tagIds, callback);
    }

    /**
     * 到时以onReceiveAlarmMessage回调游戏的KKKPushReceiver
     *
     * @param isRepeat 是否每天重复
     */
    public void setAlarm(Context context, KKKAlarmMessage message, Calendar calendar, boolean isRepeat, int alarmId) {
        Intent intent = alarmIntent(context, String.valueOf(alarmId));
        message.writeTo(intent);
        // Request code is 0 for every alarm, so the data URI alone keeps them apart; setting an
        // existing ID again reuses its PendingIntent with the new title and content, and
        // AlarmManager replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (isRepeat) {
            // RTC_WAKEUP follows wall-clock time and wakes the device; the repeat comes every 24
            // hours after the first trigger, and a trigger time already past fires at once.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public void cancelAlarm(Context context, String alarmId) {
        // FLAG_NO_CREATE returns an existing matching PendingIntent or null; matching compares
        // action, data, package and component but not extras, so no message is needed here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent(context, alarmId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // Cancelling the PendingIntent too makes a later lookup for this ID return null.
            pendingIntent.cancel();
        }
    }

    /**
     * 每个闹钟一个PendingIntent：指定接收者，以data区分闹钟ID
     */
    private static Intent alarmIntent(Context context, String alarmId) {
        Intent intent = PushClickHandler.callbackIntent(context, "onReceiveAlarmMessage");
        // Sets the component from the receivers this app declares for the callback action; the
        // last entry returned is the one kept.
        for (ResolveInfo info : PushClickHandler.receivers(context)) {
            intent.setComponent(new ComponentName(context, info.activityInfo.name));
        }
        intent.setData(Uri.parse("kkkpush://alarm/" + alarmId));
        return intent;
    }

    public String channel() {
        return channelName;
    }

    public String channelToken(Context context) {
        // Returns the token last passed to onRegIdReceived, or null before that; the context is
        // not read.
        return token;
    }
}
