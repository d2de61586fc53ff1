/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * Constants of the stand-in: the broadcast action the app's push receiver listens to.
 */
package com.vivo.push;

public final class PushClientConstants {

    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    private PushClientConstants() {
    }
}
