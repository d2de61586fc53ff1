/*
 * Adapts the MiPushClient SDK to IPushChannel. checkAvailable confirms that the SDK classes are
 * present and that the manifest meta-data carries an app id, an app key and an enable flag of
 * true. init then registers with the trimmed id and key and installs XMLoggerAdapter, so SDK logs
 * go through PushLog. The receiver in this package handles the register command result and
 * forwards the token to PushImpl.
 */
package cn.k3.gamesdk.push.impl.xm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.k3.gamesdk.push.impl.IPushChannel;
import cn.k3.gamesdk.push.util.PushLog;
import cn.k3.gamesdk.push.util.PushUtils;

import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

public class XMPushChannel implements IPushChannel {

	/**
	 * Unlike the vivo check, there is no OS version gate and no manifest check call. The order is
	 * classes, app id, app key, then enable flag, and the first failure returns false.
	 */
	public static boolean checkAvailable(Context appContext) {
		try {
			Class.forName("com.xiaomi.mipush.sdk.MiPushClient");
			Class.forName("com.xiaomi.mipush.sdk.MiPushCommandMessage");
			Class.forName("com.xiaomi.mipush.sdk.MiPushMessage");
			Class.forName("com.xiaomi.mipush.sdk.PushMessageReceiver");
			Class.forName("com.xiaomi.mipush.sdk.ErrorCode");
		} catch (ClassNotFoundException e) {
			PushLog.debug("XMPushChannelImpl check -> 无小米推送代码");
			return false;
		}
		
		try {
			Bundle metadata = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 
					PackageManager.GET_META_DATA).metaData;
			Object appId = metadata.get("PUSH_XIAOMI_APP_ID");
			if(appId == null) {
				PushLog.debug("XMPushChannelImpl check -> 无小米推送配置PUSH_XIAOMI_APP_ID");
				return false;
			}else {
				// Non-String values, such as a numeric id stored as a number by the manifest
				// parser, are accepted without the emptiness check.
				if(appId instanceof String) {
					String appIdString = (String) appId;
					if(TextUtils.isEmpty(appIdString)) {
						PushLog.debug("XMPushChannelImpl check -> 小米推送配置PUSH_XIAOMI_APP_ID值为空");
						return false;
					}
				}
			}
			
			Object appKey = metadata.get("PUSH_XIAOMI_APP_KEY");
			if(appKey == null) {
				PushLog.debug("XMPushChannelImpl check -> 无小米推送配置PUSH_XIAOMI_APP_KEY");
				return false;
			}else {
				if(appKey instanceof String) {
					String appKeyString = (String) appKey;
					if(TextUtils.isEmpty(appKeyString)) {
						PushLog.debug("XMPushChannelImpl check -> 小米推送配置PUSH_XIAOMI_APP_KEY值为空");
						return false;
					}
				}
			}
			
			Object enable = metadata.get("PUSH_XIAOMI_ENABLE");
			if(enable == null) {
				PushLog.debug("XMPushChannelImpl check -> 无小米推送配置PUSH_XIAOMI_ENABLE");
				return false;
			}else {
				// Only a Boolean true passes; a missing, false or non-Boolean value disables the
				// channel.
				if(enable instanceof Boolean) {
					if(!((Boolean)enable)) {
						PushLog.debug("XMPushChannelImpl check -> 小米推送配置PUSH_XIAOMI_ENABLE != true");
						return false;
					}
				}else {
					PushLog.debug("XMPushChannelImpl check -> 小米推送配置PUSH_XIAOMI_ENABLE != true");
					return false;
				}
				
			}
		} catch (Exception e) {
			PushLog.debug("XMPushChannelImpl check -> 小米推送配置检查异常");
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	@Override
	public void init(Activity activity) {
		PushLog.debug("init -> MiPushClient.registerPush");
		// Values are trimmed before registration so whitespace around the manifest values does not
		// reach registerPush.
		String appId = PushUtils.metaData(activity, "PUSH_XIAOMI_APP_ID").trim();
		String appKey = PushUtils.metaData(activity, "PUSH_XIAOMI_APP_KEY").trim();
		PushLog.debug("PUSH_XIAOMI_APP_ID=" + appId);
		PushLog.debug("PUSH_XIAOMI_APP_KEY=" + appKey);
		MiPushClient.registerPush(activity, appId, appKey);
		Logger.setLogger(activity, new XMLoggerAdapter(this));
		
	}

	@Override
	public void initApplication(Application application) {
	}

	@Override
	public void setAgreePrivacy() {
	}

	@Override
	public ArrayList<String> getDangerousPermissions() {
		// Two runtime permissions are declared for this channel, external storage writing and
		// phone state reading, and a fresh list is built on each call.
		ArrayList<String> permissions = new ArrayList<String>();
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		return permissions;
	}
	
	@Override
	public String getChannelVersion(Context ctx) {
		// A fixed string is returned rather than a value read from the SDK, so it does not follow
		// the bundled SDK on its own.
		return "3.8.5";
	}

}
