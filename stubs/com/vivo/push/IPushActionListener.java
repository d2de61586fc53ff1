/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * Told the outcome of PushClient.turnOnPush (0 = success).
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
