/*
 * Builds system notifications for push and alarm messages. Tapping one fires a broadcast back to
 * this app's receiver, carrying the message as extras, plus the ClickInfo for push messages. Each
 * notification takes a new id that is also its PendingIntent request code. A push message with a
 * logo URL is posted only when the image loader answers, with the bitmap or, on error, without it.
 */
package cn.k3.gamesdk.push.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.net.VolleyManager;
import cn.kkk.tools.volley.source.toolbox.ImageLoader;

import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成通知栏消息，点击后回调游戏的KKKPushReceiver
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "kkk_push";
    /**
     * Shared across instances and threads; starts at 1 and increases for each notification, so ids
     * do not repeat within the process.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * Push消息通知，有图标地址时先加载图标
     */
    public void showNotification(final Context context, KKKPushMessage message, ClickInfo clickInfo) {
        Intent tap = PushClickHandler.callbackIntent(context, "onPushMessageClicked");
        message.writeTo(tap);
        clickInfo.writeTo(tap);
        final int id = nextId.getAndIncrement();
        final Notification.Builder builder = builder(context, id, message.getTitle(), message.getContent(), tap);
        // An empty or null logo URL posts right away without a large icon.
        if (TextUtils.isEmpty(message.getLogoUrl())) {
            notify(context, id, builder);
            return;
        }
        VolleyManager.getInstance(context).getImageLoader().get(message.getLogoUrl(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // 立即返回且无图片时表示图标仍在加载
                Bitmap logo = response.getBitmap();
                // A null bitmap posts nothing; only a response carrying the image posts the
                // notification.
                if (logo != null) {
                    builder.setLargeIcon(logo);
                    NotificationHelper.notify(context, id, builder);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                PushLog.warn("通知图标加载失败：" + error.getMessage());
                // On a load failure the notification is still posted, without the large icon.
                NotificationHelper.notify(context, id, builder);
            }
        });
    }

    /**
     * 闹钟消息通知（应用不在前台时）
     */
    public void showAlarmNotification(Context context, KKKAlarmMessage message) {
        Intent tap = PushClickHandler.callbackIntent(context, "onAlarmMessageClicked");
        message.writeTo(tap);
        int id = nextId.getAndIncrement();
        // Alarm notifications never load an icon, so they are posted at once.
        notify(context, id, builder(context, id, message.getTitle(), message.getContent(), tap));
    }

    private static Notification.Builder builder(Context context, int id, String title, String content, Intent tap) {
        Notification.Builder builder;
        // Notification channels exist from API 26; re-creating the channel with the same ID on
        // every call does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Uses the app's icon as the small icon, or the platform default when the app declares
        // none (0).
        int icon = context.getApplicationInfo().icon;
        // The id as request code keeps each tap PendingIntent separate; tap Intents differ only in
        // extras, so with one shared code FLAG_UPDATE_CURRENT would overwrite the extras of
        // earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, tap,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    private static void notify(Context context, int id, Notification.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
