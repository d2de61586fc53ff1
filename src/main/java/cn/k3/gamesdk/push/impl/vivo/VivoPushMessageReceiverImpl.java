/*
 * Receives PushClient SDK callbacks. A non-empty registration ID is forwarded to PushImpl, while
 * pass-through messages and notification clicks are only logged after the base class has handled
 * them.
 */
package cn.k3.gamesdk.push.impl.vivo;

import android.content.Context;
import android.text.TextUtils;

import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.PushLog;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
	
	@Override
	public void onReceiveRegId(Context context, String regId) {
		PushLog.info( "onReceiveRegId regId = " + regId);
		if(!TextUtils.isEmpty(regId)) {
			PushImpl.getInstance().onRegIdReceived(context, regId);
		}
	}
	
	@Override
	public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
		super.onTransmissionMessage(context, msg);
		PushLog.info( "onTransmissionMessage= " + msg.getMessage());
	}
	
	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
		super.onNotificationMessageClicked(context, msg);
		String customContentString = msg.getSkipContent();
		PushLog.info( "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContentString);
	}
	
}
