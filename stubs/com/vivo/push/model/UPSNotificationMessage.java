/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * A clicked notification: its message id and skip content.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {

    private final long msgId;
    private final String skipContent;

    public UPSNotificationMessage(long msgId, String skipContent) {
        this.msgId = msgId;
        this.skipContent = skipContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
