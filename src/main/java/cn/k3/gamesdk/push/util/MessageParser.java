/*
 * Turns a channel's payload string into a KKKPushMessage and its ClickInfo, returned as a
 * two-element array in that order; any parsing failure is logged and gives null.
 */
package cn.k3.gamesdk.push.util;

import android.content.Context;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;

import org.json.JSONObject;

/**
 * 解析各推送通道下发的消息数据（统一的json格式）：
 * {"taskId":…,"title":…,"content":…,"logoUrl":…,"pushType":…,"clickType":…,"target":…,"packageName":…}
 * title、content必填；packageName缺省为本应用
 */
public class MessageParser {

    /**
     * @return {KKKPushMessage, ClickInfo}，数据不是推送消息时返回null
     */
    public static Object[] parse(Context context, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // getString throws when title or content is missing, so such data returns null;
            // optional fields become empty strings and 0, e.g. {"title":"A","content":"B"} yields
            // taskId "" and pushType 0.
            KKKPushMessage message = new KKKPushMessage(json.optString("taskId"), json.getString("title"),
                    json.getString("content"), json.optString("logoUrl"));
            ClickInfo clickInfo = new ClickInfo(json.optInt("pushType"), json.optInt("clickType"),
                    json.optString("target"), json.optString("packageName", context.getPackageName()));
            return new Object[]{message, clickInfo};
        } catch (Exception e) {
            PushLog.warn("推送消息解析失败：" + data);
            return null;
        }
    }
}
