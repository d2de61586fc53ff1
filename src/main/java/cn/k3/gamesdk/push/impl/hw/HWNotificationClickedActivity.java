/*
 * Handles a tap on a push notification whose payload arrives as query parameters of the intent's
 * data URI. onCreate reports the optional callback_url and reads the data parameter. MessageParser
 * must turn that parameter into a two-element array: a KKKPushMessage and a ClickInfo. The click
 * then goes to PushClickHandler, and an activity or link is opened depending on the click type. A
 * missing intent, URI or payload, a read exception or an unusable parse result falls back to
 * PushUtils.launchApp, and every path ends with finish().
 */
package cn.k3.gamesdk.push.impl.hw;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.net.PushApi;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.gamesdk.push.util.MessageParser;
import cn.k3.gamesdk.push.util.PushUtils;

import java.net.URLDecoder;

/**
 * 华为推送通知栏消息点击事件
 */
public class HWNotificationClickedActivity extends Activity {
    private static final String TAG = "KKKGamePush";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "HWNotificationClickedActivity onCreate");
        // With no intent or no data URI there is nothing to parse, so the app is launched instead
        // and this activity closes.
        if (getIntent() == null) {
            Log.e(TAG, "onCreate -> intent = null");
            PushUtils.launchApp(this);
            finish();
            return;
        }

        if (getIntent().getData() == null) {
            Log.e(TAG, "onCreate -> intent.data = null");
            PushUtils.launchApp(this);
            finish();
            return;
        }

        String data;
        try {
            // 点击推送上报
            String clickMonitoringUrl = getIntent().getData().getQueryParameter("callback_url");
            if (!TextUtils.isEmpty(clickMonitoringUrl)) {
                Log.e(TAG, URLDecoder.decode(clickMonitoringUrl));
                PushApi.reportMedia(URLDecoder.decode(clickMonitoringUrl), this);
            }
            // A null or empty value takes the fallback branch below.
            data = getIntent().getData().getQueryParameter("data");

            if (TextUtils.isEmpty(data)) {
                Log.e(TAG, "onCreate -> 参数data为空");
                PushUtils.launchApp(this);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate -> 读取参数data异常");
            PushUtils.launchApp(this);
            finish();
            return;
        }

        Log.v(TAG, "onCreate -> 参数data = " + data);
        Object[] messages = MessageParser.parse(this, data);
        // Only a two-element result is accepted. Element 0 is cast to KKKPushMessage and element 1
        // to ClickInfo, so MessageParser must keep that order.
        if (messages != null && messages.length == 2) {
            KKKPushMessage kkkPushMessage = (KKKPushMessage) messages[0];
            ClickInfo clickInfo = (ClickInfo) messages[1];

            // Only push type 2 reports statistic 4 for the message's task id; other push types
            // send no report.
            if (clickInfo.getPushType() == 2) {
                PushImpl.getInstance().reportStat(this, kkkPushMessage.getTaskId(), 4);
            }

            // handleClick runs for every parsed message before navigation. Afterwards click type 1
            // opens the target as an activity and type 2 opens it as a link; any other type opens
            // nothing and just finishes.
            PushClickHandler.handleClick(this, kkkPushMessage, clickInfo);

            // 跳转活动
            if (clickInfo.getClickType() == 1) {
                PushUtils.openActivity(this, clickInfo.getTarget());
            } else if (clickInfo.getClickType() == 2) {
                PushUtils.openLink(this, clickInfo.getTarget());
            }
            finish();
        } else {
            Log.e(TAG, "onCreate -> getKKKPushMessageFormJsonData为空");
            PushUtils.launchApp(this);
            finish();
        }

    }
}
