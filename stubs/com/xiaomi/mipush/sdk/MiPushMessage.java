/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * A push message: its content string.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
