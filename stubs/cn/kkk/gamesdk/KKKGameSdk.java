// Stand-in, not the maker's code: an offline sign-in and billing service with no screens of its
// own. Init reports the game's age rating, login and relogin sign in a guest, charges always come
// back unpaid, permission checks report the app's real permission state, and everything else is
// logged. Callbacks are answered synchronously on the calling thread.
package cn.kkk.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

import cn.kkk.gamesdk.api.KKKCallback;
import cn.kkk.gamesdk.api.PermissionCallBack;
import cn.kkk.gamesdk.base.entity.KKKGameChargeInfo;
import cn.kkk.gamesdk.base.entity.KKKGameInitInfo;
import cn.kkk.gamesdk.base.entity.KKKGameRoleData;
import cn.kkk.gamesdk.base.entity.KKKGameUserInfo;
import cn.kkk.gamesdk.base.inter.ICallback;
import cn.kkk.gamesdk.base.inter.KKKGameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KKKGameSdk {
    private static final String TAG = "KKKGameSdk";

    /** Age rating of the game reported by init as "age_level". */
    static final int AGE_LEVEL = 16;
    /** Age of the stand-in's guest, answered to "getUserAge". */
    static final int GUEST_AGE = 18;
    /** Code for every failure this stand-in reports (unpaid charge, no bind phone, no share). */
    static final int CODE_UNAVAILABLE = -1;

    private static final KKKGameSdk INSTANCE = new KKKGameSdk();

    // Callbacks handed in by the game, kept so a test in this package can answer for the service.
    KKKGameCallBack gameCallBack;
    PermissionCallBack permissionCallBack;
    ICallback bindPhoneCallback;
    KKKCallback extendCallback;

    // The last data each kind of call brought, kept so a test can see the call happened.
    KKKGameRoleData lastRoleData;
    /** "roleCreate", "roleLogin" or "roleLevelUpdate": which call brought lastRoleData. */
    String lastRoleCall;
    KKKGameUserInfo lastUserInfo;
    KKKGameChargeInfo lastChargeInfo;
    long lastAgreementType;
    /** Name given to the last extendFunctionExecute call, either form. */
    String lastExtendFunction;
    String lastExtendParams;

    private KKKGameSdk() {
    }

    public static KKKGameSdk getInstance() {
        return INSTANCE;
    }

    // ---- application ----

    public void attachBaseContext(Application app, Context base) {
        Log.i(TAG, "attachBaseContext");
    }

    public void initApplication(Application app) {
        Log.i(TAG, "initApplication");
    }

    // ---- init, sign-in, billing ----

    public void init(Activity activity, KKKGameInitInfo info, KKKGameCallBack callBack) {
        Log.i(TAG, "init");
        gameCallBack = callBack;
        JSONObject result = new JSONObject();
        put(result, "age_level", AGE_LEVEL);
        callBack.initOnFinish(0, result.toString());
    }

    public void login(Activity activity) {
        Log.i(TAG, "login: signing in a guest");
        gameCallBack.loginOnFinish(0, guestSignIn());
    }

    public void reLogin(Activity activity) {
        Log.i(TAG, "reLogin: signing in a new guest");
        gameCallBack.reloginOnFinish(0, guestSignIn());
    }

    public void charge(Activity activity, KKKGameChargeInfo info) {
        lastChargeInfo = info;
        Log.i(TAG, "charge: roleId=" + info.getRoleId() + " serverId=" + info.getServerId()
                + " product=" + info.getProductIdCp() + " amount=" + info.getAmount());
        gameCallBack.chargeOnFinish(CODE_UNAVAILABLE, "no billing service in this build: not paid");
    }

    public void checkUserInfo(Activity activity, KKKGameUserInfo info) {
        lastUserInfo = info;
        Log.i(TAG, "checkUserInfo: userId=" + info.getUserId() + " deployId=" + info.getDeployId());
    }

    // ---- role reports ----

    public void roleCreate(Activity activity, KKKGameRoleData data) {
        roleReport("roleCreate", data);
    }

    public void roleLogin(Activity activity, KKKGameRoleData data) {
        roleReport("roleLogin", data);
    }

    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        roleReport("roleLevelUpdate", data);
    }

    // ---- events ----

    public void onEvent(Activity activity, int event, String params) {
        Log.i(TAG, "onEvent: " + event + " params=" + params);
    }

    // ---- activity lifecycle ----

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent: " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged: " + newConfig);
    }

    public void onWindowFocusChanged() {
        Log.i(TAG, "onWindowFocusChanged");
    }

    // ---- exit view ----

    public boolean hasExitView(Activity activity) {
        return false;
    }

    public void showExitView(Activity activity) {
        Log.i(TAG, "showExitView: no exit view in this build");
    }

    // ---- pages ----

    public void openAgreementView(Activity activity, long type) {
        lastAgreementType = type;
        Log.i(TAG, "openAgreementView: type=" + type + " (no screens in this build)");
    }

    public void openGmPage(Context context) {
        Log.i(TAG, "openGmPage (no screens in this build)");
    }

    public void openBindPhonePage(Activity activity, ICallback callback) {
        bindPhoneCallback = callback;
        Log.i(TAG, "openBindPhonePage");
        callback.onFailure("no phone binding service in this build", CODE_UNAVAILABLE);
    }

    public boolean checkBindPhoneState() {
        return false;
    }

    // ---- permissions ----

    public void checkPermission(Activity activity, String[] permissions, PermissionCallBack callBack) {
        permissionCallBack = callBack;
        List<String> granted = new ArrayList<String>();
        List<String> refused = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                refused.add(permission);
            }
        }
        Log.i(TAG, "checkPermission: granted=" + granted + " refused=" + refused);
        callBack.checkPermissionResult(granted.toArray(new String[0]), refused.toArray(new String[0]));
    }

    // ---- extension calls ----

    public Object extendFunctionExecute(Activity activity, String name, String params) {
        lastExtendFunction = name;
        lastExtendParams = params;
        if ("getUserAge".equals(name)) {
            return Integer.valueOf(GUEST_AGE);
        }
        if ("openForumPageEnable".equals(name)) {
            return Boolean.FALSE;
        }
        Log.i(TAG, "extendFunctionExecute: " + name + " params=" + params
                + " (not available in this build)");
        return null;
    }

    public void extendFunctionExecute(Activity activity, String name, String params,
                                      KKKCallback callback) {
        lastExtendFunction = name;
        lastExtendParams = params;
        extendCallback = callback;
        Log.i(TAG, "extendFunctionExecute: " + name + " params=" + params);
        if ("share".equals(name)) {
            callback.onFailure("no share service in this build", CODE_UNAVAILABLE);
        } else {
            callback.onFailure(name + " is not available in this build", CODE_UNAVAILABLE);
        }
    }

    // ---- helpers ----

    private void roleReport(String call, KKKGameRoleData data) {
        lastRoleCall = call;
        lastRoleData = data;
        Log.i(TAG, call + ": roleId=" + data.getRoleId() + " serverId=" + data.getServerId()
                + " level=" + data.getRoleLevel() + " uid=" + data.getUid());
    }

    /** A fresh guest sign-in result: a random auth code and the current time in seconds. */
    private static String guestSignIn() {
        JSONObject result = new JSONObject();
        put(result, "auth_code", UUID.randomUUID().toString());
        put(result, "timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        return result.toString();
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Only thrown for a null key or a non-finite number, neither of which is used here.
            throw new IllegalStateException(e);
        }
    }
}
