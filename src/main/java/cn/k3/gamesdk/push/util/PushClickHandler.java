/*
 * Connects push events to the game's KKKPushReceiver. callbackIntent builds the action broadcast,
 * limited to this package and naming the method to run in execMethod. handleArrived sends such a
 * broadcast, while handleClick creates each declared receiver by reflection and calls it directly.
 */
package cn.k3.gamesdk.push.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.k3.gamesdk.push.KKKPushReceiver;
import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;

import java.util.List;

/**
 * 把推送事件交给游戏的KKKPushReceiver
 */
public class PushClickHandler {

    public static final String ACTION_CALLBACK = "cn.k3.gamesdk.push.action.CALLBACK";

    /**
     * 发给本应用KKKPushReceiver的广播
     *
     * @param execMethod 回调方法名
     */
    public static Intent callbackIntent(Context context, String execMethod) {
        Intent intent = new Intent(ACTION_CALLBACK);
        // The package limits delivery to receivers of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("execMethod", execMethod);
        return intent;
    }

    /**
     * 应用在前台时到达的消息
     */
    public static void handleArrived(Context context, KKKPushMessage message, ClickInfo clickInfo) {
        Intent intent = callbackIntent(context, "onReceiveForegroundPushMessage");
        message.writeTo(intent);
        clickInfo.writeTo(intent);
        context.sendBroadcast(intent);
    }

    /**
     * 通知栏点击：点击页已上报并负责跳转，这里只回调游戏的onPushMessageClicked
     */
    public static void handleClick(Context context, KKKPushMessage message, ClickInfo clickInfo) {
        for (ResolveInfo info : receivers(context)) {
            try {
                // Needs a public no-argument constructor; a failure for one receiver is logged and
                // the loop goes on to the next.
                KKKPushReceiver receiver = (KKKPushReceiver) Class.forName(info.activityInfo.name).newInstance();
                receiver.onPushMessageClicked(context, message);
            } catch (Exception e) {
                PushLog.error("回调onPushMessageClicked异常：" + e.getMessage());
            }
        }
    }

    /**
     * 本应用声明的KKKPushReceiver
     */
    public static List<ResolveInfo> receivers(Context context) {
        // execMethod is null here, which does not affect matching: receivers resolve on action and
        // package, so every receiver declared for the action is found.
        return context.getPackageManager().queryBroadcastReceivers(callbackIntent(context, null), 0);
    }
}
