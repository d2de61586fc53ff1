/*
 * Implements the push channel on top of the Heytap push SDK. isAvailable checks that the SDK
 * classes are on the classpath. It also checks that the manifest meta-data holds a key, a secret
 * and an enable flag set to true. initApplication saves the Application, initializes the SDK and
 * registers. registerCallback stores the returned register id and passes it to PushImpl with that
 * Application. init(Activity) watches the given activity and requests notification permission one
 * second after each resume.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.k3.gamesdk.push.impl.IPushChannel;
import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.ActivityLifecycleListener;
import cn.k3.gamesdk.push.util.ActivityMonitor;
import cn.k3.gamesdk.push.util.PushLog;
import cn.k3.gamesdk.push.util.PushUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.ArrayList;

public class OppoPushChannel implements IPushChannel {

    /**
     * Written only by a successful onRegister; it stays null until then.
     */
    String registerId;
    /**
     * Saved by initApplication before register is called, so registerCallback can hand it to
     * PushImpl.
     */
    Application application;

    /**
     * 判断OPPO推送通道是否可用
     */
    public static boolean isAvailable(Context context) {
        try {
            // Probing these SDK types up front lets the channel report itself unavailable when the
            // SDK is not bundled.
            Class.forName("com.heytap.msp.push.HeytapPushManager");
            Class.forName("com.heytap.msp.push.service.DataMessageCallbackService");
            Class.forName("com.heytap.msp.push.service.CompatibleDataMessageCallbackService");
            Class.forName("com.heytap.msp.push.callback.ICallBackResultService");
            Class.forName("com.heytap.msp.push.mode.DataMessage");
        } catch (ClassNotFoundException e) {
            PushLog.debug("OppoPushChannelImpl check -> 无OPPO推送代码");
            return false;
        }

        try {
            // A missing meta-data bundle leaves metaData null. The resulting NullPointerException
            // lands in the catch below and returns false.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object appkey = metaData.get("PUSH_OPPO_APP_KEY");
            if (appkey == null) {
                PushLog.debug("OppoPushChannelImpl check -> 无OPPO推送配置PUSH_OPPO_APP_KEY");
                return false;
            } else {
                // Only a String value is checked for emptiness. A non-String value, such as the
                // Integer the manifest produces for a numeric value, counts as present.
                if (appkey instanceof String) {
                    if (TextUtils.isEmpty((String) appkey)) {
                        PushLog.debug("OppoPushChannelImpl check -> OPPO推送配置PUSH_OPPO_APP_KEY值为空");
                        return false;
                    }
                }
            }

            Object appSecret = metaData.get("PUSH_OPPO_APP_SECRET");
            if (appSecret == null) {
                PushLog.debug("OppoPushChannelImpl check -> 无OPPO推送配置PUSH_OPPO_APP_SECRET");
                return false;
            } else {
                if (appSecret instanceof String) {
                    if (TextUtils.isEmpty((String) appSecret)) {
                        PushLog.debug("OppoPushChannelImpl check -> OPPO推送配置PUSH_OPPO_APP_SECRET值为空");
                        return false;
                    }
                }
            }

            Object isEnable = metaData.get("PUSH_OPPO_ENABLE");
            if (isEnable == null) {
                PushLog.debug("OppoPushChannelImpl check -> 无OPPO推送配置PUSH_OPPO_ENABLE");
                return false;
            } else {
                // Only a Boolean true enables the channel; any other type or false falls through
                // to the log and returns false.
                if (isEnable instanceof Boolean) {
                    if ((boolean) isEnable) {
                        return true;
                    }
                }
            }

            PushLog.debug("OppoPushChannelImpl check -> OPPO推送配置PUSH_OPPO_ENABLE != true");
            return false;
        } catch (Exception e) {
            PushLog.debug("OppoPushChannelImpl check -> OPPO推送配置检查异常");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initApplication(Application app) {
        try {
            this.application = app;
            PushLog.error("OPush推送服务SDK版本：" + HeytapPushManager.getSDKVersionName());
            String appKey = PushUtils.metaData(app, "PUSH_OPPO_APP_KEY");
            String appSecret = PushUtils.metaData(app, "PUSH_OPPO_APP_SECRET");
            PushLog.error("appKey=" + appKey);
            // The SDK is initialized before register. Registration results come back later through
            // registerCallback, not as a return value.
            HeytapPushManager.init(app, true);
            HeytapPushManager.register(app, appKey, appSecret, registerCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Activity activity) {
        try {
            // The no-argument Handler binds to the calling thread's Looper. init must therefore
            // run on a thread that has one, or the constructor throws into the catch below.
            Handler handler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    // super.dispatchMessage runs the normal handling first. The what check then
                    // runs for every dispatched message, and only 111 triggers the permission
                    // request.
                    super.dispatchMessage(msg);
                    int what = msg.what;
                    if (what == 111) {
                        HeytapPushManager.requestNotificationPermission();
                    }
                }
            };

            // Registered in ActivityMonitor under the activity's class name. Every resume it
            // receives posts a fresh delayed 111 message, so repeated resumes can queue several
            // permission requests.
            ActivityMonitor.getInstance().addListener(activity.getClass().getName(), new ActivityLifecycleListener() {
                @Override
                public void onActivityStarted(Activity activity) {
                    PushLog.debug("onActivityStarted " + activity.getClass().getName());
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    PushLog.debug("onActivityResumed " + activity.getClass().getName());
                    // 延迟请求通知权限
                    handler.sendEmptyMessageDelayed(111, 1000);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    PushLog.debug("onActivityPaused " + activity.getClass().getName());
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    PushLog.debug("onActivityStopped " + activity.getClass().getName());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    PushLog.debug("onActivitySaveInstanceState " + activity.getClass().getName());
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    PushLog.debug("onActivityDestroyed " + activity.getClass().getName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAgreePrivacy() {

    }

    @Override
    public ArrayList<String> getDangerousPermissions() {
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public String getChannelVersion(Context context) {
        // Calls the SDK directly, so the SDK classes must be present; isAvailable is the check for
        // that.
        return HeytapPushManager.getSDKVersionName();
    }

    /**
     * A field initializer, so the callback exists once the object is constructed, before
     * initApplication passes it to register.
     */
    private ICallBackResultService registerCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            // Code 0 is treated as success. The id is stored unconditionally but forwarded to
            // PushImpl only when non-empty.
            if (responseCode == 0) {
                registerId = registerID;
                PushLog.error("OPPO注册成功，registerId:" + registerID);

                if (!TextUtils.isEmpty(registerId)) {
                    PushImpl.getInstance().onRegIdReceived(application, registerId);
                }
            } else {
                PushLog.error("OPPO注册失败，code=" + responseCode + ",msg=" + registerID);
                // On failure the second argument is logged as the message, and getRegister is
                // called to query the registration again.
                HeytapPushManager.getRegister();
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
            if (responseCode == 0) {
                PushLog.error("注销成功, code=" + responseCode);
            } else {
                PushLog.error("注销失败, code=" + responseCode);
            }

        }

        @Override
        public void onGetPushStatus(final int responseCode, int status) {
            // The push status is logged as normal only when both the code and the status are 0.
            if (responseCode == 0 && status == 0) {
                PushLog.error("Push状态正常, code=" + responseCode + "," + "status=" + status);
            } else {
                PushLog.error("Push状态错误, code=" + responseCode + "," + "status=" + status);
            }

        }

        @Override
        public void onGetNotificationStatus(final int responseCode, final int status) {
            // Same rule as the push status: both values must be 0.
            if (responseCode == 0 && status == 0) {
                PushLog.error("通知状态正常, code=" + responseCode + "," + "status=" + status);
            } else {
                PushLog.error("通知状态错误, code=" + responseCode + "," + "status=" + status);
            }

        }

        @Override
        public void onError(int code, String message) {
            // Logs the error code and message with the notification-status wording.
            PushLog.error("通知状态错误, code=" + code + "," + "status=" + message);
        }

        @Override
        public void onSetPushTime(int responseCode, String result) {
            PushLog.error("SetPushTime, code=" + responseCode + "," + "result:" + result);
        }
    };
}
