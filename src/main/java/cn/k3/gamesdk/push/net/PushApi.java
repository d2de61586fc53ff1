/*
 * Builds the JSON bodies for the push server's register, report and tag endpoints and hands each
 * one to PushRequests.send, which encrypts and posts it. Each of these bodies carries the app id
 * and key from manifest meta-data, plus the package name, push channel and channel token. Results
 * come back through ResultCallback, where code 0 means success, and are translated into the
 * caller's TokenCallback or KKKPushCallback. reportMedia skips encryption and goes straight to a
 * plain GET.
 */
package cn.k3.gamesdk.push.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.k3.gamesdk.push.KKKPushCallback;
import cn.k3.gamesdk.push.util.PushLog;
import cn.k3.gamesdk.push.util.PushUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushApi {

    private static String cachedToken = null;

    /**
     * 推送服务端地址：manifest中的meta-data KKK_PUSH_SERVER，无此配置时为正式地址
     */
    private static String server(Context context) {
        // A blank or missing KKK_PUSH_SERVER entry falls back to the built-in default, so endpoint
        // paths are always appended to a non-empty base.
        String server = PushUtils.metaData(context, "KKK_PUSH_SERVER");
        return TextUtils.isEmpty(server) ? "https://push.vendor.example" : server;
    }

    /**
     * Sends the channel token to the register endpoint. On code 0 the server-issued device_id is
     * passed to callback.onToken; any failure is only logged and the callback is not invoked.
     */
    public static void register(final Context context, String channel, String token, final TokenCallback callback) {
        try {

            JSONObject params = new JSONObject();
            params.put("app_id", PushUtils.metaData(context, "KKK_PUSH_APPID"));
            params.put("app_key", PushUtils.metaData(context, "KKK_PUSH_APPKEY"));
            params.put("package_name", context.getPackageName());
            params.put("push_channel", channel);
            params.put("channel_device_id", token);
            Log.v("GamePush", "channelPushToken：" + token);

            PushRequests.send(context, server(context) + "/push/register", params, new ResultCallback() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    if (code == 0) {
                        String deviceId = data.optString("device_id");
                        PushLog.info("sdk register success. deviceId=" + deviceId);
                        if (callback != null) {
                            callback.onToken(deviceId);
                        }
                    } else {
                        PushLog.warn("sdk register fail. msg=" + msg);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records one statistic for a task, forwarding type unchanged as report_type. The outcome is
     * only logged, and the caller has no callback to observe it.
     */
    public static void report(final Context context, String channel, String token, String taskId, int type) {
        try {

            JSONObject params = new JSONObject();
            params.put("app_id", PushUtils.metaData(context, "KKK_PUSH_APPID"));
            params.put("app_key", PushUtils.metaData(context, "KKK_PUSH_APPKEY"));
            params.put("package_name", context.getPackageName());
            params.put("push_channel", channel);
            params.put("channel_device_id", token);
            params.put("task_id", taskId);
            params.put("report_type", type);

            PushRequests.send(context, server(context) + "/push/report", params, new ResultCallback() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    if (code == 0) {
                        PushLog.info("sdk report success.");
                    } else {
                        PushLog.warn("sdk report fail. msg=" + msg);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tags are copied into a JSONArray in list order, duplicates included, together with the given
     * device id. Success reports a fixed message, while a server failure passes on the server's
     * msg.
     */
    public static void bindTag(final Context context, final String channel, final String token, final String deviceId, final List<Integer> tags, final KKKPushCallback callback) {
        try {

            JSONObject params = new JSONObject();
            params.put("app_id", PushUtils.metaData(context, "KKK_PUSH_APPID"));
            params.put("app_key", PushUtils.metaData(context, "KKK_PUSH_APPKEY"));
            params.put("package_name", context.getPackageName());
            params.put("push_channel", channel);
            params.put("channel_device_id", token);
            JSONArray tagsArr = new JSONArray();
            // A null tag list throws here, before any request is made, and ends in the catch
            // below, which reports failure.
            for (int i = 0; i < tags.size(); i++) {
                tagsArr.put(tags.get(i));
            }
            params.put("tags", tagsArr);
            params.put("device_id", deviceId);

            PushRequests.send(context, server(context) + "/push/tag/bind", params, new ResultCallback() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    if (code == 0) {
                        PushLog.warn("sdk bind tag success. ");
                        if (callback != null) {
                            callback.finish(true, "绑定标签ID成功");
                        }
                    } else {
                        PushLog.warn("sdk bind tag fail. msg=" + msg);
                        if (callback != null) {
                            callback.finish(false, msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions raised while building the body reach this catch, because
            // PushRequests.send catches its own. Network and server errors arrive through onResult
            // instead.
            e.printStackTrace();
            if (callback != null) {
                callback.finish(false, "绑定标签ID失败");
            }
        }
    }

    /**
     * Mirror of bindTag against the unbind endpoint, with the same body, the same null-list
     * behaviour and the same callback rules.
     */
    public static void unbindTag(final Context context, final String channel, final String token, final String deviceId, final List<Integer> tags, final KKKPushCallback callback) {
        try {

            JSONObject params = new JSONObject();
            params.put("app_id", PushUtils.metaData(context, "KKK_PUSH_APPID"));
            params.put("app_key", PushUtils.metaData(context, "KKK_PUSH_APPKEY"));
            params.put("package_name", context.getPackageName());
            params.put("push_channel", channel);
            params.put("channel_device_id", token);
            JSONArray tagsArr = new JSONArray();
            for (int i = 0; i < tags.size(); i++) {
                tagsArr.put(tags.get(i));
            }
            params.put("tags", tagsArr);
            params.put("device_id", deviceId);

            PushRequests.send(context, server(context) + "/push/tag/unbind", params, new ResultCallback() {
                @Override
                public void onResult(int code, String msg, JSONObject data) {
                    if (code == 0) {
                        PushLog.warn("sdk unbind tag success. ");
                        if (callback != null) {
                            callback.finish(true, "解绑标签ID成功");
                        }
                    } else {
                        PushLog.warn("sdk unbind tag fail. msg=" + msg);
                        if (callback != null) {
                            callback.finish(false, msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.finish(false, "解绑标签ID失败");
            }
        }
    }

    /**
     * An empty or null URL is logged and dropped. Otherwise PushRequests appends device fields and
     * issues an unencrypted GET.
     */
    public static void reportMedia(String mediaReportUrl,Context context){
        if(TextUtils.isEmpty(mediaReportUrl)) {
            Log.e("GamePush", "媒体上报日志为url为空");
            return;
        }
        PushRequests.reportMedia(context, mediaReportUrl);

    }
}
