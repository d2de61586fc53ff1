/*
 * Alarm message text and target app, passed as Intent extras: PushImpl.setAlarm writes it into the
 * alarm broadcast and NotificationHelper into the tap Intent, and the Intent constructor reads the
 * same three keys back.
 */
package cn.k3.gamesdk.push.entity;

import android.content.Intent;

/**
 * 闹钟消息
 */
public class KKKAlarmMessage {

    private final String title;
    private final String content;
    private final String packageName;

    /**
     * @param packageName 点击消息时打开的应用包名
     */
    public KKKAlarmMessage(String title, String content, String packageName) {
        this.title = title;
        this.content = content;
        this.packageName = packageName;
    }

    public KKKAlarmMessage(Intent intent) {
        // Any key absent from the Intent reads back as null.
        this(intent.getStringExtra("title"), intent.getStringExtra("content"), intent.getStringExtra("packageName"));
    }

    public void writeTo(Intent intent) {
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("packageName", packageName);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }
}
