/*
 * Stand-in for vivo's push SDK, written for this project; not vivo's code.
 * Present so the app's availability check finds it; told a turn on/off outcome.
 */
package com.vivo.push.ups;

public interface UPSTurnCallback {

    void onResult(int code);
}
