/*
 * Content of one push message, moved between components as Intent extras by writeTo and read back
 * by the Intent constructor under the same four keys. It shares an Intent with ClickInfo in
 * NotificationHelper and PushClickHandler, so its keys must stay distinct from ClickInfo's.
 */
package cn.k3.gamesdk.push.entity;

import android.content.Intent;

/**
 * Push消息
 */
public class KKKPushMessage {

    private final String taskId;
    private final String title;
    private final String content;
    private final String logoUrl;

    /**
     * MessageParser passes an empty string, not null, when taskId or logoUrl is missing from the
     * JSON.
     */
    public KKKPushMessage(String taskId, String title, String content, String logoUrl) {
        this.taskId = taskId;
        this.title = title;
        this.content = content;
        this.logoUrl = logoUrl;
    }

    public KKKPushMessage(Intent intent) {
        this(intent.getStringExtra("taskId"), intent.getStringExtra("title"),
                intent.getStringExtra("content"), intent.getStringExtra("logoUrl"));
    }

    public void writeTo(Intent intent) {
        intent.putExtra("taskId", taskId);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("logoUrl", logoUrl);
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * @return 图标地址，可为空
     */
    public String getLogoUrl() {
        return logoUrl;
    }
}
