/*
 * Stand-in for OPPO's (heytap) push SDK, written for this project; not OPPO's code.
 * A pass-through message: just its content string.
 */
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DataMessage{content=" + content + "}";
    }
}
