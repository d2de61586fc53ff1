/*
 * Trampoline activity for tapped Xiaomi notifications. The JSON payload travels as the "data"
 * query parameter of the intent's data URI. MessageParser turns it into a message and click info,
 * which are then reported, passed to PushClickHandler and used to open an activity or link. Any
 * unusable input launches the app instead, and the activity finishes without showing a layout.
 */
package cn.k3.gamesdk.push.impl.xm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.k3.gamesdk.push.entity.ClickInfo;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.MessageParser;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.gamesdk.push.util.PushUtils;

public class XMNotificationClickedActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("KKKGamePush", "XMNotificationClickedActivity onCreate");
		if(getIntent() == null) {
			Log.e("KKKGamePush", "onCreate -> intent = null");
			PushUtils.launchApp(this);
			finish();
			return;
		}
		// Checked separately so getQueryParameter below is not called on a null URI.
		if(getIntent().getData() == null) {
			Log.e("KKKGamePush", "onCreate -> intent.data = null");
			PushUtils.launchApp(this);
			finish();
			return;
		}
		
		String data = null;
		try {
			// getQueryParameter throws UnsupportedOperationException for a non-hierarchical URI,
			// which the catch turns into the launch-app fallback; percent-encoded characters are
			// decoded before parsing.
			data = getIntent().getData().getQueryParameter("data");
			if(TextUtils.isEmpty(data)) {
				Log.e("KKKGamePush", "onCreate -> 参数data为空");
				PushUtils.launchApp(this);
				finish();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("KKKGamePush", "onCreate -> 读取参数data异常");
			PushUtils.launchApp(this);
			finish();
			return;
		}
		Log.v("KKKGamePush", "onCreate -> 参数data = " + data);
		Object[] messages = MessageParser.parse(this, data);
		// A valid parse has exactly two elements, the KKKPushMessage first and the ClickInfo
		// second.
		if(messages == null || messages.length != 2) {
			Log.e("KKKGamePush", "onCreate -> getKKKPushMessageFormJsonData返回为空");
			PushUtils.launchApp(this);
			finish();
			return;
		}
		
		KKKPushMessage pushMessage = (KKKPushMessage) messages[0];
		ClickInfo clickInfo = (ClickInfo) messages[1];
		
		//上报点击事件
		if(clickInfo.getPushType() == 2) {
			PushImpl.getInstance().reportStat(this, pushMessage.getTaskId(), 4);
		}
		
		PushClickHandler.handleClick(this, pushMessage, clickInfo);
		
		// Types other than 1 and 2 open nothing, but the shared handler has already run.
		if(clickInfo.getClickType() == 1) {
			PushUtils.openActivity(this, clickInfo.getTarget());
		}else if(clickInfo.getClickType() == 2){
			PushUtils.openLink(this, clickInfo.getTarget());
		}
		
		finish();
		
	}
	
}
