/*
 * Stand-in for OPPO's (heytap) push SDK, written for this project; not OPPO's code.
 * The callbacks HeytapPushManager answers through.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    default void onError(int code, String message) {
    }

    void onSetPushTime(int responseCode, String result);
}
