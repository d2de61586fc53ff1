/*
 * Static helpers for the push SDK. The open methods start an app, Activity or link from any
 * Context through one start method, which adds FLAG_ACTIVITY_NEW_TASK and logs launch failures.
 * The rest read manifest meta-data, JSON keys, the device model and Android ID, and whether the
 * app is in the foreground.
 */
package cn.k3.gamesdk.push.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.net.URLEncoder;

import org.json.JSONObject;

public class PushUtils {

    /**
     * 打开本应用
     */
    public static void launchApp(Context context) {
        openPackage(context, context.getPackageName());
    }

    /**
     * 打开指定包名的应用
     */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher Activity.
        if (intent == null) {
            PushLog.warn("openPackage -> 无可打开的应用：" + packageName);
            return;
        }
        start(context, intent);
    }

    /**
     * 打开本应用内的Activity
     *
     * @param className Activity类名
     */
    public static void openActivity(Context context, String className) {
        start(context, new Intent().setClassName(context, className));
    }

    /**
     * 打开链接
     */
    public static void openLink(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // Required when the Context is not an Activity, such as a receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            PushLog.error("打开失败：" + intent + "，" + e.getMessage());
        }
    }

    /**
     * 读取manifest中application的meta-data，无此配置时返回null
     */
    public static String metaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Converted with toString, so an integer meta-data value 123 returns "123".
            return value == null ? null : value.toString();
        } catch (Exception e) {
            PushLog.error("读取meta-data " + key + " 异常：" + e.getMessage());
            return null;
        }
    }

    public static boolean hasKey(JSONObject jsonObject, String key) {
        // A key present with JSON null counts as absent, e.g. {"a":null} gives false.
        return jsonObject.has(key) && !jsonObject.isNull(key);
    }

    public static String deviceModel() {
        // URL-encoded so spaces and symbols survive in a query string, e.g. a model "A B 1"
        // becomes "A+B+1".
        return URLEncoder.encode(Build.MODEL);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 应用在前台时才处理到达的消息
     */
    public static boolean shouldHandleArrived(Context context) {
        // Depends on ActivityMonitor being registered by PushImpl.initApplication; without it this
        // is always false.
        return ActivityMonitor.getInstance().isForeground();
    }
}
