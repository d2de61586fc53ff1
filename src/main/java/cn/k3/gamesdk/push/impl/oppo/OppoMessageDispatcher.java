/*
 * Turns the content string of a pass-through message into an action. dispatch first reads the
 * string as an intent URI and starts it when some activity can resolve it. Otherwise a JSON object
 * is shown as a local notification through NotificationHelper, and a string starting with
 * "command" goes to handleCommand. Exceptions are caught and printed, so a bad payload is dropped
 * without reaching the caller.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.util.NotificationHelper;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoMessageDispatcher {

    public static void dispatch(Context context, String data) {
        Intent intent = null;
        try {
            // A parse failure leaves intent null, and the code moves on to the JSON check.
            intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        try {
            if (intent != null) {
                // The callers shown pass a service context, and starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (canStartIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
            // A string that is neither a JSON object nor starts with "command" is ignored.
            if (isJsonString(data)) {
                handleJsonAction(context, data);
            } else if (data.startsWith("command")) {
                handleCommand(context, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleJsonAction(Context context, String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        String actionUrl = jsonObject.optString("actionUrl");
        String actionActivity = jsonObject.optString("actionActivity");
        String logoUrl = jsonObject.optString("logoUrl");
        String title = jsonObject.optString("title");
        String content = jsonObject.optString("content");
        JSONObject actionParameters = jsonObject.optJSONObject("actionParams");
        // optString returns "" for a missing key. So an absent or empty actionActivity builds a
        // ClickInfo with 2 and actionUrl, and otherwise with 1 and the activity name. For example,
        // {"actionUrl":"u"} gives ClickInfo(0, 2, "u", package name).
        ClickInfo clickInfo = TextUtils.isEmpty(actionActivity)
                ? new ClickInfo(0, 2, actionUrl, context.getPackageName())
                : new ClickInfo(0, 1, actionActivity, context.getPackageName());
        // The message gets an empty first argument plus the JSON's title, content and logoUrl,
        // each "" when missing.
        new NotificationHelper().showNotification(context, new KKKPushMessage("", title, content, logoUrl), clickInfo);
    }

    private static void handleCommand(Context context, String data) {
    }

    /**
     * 判断是否有可响应该Intent的Activity
     */
    private static boolean canStartIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        List<ResolveInfo> resolveInfo =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT. A null
        // list and an empty list both count as not startable.
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    /**
     * 判断是否为有效的json字符串
     *
     * @param sJsonContent json字符串
     * @return true json字符串有效
     */
    private static boolean isJsonString(String sJsonContent) {
        // Valid means org.json accepts the text as an object. A JSON array or plain text returns
        // false, and the exception is printed each time.
        try {
            new JSONObject(sJsonContent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
