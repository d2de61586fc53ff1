/*
 * Bridges a Lua-driven game to the game SDK and the push SDK on Android. Lifecycle calls from the
 * host application and activity are forwarded to the SDK, and requests from Lua (login, role
 * reports, payment, agreement pages, permissions, sharing) become SDK calls. Results arrive
 * asynchronously, either through the callback object registered in onCreate or through per-call
 * callbacks, and go back to Lua via Agent.singleton().callToLua with an SDKEnum key. setContext
 * must run before onCreate, because onCreate and almost every later method use the stored
 * activity. Init status, age level and login flags live in instance fields that the callbacks
 * write and the Lua-facing methods read.
 */
package com.lormetra.kkk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import cn.k3.gamesdk.push.KKKPushSdk;
import cn.kkk.component.tools.multidex.K3MultiDex;
import cn.kkk.gamesdk.KKKGameSdk;
import cn.kkk.gamesdk.api.KKKCallback;
import cn.kkk.gamesdk.api.PermissionCallBack;
import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;
import cn.kkk.gamesdk.base.entity.KKKGameInitInfo;
import cn.kkk.gamesdk.base.entity.KKKGameRoleData;
import cn.kkk.gamesdk.base.entity.KKKGameUserInfo;
import cn.kkk.gamesdk.base.inter.ICallback;
import cn.kkk.gamesdk.base.inter.KKKGameCallBack;
import cn.kkk.gamesdk.entry.CommonEvent;

import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.GetUnityPlayerPref;
import com.lormetra.sdkAgent.SDKEnum;
import com.lormetra.sdkAgent.SDKInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDKInterface contract so Agent can drive this class without knowing the SDK. The
 * main-thread looper, the activity and the SDK singletons are its only collaborators.
 */
public class MainAgent implements SDKInterface {
    /**
     * Built in onCreate to receive connectivity-change broadcasts; the receiver is unregistered in
     * onDestroy.
     */
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;

    public Context context;
    public Activity activity;
    public boolean hasAutoLogin = false;//是否自动登录了
    public boolean hasInvokeLoginView = false;//lua是否调过登录

    private int statusCode = -1;//-1 until initOnFinish answers
    private String TAG = "MainAgent";
    /**
     * Set on a successful login callback and cleared when the account is switched or logged out.
     */
    private boolean hasSDKLogin = false;
    /**
     * Filled from the "age_level" key of the init result. It stays 0 when init fails or the key is
     * missing, and checkAgreementAge treats 0 as "hide the age notice".
     */
    private int ageLevel = 0;

    public static String kkkPushId = "";//推送id
    /**
     * Static, so the value is shared by every instance and survives until the process ends;
     * showBindPhoneView writes it before notifying Lua.
     */
    public static String showBindPhone = "0"; //判断是否绑定成功手机号：0-未绑定 1-已绑定
    public static String checkBindPhone = "0"; //校验是否绑定成功手机号：0-未绑定 1-已绑定

    /**
     * True only when called on the UI thread, because only that thread's looper is the main
     * looper.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void setContext(Context context, Activity activity) {
        Log.i(TAG, "setContext");
        this.context = context;
        this.activity = activity;
    }

    /**
     * Registers the network receiver, starts the push SDK and then initializes the game SDK. The
     * callback object passed to init stays registered and later receives login, relogin, logout,
     * exit and charge results as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 广播监听网络变化
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered on the activity, so onDestroy must unregister it on the same activity.
        activity.registerReceiver(networkChangeReceiver, intentFilter);

        //初始化推送sdk
        KKKPushSdk.getInstance().init(activity);

        //java层调用sdkinit
        Log.i(TAG, "sdkinit");
        // Fixed init settings: landscape layout, float position 5, a rate of 10, debug off and the
        // new login mode.
        KKKGameInitInfo kkkGameInitInfo = new KKKGameInitInfo();
        kkkGameInitInfo.setFloatPosition(5);
        kkkGameInitInfo.setLandScape(true);
        kkkGameInitInfo.setRate(10);
        kkkGameInitInfo.setProductName("金币");
        kkkGameInitInfo.setDebug(false);
        kkkGameInitInfo.setNewLoginMode(true);
        // The callback may fire after SDKinit has already been called, which is why initOnFinish
        // both notifies Lua and records the code for replay.
        KKKGameSdk.getInstance().init(activity, kkkGameInitInfo, new KKKGameCallBack() {
            @Override
            public void initOnFinish(int i, String result) {
                // Kept so SDKinit can replay the init result to Lua later.
                statusCode = i;
                // Lua is told about success first and age_level is parsed afterwards. A result
                // without age_level is only logged and leaves ageLevel at 0, so Lua still sees a
                // successful init.
                if (i == 0) {
                    Agent.singleton().callToLua(SDKEnum.initCallBack, "sucess");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ageLevel = jsonObject.getInt("age_level");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Agent.singleton().callToLua(SDKEnum.initCallBack, "failed");
                }
            }

            // 切换账号回调
            @Override
            public void logoutOnFinish(int i, String result) {
                if (i == 0) {
                    //切换帐号了
                    Agent.singleton().callToLua(SDKEnum.logoutCallback, result);
                }
            }

            @Override
            public void exitViewOnFinish(int i, String result) {
                if (i == 0) {
                    //退出游戏
                    exitGame();
                }
            }

            @Override
            public void loginOnFinish(int i, String result) {
                Log.i(TAG, result);
                // Codes 0 and 1 are both handled as a successful login. Code 2 and every other
                // code are only logged and nothing reaches Lua.
                if (i == 0 || i == 1) {
                    hasSDKLogin = true;
                    KKKGameSdk.getInstance().onEvent(activity,
                            CommonEvent.SDK_EVENT_GAME_LOGIN_OK, null);
                    //登录成功
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The JSON is re-serialized before being sent, so Lua receives the
                        // normalized form of the SDK result. A result that is not valid JSON fails
                        // here and falls through to the catch block.
                        Agent.singleton().callToLua(SDKEnum.authCodeCallback, jsonObject.toString());
                        //每次登录成功后缓存登录成功时间
                        String timestamp = jsonObject.getString("timestamp");
                        //初始化本地持久化类
                        GetUnityPlayerPref getUnityPlayerPref = new GetUnityPlayerPref(context, context.getPackageName());
                        // Caches the login timestamp under the key "lastLoginTime" in the
                        // player-preference store for the package. A result without "timestamp"
                        // throws after Lua has already received the auth result.
                        getUnityPlayerPref.setString("lastLoginTime", timestamp);
                    } catch (Exception e) {
                        //游戏已触发登录但结果解析失败时，返回auth_code为0
                        if (hasInvokeLoginView) {
                            // The fallback is sent only after Lua has asked for login, so
                            // automatic logins never produce the "0" auth code.
                            Agent.singleton().callToLua(SDKEnum.authCodeCallback, "{\"auth_code\":\"0\"}");
                        }
                    }

                } else if (i == 2) {
                    Log.i(TAG, "登录回调1");
                } else {
                    Log.i(TAG, "登录回调2");
                }
            }

            @Override
            public void reloginOnFinish(int i, String result) {
                Log.i(TAG, "reloginOnFinish.code=" + i + "  result = " + result);
                // Codes 0 (switch account) and 3 (log out) both clear the login flag and notify
                // Lua through sdkSwitch. Code 1 is ignored, and any other code, for example 2,
                // sends Lua back to the login page.
                if (i == 0) {
                    //切换帐号
                    hasSDKLogin = false;
                    //切换账号后需要清空授权码
                    Agent.singleton().callToLua(SDKEnum.sdkSwitch, result);
                } else if (i == 3) {
                    //退出账号
                    //退出账号后需要清空授权码
                    hasSDKLogin = false;
                    Agent.singleton().callToLua(SDKEnum.sdkSwitch, result);
                } else if (i != 1) {
                    Agent.singleton().callToLua(SDKEnum.backLoginPageCallback, result);
                }
            }

            @Override
            public void chargeOnFinish(int i, String s) {
                // Both branches only log the result; payment outcomes are not relayed to Lua from
                // here.
                if (i == 0) {
                    Log.i(TAG, s);
                } else {
                    Log.i(TAG, s);
                }
            }

            @Override
            public void extendFunctionOnFinish(String callbackName, String result) {

            }
        });
    }


    @Override
    public void onStart() {
        Log.i(TAG, "onstart");
        if (activity == null) {
            Log.e(TAG, "activity == null");
        }
        // Forwards even when activity is null; the null check above only logs.
        KKKGameSdk.getInstance().onStart(activity);
    }

    @Override
    public void login() {
        Log.i(TAG, "login");
        // Marked before the auto-login check, so the login-failure fallback in loginOnFinish is
        // armed even when no login view is opened.
        hasInvokeLoginView = true;
        if (hasAutoLogin) {
            return;
        }
        KKKGameSdk.getInstance().login(activity);
    }

    @Override
    public void exitGame() {
        // Finishes the activity and then ends the process outright, so no further lifecycle
        // callbacks reach this class.
        activity.finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. Every other key returns false so the host can
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否需要显示退出页面
            if (KKKGameSdk.getInstance().hasExitView(activity)) {
                KKKGameSdk.getInstance().showExitView(activity);
            } else {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(activity);
                normalDialog.setTitle("退出游戏");
                normalDialog.setMessage("点击确认退出游戏");
                normalDialog.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The confirm button kills the process directly without finishing
                                // the activity first.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog.show();
            }
            return true;
        }
        return false;
    }


    @Override
    public void onPause() {
        Log.i(TAG, "MainAgent onpause");
        KKKGameSdk.getInstance().onPause(activity);
    }

    @Override
    public void onRestart() {
        KKKGameSdk.getInstance().onRestart(activity);
    }


    @Override
    public void onResume() {
        Log.i(TAG, "onresume!!!!!");
        KKKGameSdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop() {
        KKKGameSdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "MainAgent onDestroy");
        // The SDK is told about the destroy before the network receiver registered in onCreate is
        // removed.
        KKKGameSdk.getInstance().onDestroy(activity);
        // 记得移除监听者
        activity.unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, requestCode + "," + resultCode);
        KKKGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        KKKGameSdk.getInstance().onNewIntent(intent);
    }

    // 屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        KKKGameSdk.getInstance().onConfigurationChanged(newConfig);
    }

    // 焦点改变时
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        KKKGameSdk.getInstance().onWindowFocusChanged();
    }

    @Override
    public void applicationAttachBaseContext(Application app, Context applicationContext) {
        Log.i(TAG, "applicationAttachBaseContext");

        // Devices below API 21 have no native multidex support, so the secondary dex files are
        // installed before the SDK touches any class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            K3MultiDex.install(applicationContext);
        }
        // Runs from Application.attachBaseContext, which Android calls before
        // Application.onCreate, so this always precedes applicationOnCreate.
        KKKGameSdk.getInstance().attachBaseContext(app, applicationContext);
    }

    @Override
    public void applicationOnCreate(Application app) {
        Log.i(TAG, "applicationOnCreate");
        //初始化游戏sdk与推送sdk
        KKKGameSdk.getInstance().initApplication(app);
        // The game SDK is set up for the application first, then the push SDK.
        KKKPushSdk.getInstance().initApplication(app);
    }

    /**
     * Builds one role record from the Lua JSON and reports it according to putType: 1 creates a
     * role, 2 logs a role in, and 3 reports a level change. Any other putType builds the record
     * but reports nothing.
     */
    @Override
    public void putPlayerData(JSONObject jsobjData) {
        Log.i(TAG, "java playerData=" + jsobjData.toString());

        try {
            // getString and getInt throw on a missing key, so one absent required field skips the
            // report entirely. The optString keys (roleName, partyroleid, professionid) default to
            // an empty string.
            int putType = jsobjData.getInt("putType");
            // The creation time is read from the key "time", not "roleCTime".
            String roleCTime = jsobjData.getString("time");
            String roleId = jsobjData.getString("roleId");//最好以字符串的形式传入
            String roleName = jsobjData.optString("roleName");
            String roleLevel = jsobjData.getString("roleLevel");//最好以字符串的形式传入
            String vipLevel = jsobjData.getString("vipLevel");//最好以字符串的形式传入
            String userMoney = jsobjData.getString("userMoney");//最好以字符串的形式传入
            String serverId = jsobjData.getString("serverId");//最好以字符串的形式传入
            String serverName = jsobjData.getString("serverName");
            String gender = jsobjData.getString("gender");//最好以字符串的形式传入
            String partyId = jsobjData.getString("partyid");//最好以字符串的形式传入
            String partyRoleId = jsobjData.optString("partyroleid");
            String partyRoleName = jsobjData.getString("partyrolename");
            String partyName = jsobjData.getString("partyname");
            String professionId = jsobjData.optString("professionid");
            String profession = jsobjData.getString("profession");
            String power = jsobjData.getString("power");

            String uid = jsobjData.getString("userId");//最好以字符串的形式传入

            KKKGameRoleData data = new KKKGameRoleData();
            data.setRoleId(roleId);
            data.setRoleName(roleName);
            data.setRoleLevel(roleLevel);
            data.setVipLevel(vipLevel);
            data.setUserMoney(userMoney);
            data.setServerId(serverId);
            data.setServerName(serverName);
            data.setRoleCTime(roleCTime);
            data.setGender(gender);
            data.setProfessionId(professionId);
            data.setProfession(profession);
            data.setPower(power);
            data.setPartyId(partyId);
            data.setPartyName(partyName);
            data.setPartyRoleId(partyRoleId);
            data.setPartyRoleName(partyRoleName);
            data.setFriendList(null);//给null即可

            data.setUid(uid);

            // For example, {"putType":2,...} reaches roleLogin with the same record that a
            // creation report would send.
            if (putType == 1) {
                //创建角色
                KKKGameSdk.getInstance().roleCreate(activity, data);

            } else if (putType == 2) {
                //登录
                KKKGameSdk.getInstance().roleLogin(activity, data);
            } else if (putType == 3) {
                KKKGameSdk.getInstance().roleLevelUpdate(activity, data);

            }

        } catch (Exception e) {
            Log.e(TAG, "putPlayerData failed:" + e.getMessage());
        }
    }

    /**
     * Maps the Lua payment JSON onto the SDK charge record. A JSONException from any getString or
     * getInt aborts before the SDK sees the order, and the order is only logged.
     */
    @Override
    public void charge(JSONObject payJson) {
        Log.i(TAG, "java payData=" + payJson.toString());
        try {
            KKKGameChargeInfo chargeInfo = new KKKGameChargeInfo();

            chargeInfo.setServerId(payJson.getString("serverId"));
            chargeInfo.setServerName(payJson.getString("serverName"));
            chargeInfo.setRoleId(payJson.getString("roleId"));
            chargeInfo.setRoleName(payJson.getString("roleName"));
            chargeInfo.setRoleLevel(payJson.getString("roleLevel"));
            chargeInfo.setVipLevel(payJson.getString("vipLevel"));
            // The guild and pet fields are optional and become empty strings when absent.
            chargeInfo.setSociaty(payJson.optString("sociaty"));
            chargeInfo.setSociatylevel(payJson.optString("sociatyLevel"));
            chargeInfo.setFortlevel(payJson.optString("fortLevel"));
            chargeInfo.setPetlevel(payJson.optString("petLevel"));
            chargeInfo.setLastMoney(payJson.getString("lastMoney"));
            // The channel id is read as an int and passed on as text, so 12 becomes "12". A
            // non-numeric value aborts the charge.
            chargeInfo.setCpRoleChannelId(String.valueOf(payJson.getInt("roleChannelId")));
            chargeInfo.setCpSign(payJson.getString("cpSign"));
            chargeInfo.setRate(payJson.getInt("rate"));
            chargeInfo.setAmount(payJson.getInt("amount"));
            chargeInfo.setChargeMount(payJson.getInt("chargeMount"));
            chargeInfo.setProductIdCp(payJson.getString("proId"));
            chargeInfo.setProductName(payJson.getString("proName"));
            chargeInfo.setDes(payJson.getString("desc"));
            chargeInfo.setPriceType(payJson.getInt("priceType"));
            chargeInfo.setCallBackInfo(payJson.getString("cpUserInfo"));
            chargeInfo.setCallbackURL(payJson.getString("callBackUrl"));

            chargeInfo.setUid(payJson.getString("userId"));
            KKKGameSdk.getInstance().charge(activity, chargeInfo);
        } catch (Exception e) {
            Log.e(TAG, "charge failed:" + e.getMessage());
        }
    }

    @Override
    public void reLogin() {
        // Asks the SDK to switch accounts; the outcome arrives later in reloginOnFinish.
        KKKGameSdk.getInstance().reLogin(activity);
    }

    @Override
    public void SDKinit() {
        //开始回调初始化状况给lua
        KKKGameSdk.getInstance().onEvent(
                activity, CommonEvent.SDK_EVENT_GAME_INIT_BEFORE, null);
        // Replays the result stored by initOnFinish. The INIT_OK event is sent only on success.
        // Before init answers there is nothing to replay: initOnFinish tells Lua when it does.
        if (statusCode == -1) {
            return;
        }
        // With statusCode 0 Lua hears "sucess" again, even though initOnFinish may already have
        // sent it, so the Lua handler must tolerate duplicates.
        if (statusCode == 0) {
            Agent.singleton().callToLua(SDKEnum.initCallBack, "sucess");
            KKKGameSdk.getInstance().onEvent(
                    activity, CommonEvent.SDK_EVENT_GAME_INIT_OK, null);
        } else {
            Agent.singleton().callToLua(SDKEnum.initCallBack, "failed");
        }
    }

    @Override
    public void logout() {
    }

    @Override
    public void checkUserInfo(JSONObject userInfo) {
        Log.i("checkUserInfo", userInfo.toString());
        try {
            String uid = userInfo.getString("userId");
            int channelId = userInfo.getInt("channelId");

            KKKGameUserInfo kkkGameUserInfo = new KKKGameUserInfo();
            kkkGameUserInfo.setLoginStatus(true);
            kkkGameUserInfo.setUserId(uid);
            // The channel id is passed to the SDK as the deploy id.
            kkkGameUserInfo.setDeployId(channelId);
            KKKGameSdk.getInstance().checkUserInfo(activity, kkkGameUserInfo);
            Agent.singleton().callToLua(SDKEnum.loginCallback, userInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkAgreementAge() {
        try {
            JSONObject json = new JSONObject();
            if (ageLevel == 0) {
                json.put("visible", 0);
            } else {
                json.put("visible", 1);
                json.put("ageLevel", ageLevel);
            }
            Agent.singleton().callToLua(SDKEnum.agreementCallback, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getUserAge() {
        // The extension call returns a plain Object, which is unboxed to an int here.
        return (Integer)
                KKKGameSdk.getInstance().extendFunctionExecute(activity, "getUserAge", null);
    }


    // SDK条款和隐私显示
    @Override
    public void showAgreementView() {
        Log.i("showAgreementView", "do showAgreementView");
        // The agreement page opens with view type 1.
        KKKGameSdk.getInstance().openAgreementView(activity, 1L);
    }

    // SDK隐私显示类型
    @Override
    public void openPrivacy(int type) {
        // Lua types 1 to 4 open SDK view types 3 to 6, offset by two; for example, type 2 opens
        // view 4. Any other type does nothing.
        switch(type){
            case 1:
                KKKGameSdk.getInstance().openAgreementView(activity, 3L);
                break;
            case 2:
                KKKGameSdk.getInstance().openAgreementView(activity, 4L);
                break;
            case 3:
                KKKGameSdk.getInstance().openAgreementView(activity, 5L);
                break;
            case 4:
                KKKGameSdk.getInstance().openAgreementView(activity, 6L);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBindPhoneView() {
        // Each result updates the shared static flag first and then tells Lua "1" for success or
        // "0" for failure.
        KKKGameSdk.getInstance().openBindPhonePage(activity, new ICallback() {
            @Override
            public void onSuccess(String message) {
                showBindPhone = "1";
                Log.i("showBindPhoneSuccess", message);
                Agent.singleton().callToLua(SDKEnum.bindPhoneCallback, "1");
            }

            @Override
            public void onFailure(String message, int code) {
                showBindPhone = "0";
                Log.i("showBindPhoneFailure", message);
                Agent.singleton().callToLua(SDKEnum.bindPhoneCallback, "0");
            }
        });
    }

    @Override
    public void checkBindPhone() {
        // Only refreshes the static flag and sends nothing to Lua, so the caller must read
        // checkBindPhone afterwards.
        if (KKKGameSdk.getInstance().checkBindPhoneState()) {
            checkBindPhone = "1";
        } else {
            checkBindPhone = "0";
        }
    }

    @Override
    public void joinQQGroup() {
        KKKGameSdk.getInstance().extendFunctionExecute(activity, "callJoinQQGroup", null);
    }

    @Override
    public void checkNetState() {
        // The state string is passed to Lua unchanged.
        String netState = NotchScreenUtil.getNetState(context);
        Agent.singleton().callToLua(SDKEnum.netStateCallback, netState);
    }

    //权限申请
    @Override
    public void reqAudioPermision() {
        // Only RECORD_AUDIO is requested. Lua gets "1" when it appears among the granted
        // permissions, and "0" otherwise, including when the success array is null.
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        KKKGameSdk.getInstance().checkPermission(activity, permissions, new PermissionCallBack() {
            /*
             *在这里处理权限回调结果
             */
            @Override
            public void checkPermissionResult(String[] permissionSuccesses, String[] permissionErrors) {
                //同意的权限
                String flag = "0";
                if (permissionSuccesses != null) {
                    for (String successPermission : permissionSuccesses) {
                        Log.d(TAG, "同意的权限 = " + successPermission);
                        if (Manifest.permission.RECORD_AUDIO.equals(successPermission)) {
                            flag = "1";
                        }
                    }
                }
                //拒绝的权限
                if (permissionErrors != null) {
                    // Denied permissions are only logged; they do not change the flag sent to Lua.
                    for (String errorPermission : permissionErrors) {
                        Log.d(TAG, "拒绝的权限 = " + errorPermission);
                    }
                }

                Agent.singleton().callToLua(SDKEnum.audioPermisionCallback, flag);
            }
        });
    }

    @Override
    public void goGmPage() {
        // The support page receives the stored context rather than the activity.
        KKKGameSdk.getInstance().openGmPage(context);
    }

    @Override
    public void openForumPage() {
        KKKGameSdk.getInstance().extendFunctionExecute(activity, "openForumPage", null);
    }

    @Override
    public int checkForumEnable() {
        // Converts the extension's Boolean answer into 1 or 0 for the Lua side.
        Boolean isEnable = (Boolean) KKKGameSdk.getInstance().extendFunctionExecute(activity, "openForumPageEnable", null);
        if (isEnable) {
            return 1;
        }
        return 0;
    }

    @Override
    public void showWeChatShare(JSONObject json) {
        JSONObject shareJson = new JSONObject();
        try {
            // optInt yields 0 for a missing key, so a share request without ids still reaches the
            // SDK as {"shareId":0,"shareType":0}.
            shareJson.put("shareId", json.optInt("shareId"));
            shareJson.put("shareType", json.optInt("shareType"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message from the SDK is dropped, and Lua only sees "success" or "failed".
        KKKGameSdk.getInstance().extendFunctionExecute(activity, "share", shareJson.toString(), new KKKCallback() {
            //分享成功返回success，分享失败返回failed
            @Override
            public void onFailure(String message, int code) {
                Agent.singleton().callToLua(SDKEnum.shareCallback, "failed");
            }

            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "WechatShare callback");
                Agent.singleton().callToLua(SDKEnum.shareCallback, "success");
            }
        });
    }

    @Override
    public void openTapTap(JSONObject jsobjData) {
        //siFlag == 1 表明本地有安装taptap客户端，siFlag == 0 表明未安装taptap客户端
        //回调 "2" 表明成功跳转taptap客户端游戏评价页面，"1" 表明跳转失败，"0" 表明未安装taptap客户端
        int siFlag = 0;
        String url = "";
        try {
            // A missing "url" is only logged, leaving the URL empty for the view intent below.
            url = jsobjData.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try { //检测taptap是否安装
            // getPackageInfo throws when the package is not installed, which leaves siFlag at 0.
            // Only the lookup's success matters; the returned info is unused.
            activity.getPackageManager().getPackageInfo("com.taptap", PackageManager.GET_GIDS);
            siFlag = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (siFlag != 0) { //如果安装了taptap
            try { //尝试跳转到taptap客户端游戏评价页面
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK starts the target activity in its own task. Any exception from parsing
                // the URI or starting the activity, such as no matching handler, is reported to
                // Lua as "1".
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                Log.e(TAG, "跳转Taptap客户端游戏评价页成功");
                Agent.singleton().callToLua(SDKEnum.openTapTapCallback, "2");
            } catch (Exception brokenException) { //跳转taptap客户端游戏评价页面失败
                Log.e(TAG, brokenException.getMessage());
                Agent.singleton().callToLua(SDKEnum.openTapTapCallback, "1");
            }
        } else { //未安装taptap
            Log.e(TAG, "未安装Taptap客户端");
            Agent.singleton().callToLua(SDKEnum.openTapTapCallback, "0");
        }
    }


}
