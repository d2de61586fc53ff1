/*
 * Carries a server reply as a numeric code, a message and a JSON payload.
 */
package cn.k3.gamesdk.push.net;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(int code, String msg, JSONObject data);
}
