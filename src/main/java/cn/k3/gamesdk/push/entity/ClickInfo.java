/*
 * Immutable click settings of a push message, carried between components as Intent extras: writeTo
 * stores the four fields and the Intent constructor reads them back under the same keys, so the
 * two must change together. MessageParser builds it from JSON, and NotificationHelper and
 * PushClickHandler write it into the same Intent as a KKKPushMessage.
 */
package cn.k3.gamesdk.push.entity;

import android.content.Intent;

/**
 * Push消息的点击信息
 */
public class ClickInfo {

    private final int pushType;
    private final int clickType;
    private final String target;
    private final String packageName;

    /**
     * @param pushType 推送类型，2为服务端任务推送（需上报）
     * @param clickType 点击类型：1打开应用内Activity，2打开链接，其他打开应用
     * @param target Activity类名或链接
     * @param packageName 需打开的应用包名
     */
    public ClickInfo(int pushType, int clickType, String target, String packageName) {
        this.pushType = pushType;
        this.clickType = clickType;
        this.target = target;
        this.packageName = packageName;
    }

    public ClickInfo(Intent intent) {
        // Missing extras come back as 0 for the two ints and null for the two strings.
        this(intent.getIntExtra("pushType", 0), intent.getIntExtra("clickType", 0),
                intent.getStringExtra("target"), intent.getStringExtra("packageName"));
    }

    public void writeTo(Intent intent) {
        intent.putExtra("pushType", pushType);
        intent.putExtra("clickType", clickType);
        intent.putExtra("target", target);
        intent.putExtra("packageName", packageName);
    }

    public int getPushType() {
        return pushType;
    }

    public int getClickType() {
        return clickType;
    }

    public String getTarget() {
        return target;
    }

    public String getPackageName() {
        return packageName;
    }
}
