/*
 * Receives MiPushClient callbacks. A register result with code 0 yields a token that is stored and
 * forwarded to PushImpl.onRegIdReceived. A notification arrival is parsed with MessageParser,
 * reported as a display stat and may be handed to PushClickHandler.handleArrived. Pass-through
 * messages, clicks and other command results are only logged.
 */
package cn.k3.gamesdk.push.impl.xm;

import android.content.Context;
import android.text.TextUtils;

import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.MessageParser;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.gamesdk.push.util.PushLog;
import cn.k3.gamesdk.push.util.PushUtils;
import cn.k3.gamesdk.push.entity.ClickInfo;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMPushMessageReceiver extends PushMessageReceiver {
	/**
	 * Holds the last successful token for this receiver instance and is written only on a
	 * successful register result.
	 */
	private String mRegId;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		PushLog.debug("onReceivePassThroughMessage is called.  \r\n" + message.toString());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		PushLog.debug("onNotificationMessageClicked is called. \n" + message.toString());
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		PushLog.debug("onNotificationMessageArrived is called. \r\n" + message.toString());
		// The notification content must parse into exactly two elements, message then click info;
		// otherwise the arrival is ignored and no stat is sent.
		Object[] messages = MessageParser.parse(context, message.getContent());
		if(messages == null || messages.length != 2) {
			return ;
		}
		KKKPushMessage pushMessage = (KKKPushMessage) messages[0];
		ClickInfo clickInfo = (ClickInfo) messages[1];
		//上报展示事件
		if(clickInfo.getPushType() == 2) {
			// Reported only for push type 2, with event code 3.
			PushImpl.getInstance().reportStat(context, pushMessage.getTaskId(), 3);
		}
		// shouldHandleArrived gates only the arrival handling; the stat above is sent either way.
		if(PushUtils.shouldHandleArrived(context)) {
			PushClickHandler.handleArrived(context, pushMessage, clickInfo);
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		PushLog.debug("onCommandResult is called. " + message.toString());
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		PushLog.debug("onReceiveRegisterResult is called. " + message.toString());
		String command = message.getCommand();
		String token = null;
		// The token is the first command argument; with no arguments it stays null, and a null or
		// empty token is not forwarded even on success.
		List<String> arguments = message.getCommandArguments();
		if(arguments != null && arguments.size() > 0) {
			token = arguments.get(0);
		}
		if ("register".equals(command)) {
			// Result code 0 means success. For example, a register result with code 0 and
			// arguments [abc] stores and forwards abc, while any other code logs a failure and
			// leaves mRegId unchanged.
			if (message.getResultCode() == 0L) {
				mRegId = token;
				PushLog.debug("xiaomi get token:" + mRegId);
				if(!TextUtils.isEmpty(mRegId)) {
					PushImpl.getInstance().onRegIdReceived(context, mRegId);
				}
			} else {
				PushLog.error("xiaomi get token fail.");
			}
		} else {
			message.getReason();
		}
	}
	
}
