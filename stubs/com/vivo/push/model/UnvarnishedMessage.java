/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * A pass-through (transmission) message: its text.
 */
package com.vivo.push.model;

public class UnvarnishedMessage {

    private final String message;

    public UnvarnishedMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
