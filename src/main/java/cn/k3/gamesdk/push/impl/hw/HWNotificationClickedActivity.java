package cn.k3.gamesdk.push.impl.hw;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.report.ClickReporter;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.gamesdk.push.util.PushDataParser;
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
        if (getIntent() == null) {
            Log.e(TAG, "onCreate -> intent = null");
            PushUtils.openLauncher(this);
            finish();
            return;
        }

        if (getIntent().getData() == null) {
            Log.e(TAG, "onCreate -> intent.data = null");
            PushUtils.openLauncher(this);
            finish();
            return;
        }

        String data;
        try {
            // 点击推送上报
            String clickMonitoringUrl = getIntent().getData().getQueryParameter("callback_url");
            if (!TextUtils.isEmpty(clickMonitoringUrl)) {
                Log.e(TAG, URLDecoder.decode(clickMonitoringUrl));
                ClickReporter.report(URLDecoder.decode(clickMonitoringUrl), this);
            }
            data = getIntent().getData().getQueryParameter("data");

            if (TextUtils.isEmpty(data)) {
                Log.e(TAG, "onCreate -> 参数data为空");
                PushUtils.openLauncher(this);
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate -> 读取参数data异常");
            PushUtils.openLauncher(this);
            finish();
            return;
        }

        Log.v(TAG, "onCreate -> 参数data = " + data);
        Object[] messages = PushDataParser.parse(this, data);
        if (messages != null && messages.length == 2) {
            KKKPushMessage kkkPushMessage = (KKKPushMessage) messages[0];
            ClickInfo clickInfo = (ClickInfo) messages[1];

            if (clickInfo.getOpenType() == 2) {
                PushImpl.getInstance().reportTask(this, kkkPushMessage.getTaskId(), 4);
            }

            PushClickHandler.handleClick(this, kkkPushMessage, clickInfo);

            // 跳转活动
            if (clickInfo.getActionType() == 1) {
                PushUtils.openInnerActivity(this, clickInfo.getActionTarget());
            } else if (clickInfo.getActionType() == 2) {
                PushUtils.openExternalActivity(this, clickInfo.getActionTarget());
            }
            finish();
        } else {
            Log.e(TAG, "onCreate -> getKKKPushMessageFormJsonData为空");
            PushUtils.openLauncher(this);
            finish();
        }

    }
}
