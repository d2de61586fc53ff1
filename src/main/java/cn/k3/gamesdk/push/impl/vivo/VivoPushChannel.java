/*
 * Adapts the vivo PushClient SDK to the IPushChannel interface. checkAvailable decides whether the
 * channel can be used at all, and init then starts the client and turns push on. A registration ID
 * obtained on success is forwarded to PushImpl.onRegIdReceived, which VivoPushMessageReceiverImpl
 * also calls, so the same ID may be forwarded twice. The application-level and privacy hooks do
 * nothing for this channel.
 */
package cn.k3.gamesdk.push.impl.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.k3.gamesdk.push.impl.IPushChannel;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.PushLog;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.ArrayList;

public class VivoPushChannel implements IPushChannel {

	/**
	 * Returns true only when every gate passes, in this order: the SDK classes load, the OS is
	 * Android 6.0 (API 23) or newer, the manifest meta-data enables the channel and carries an app
	 * id and key, and PushClient.checkManifest does not throw. Each failed gate logs and returns
	 * false rather than throwing.
	 */
	public static boolean checkAvailable(Context appContext) {
		try {
			Class.forName("com.vivo.push.PushClient");
			Class.forName("com.vivo.push.IPushActionListener");
			Class.forName("com.vivo.push.PushClientConstants");
			Class.forName("com.vivo.push.sdk.OpenClientPushMessageReceiver");
			Class.forName("com.vivo.push.model.UPSNotificationMessage");
			Class.forName("com.vivo.push.model.UnvarnishedMessage");
			Class.forName("com.vivo.push.ups.UPSRegisterCallback");
			Class.forName("com.vivo.push.ups.UPSTurnCallback");
		} catch (ClassNotFoundException e) {
			PushLog.debug("VivoPushChannelImpl check -> 无vivo推送代码");
			return false;
		}
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			PushLog.info("VivoPushChannelImpl check -> 当前手机系统低于6.0，vivo推送服务SDK支持的最低android版本为Android 6.0");
			return false;
		}
		
		try {
			// If the application has no meta-data bundle, metaData is null and the get below
			// throws; the catch turns that into false.
			Bundle metadata = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 
					PackageManager.GET_META_DATA).metaData;
			Object enable = metadata.get("PUSH_VIVO_ENABLE");
			if(enable == null) {
				PushLog.debug("VivoPushChannelImpl check -> 无VIVO推送配置PUSH_VIVO_ENABLE");
				return false;
			}else {
				// Only a real Boolean true enables the channel; a manifest value written as the
				// literal true is stored as a Boolean, while a string value fails here.
				if(!(enable instanceof Boolean)) {
					PushLog.debug("VivoPushChannelImpl check -> VIVO推送配置PUSH_VIVO_ENABLE != true");
					return false;
				}else {
					if(!((Boolean)enable)) {
						PushLog.debug("VivoPushChannelImpl check -> VIVO推送配置PUSH_VIVO_ENABLE != true");
						return false;
					}
				}
				
			}
			
			Object appId = metadata.get("PUSH_VIVO_APP_ID");
			if(appId == null) {
				PushLog.debug("VivoPushChannelImpl check -> 无VIVO推送配置PUSH_VIVO_APP_ID");
				return false;
			}else {
				// A value that is not a String, such as a numeric id the manifest parser stored as
				// a number, skips the emptiness check and is accepted.
				if(appId instanceof String) {
					String appIdString = (String) appId;
					if(TextUtils.isEmpty(appIdString)) {
						PushLog.debug("VivoPushChannelImpl check -> VIVO推送配置PUSH_VIVO_APP_ID值为空");
						return false;
					}
				}
			}
			
			Object appKey = metadata.get("PUSH_VIVO_APP_KEY");
			if(appKey == null) {
				PushLog.debug("VivoPushChannelImpl check -> 无VIVO推送配置PUSH_VIVO_APP_KEY");
				return false;
			}else {
				if(appKey instanceof String) {
					String appKeyString = (String) appKey;
					if(TextUtils.isEmpty(appKeyString)) {
						PushLog.debug("VivoPushChannelImpl check -> VIVO推送配置PUSH_VIVO_APP_KEY值为空");
						return false;
					}
				}
			}
			
		} catch (Exception e) {
			PushLog.debug("VivoPushChannelImpl check -> VIVO推送配置检查异常");
			e.printStackTrace();
			return false;
		}
		
		try {
			// Any exception thrown by checkManifest on the application context disables the
			// channel.
			PushClient.getInstance(appContext.getApplicationContext()).checkManifest();
		}catch(Exception e) {
			PushLog.debug("VivoPushChannelImpl check -> VIVO checkManifest接口检查异常");
			return false;
		}
		
		return true;
	}
	
	@Override
	public void init(Activity activity) {
		try {
			// The client is initialized before push is turned on, both on the same
			// application-context instance.
			PushClient.getInstance(activity.getApplicationContext()).initialize();
			PushClient.getInstance(activity.getApplicationContext()).turnOnPush(new IPushActionListener() {
			    @Override
			    public void onStateChanged(int state) {
			        // State 0 is treated as success; any other state is only logged, so no
			        // registration ID is forwarded and nothing retries.
			        if (state != 0) {
			        	PushLog.error( "vivo打开push异常["+state+"]");
			        	
			        }else {
			        	PushLog.info( "vivo打开push成功");
			        	// The ID is read after success and forwarded only when non-empty.
			        	String regId = PushClient.getInstance(activity.getApplicationContext()).getRegId();
						if (!TextUtils.isEmpty(regId)) {
							PushImpl.getInstance().onRegIdReceived(activity.getApplicationContext(), regId);
						}
			        }
			        
			    }
			});
			
		}catch (Exception e) {
			// Exceptions from the SDK calls are printed and swallowed, so a failing call does not
			// propagate to the caller.
			e.printStackTrace();
		}
	}

	@Override
	public void initApplication(Application application) {
	}

	@Override
	public void setAgreePrivacy() {
	}

	@Override
	public ArrayList<String> getDangerousPermissions() {
		// No runtime permissions are requested for this channel; callers receive null, not an
		// empty list.
		return null;
	}

	@Override
	public String getChannelVersion(Context ctx) {
		// The version is read from the SDK at run time.
		return PushClient.getInstance(ctx).getVersion();
	}
	
}
