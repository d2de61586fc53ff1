/*
 * Hands back the deviceId that PushImpl stores and broadcasts after registration.
 */
package cn.k3.gamesdk.push.net;

public interface TokenCallback {
    void onToken(String deviceId);
}
