/*
 * Robolectric tests that drive Agent's public calls after MainActivity starts and check both what
 * the game SDK test object recorded (last role, charge, user, agreement type, extend function) and
 * what reached Lua, read per event name through lua(). The tests call sdk.gameCallBack,
 * bindPhoneCallback and extendCallback themselves to play the SDK's answers, so each test fixes
 * the order of request and answer. For calls with no other visible effect, the KKKGameSdk and
 * MainAgent log tags show what happened.
 */
package cn.kkk.gamesdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.braridex.kkkwan.MainActivity;
import com.lormetra.kkk.MainAgent;
import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.MBaseInputConnection;
import com.lormetra.sdkAgent.SDKEnum;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.braridex.kkkwan.TestApp.app;
import static com.braridex.kkkwan.TestApp.idle;
import static com.braridex.kkkwan.TestApp.lua;
import static com.braridex.kkkwan.TestApp.startActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game bridge as the engine and Lua call it: Agent -> MainAgent -> the game SDK stand-in,
 * answered to Lua. Placed in the SDK's package to answer for the service where it would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    private final Agent agent = Agent.singleton();
    private final KKKGameSdk sdk = KKKGameSdk.getInstance();
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        // The launch also runs the SDK init, whose result Lua gets once before any test step.
        controller = startActivity();
    }

    @Test
    public void startInitsTheSdkAndSDKinitReplaysTheResult() throws Exception {
        // Starting the activity has already sent one "sucess"; SDKinit sends the stored result
        // again.
        assertEquals(Collections.singletonList("sucess"), lua(SDKEnum.initCallBack));
        agent.SDKinit();
        assertEquals(Arrays.asList("sucess", "sucess"), lua(SDKEnum.initCallBack));

        // An init answer with code 1 switches the stored result: the callback sends "failed", and
        // the next SDKinit replays "failed".
        sdk.gameCallBack.initOnFinish(1, "");
        agent.SDKinit();
        assertEquals(Arrays.asList("sucess", "sucess", "failed", "failed"), lua(SDKEnum.initCallBack));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ShadowLog.clear();
        // Each SDK log line starts with the callback name before a colon; restart yields onRestart
        // then onStart, and the calls forwarded by the agent follow in call order.
        controller.pause().stop().restart().resume();
        agent.onWindowFocusChanged(true);
        agent.onNewIntent(new Intent());
        agent.onActivityResult(1, 2, null);
        agent.onConfigurationChanged(app().getResources().getConfiguration());
        StringBuilder calls = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KKKGameSdk")) {
            calls.append(item.msg.split(":")[0]).append(' ');
        }
        assertEquals("onPause onStop onRestart onStart onResume onWindowFocusChanged onNewIntent "
                + "onActivityResult onConfigurationChanged ", calls.toString());
    }

    @Test
    public void backKeyAsksBeforeExitingAndOtherKeysPass() {
        // Back is consumed and opens the exit dialog, whose negative button closes it; other keys
        // return false so the system handles them.
        assertTrue(agent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());
        assertTrue(!agent.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void loginSendsTheAuthCodeAndKeepsTheLoginTime() throws Exception {
        // The answer JSON has a non-empty auth_code and a timestamp, which is also stored as
        // lastLoginTime in the playerprefs file named after the package plus ".v2.playerprefs".
        agent.login();
        JSONObject result = new JSONObject(lua(SDKEnum.authCodeCallback).get(0));
        assertTrue(result.getString("auth_code").length() > 0);
        String lastLoginTime = app().getSharedPreferences("com.braridex.kkkwan.v2.playerprefs", Context.MODE_PRIVATE)
                .getString("lastLoginTime", null);
        assertEquals(result.getString("timestamp"), lastLoginTime);

        // A login answer that is not JSON reaches Lua as auth code "0".
        sdk.gameCallBack.loginOnFinish(0, "not json");
        assertEquals("{\"auth_code\":\"0\"}", lua(SDKEnum.authCodeCallback).get(1));
    }

    @Test
    public void reLoginAndTheSdksSwitchCallbacksReachLua() throws Exception {
        // reLogin itself sends one sdkSwitch; of the relogin answers code 3 sends its message as
        // sdkSwitch, code 2 goes to backLoginPageCallback and code 1 sends nothing; of the logout
        // answers only code 0 reaches logoutCallback.
        agent.reLogin();
        assertEquals(1, lua(SDKEnum.sdkSwitch).size());
        sdk.gameCallBack.reloginOnFinish(3, "out");
        sdk.gameCallBack.reloginOnFinish(1, "ignored");
        sdk.gameCallBack.reloginOnFinish(2, "back");
        sdk.gameCallBack.logoutOnFinish(0, "switched");
        sdk.gameCallBack.logoutOnFinish(1, "not switched");
        assertEquals("out", lua(SDKEnum.sdkSwitch).get(1));
        assertEquals(2, lua(SDKEnum.sdkSwitch).size());
        assertEquals(Collections.singletonList("back"), lua(SDKEnum.backLoginPageCallback));
        assertEquals(Collections.singletonList("switched"), lua(SDKEnum.logoutCallback));
    }

    @Test
    public void checkUserInfoReportsTheUserAndAnswersLua() throws Exception {
        // channelId becomes the SDK user's deploy id and the JSON is echoed to loginCallback;
        // without channelId Lua gets no answer.
        JSONObject user = new JSONObject().put("userId", "u1").put("channelId", 7);
        agent.checkUserInfo(user);
        assertEquals("u1", sdk.lastUserInfo.getUserId());
        assertEquals(7, sdk.lastUserInfo.getDeployId());
        assertEquals(user.toString(), lua(SDKEnum.loginCallback).get(0));

        agent.checkUserInfo(new JSONObject().put("userId", "u2"));
        assertEquals(1, lua(SDKEnum.loginCallback).size());
    }

    @Test
    public void putPlayerDataReportsByTypeAndDropsIncompleteData() throws Exception {
        JSONObject role = role();
        // putType 1, 2 and 3 select create, login and level update; put mutates the same role
        // object, so only putType changes between calls.
        for (int type = 1; type <= 3; type++) {
            agent.putPlayerData(role.put("putType", type));
            assertEquals(Arrays.asList("roleCreate", "roleLogin", "roleLevelUpdate").get(type - 1), sdk.lastRoleCall);
            assertEquals("r1", sdk.lastRoleData.getRoleId());
        }
        // Resetting lastRoleCall shows that putType 4 and a role without power are both dropped.
        sdk.lastRoleCall = null;
        agent.putPlayerData(role.put("putType", 4));
        role.remove("power");
        agent.putPlayerData(role.put("putType", 1));
        assertNull(sdk.lastRoleCall);
    }

    @Test
    public void chargeIsAnsweredUnpaidAndIncompleteOrdersAreDropped() throws Exception {
        // Lenient org.json parsing accepts the unquoted keys and values of this order.
        JSONObject order = new JSONObject("{serverId:1,serverName:s,roleId:r1,roleName:n,roleLevel:3,vipLevel:0,"
                + "lastMoney:5,roleChannelId:12,cpSign:x,rate:10,amount:6,chargeMount:60,proId:p1,proName:gold,"
                + "desc:d,priceType:1,cpUserInfo:i,callBackUrl:u,userId:u1}");
        ShadowLog.clear();
        agent.charge(order);
        assertEquals("p1", sdk.lastChargeInfo.getProductIdCp());
        // The second MainAgent log line reports that the order was not paid, while the SDK still
        // received product id p1.
        assertTrue(ShadowLog.getLogsForTag("MainAgent").get(1).msg.contains("not paid"));

        sdk.lastChargeInfo = null;
        order.remove("cpSign");
        agent.charge(order);
        assertNull(sdk.lastChargeInfo);
    }

    @Test
    public void agreementAgeAndUserAge() throws Exception {
        // Lua gets the visibility flag and age level 16 as JSON, while getUserAge answers 18
        // directly.
        agent.checkAgreementAge();
        assertEquals("{\"visible\":1,\"ageLevel\":16}", lua(SDKEnum.agreementCallback).get(0));
        assertEquals(18, agent.getUserAge());
    }

    @Test
    public void agreementViewAndPrivacyPagesOpenByType() {
        // The agreement view uses type 1; privacy types 1 to 4 map to type + 2 (1 gives 3, 4 gives
        // 6), and 5 also gives 6.
        agent.showAgreementView();
        assertEquals(1L, sdk.lastAgreementType);
        for (int type = 1; type <= 4; type++) {
            agent.openPrivacy(type);
            assertEquals(type + 2L, sdk.lastAgreementType);
        }
        agent.openPrivacy(5);
        assertEquals(6L, sdk.lastAgreementType);
    }

    @Test
    public void bindPhoneAnswersLuaAndCheckBindPhoneKeepsTheState() throws Exception {
        // showBindPhoneView sends "0" before the SDK answers; the success callback then sends "1"
        // and stores "1" in MainAgent.showBindPhone, while checkBindPhone stores "0" in
        // MainAgent.checkBindPhone.
        agent.showBindPhoneView();
        sdk.bindPhoneCallback.onSuccess("bound");
        assertEquals(Arrays.asList("0", "1"), lua(SDKEnum.bindPhoneCallback));
        assertEquals("1", MainAgent.showBindPhone);
        agent.checkBindPhone();
        assertEquals("0", MainAgent.checkBindPhone);
    }

    @Test
    public void extendedPagesGoToTheSdk() {
        // Each page call is recorded by the function name handed to the SDK; the forum check
        // answers 0, and the GM page writes exactly one SDK log line.
        agent.joinQQGroup();
        assertEquals("callJoinQQGroup", sdk.lastExtendFunction);
        agent.openForumPage();
        assertEquals("openForumPage", sdk.lastExtendFunction);
        assertEquals(0, agent.checkForumEnable());
        ShadowLog.clear();
        agent.goGmPage();
        assertEquals(1, ShadowLog.getLogsForTag("KKKGameSdk").size());
    }

    @Test
    public void netStateIsSentOnRequestAndOnEachChange() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network goes from connected wifi to none: checkNetState sends "wifi", and the
        // connectivity broadcast, through the receiver registered by MainAgent, sends "none".
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        agent.checkNetState();
        shadowOf(manager).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList("wifi", "none"), lua(SDKEnum.netStateCallback));

        // After destroy the receiver no longer answers, so the count stays at two.
        controller.pause().stop().destroy();
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, lua(SDKEnum.netStateCallback).size());
    }

    @Test
    public void audioPermissionFollowsTheAppsPermissionState() throws Exception {
        // Before the grant the answer is "0"; with RECORD_AUDIO granted it is "1".
        agent.reqAudioPermision();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        agent.reqAudioPermision();
        assertEquals(Arrays.asList("0", "1"), lua(SDKEnum.audioPermisionCallback));
    }

    @Test
    public void weChatShareAnswersLua() throws Exception {
        // The share request gets shareType 0 added; Lua receives "failed" before the SDK's success
        // and "success" after it.
        agent.showWeChatShare(new JSONObject().put("shareId", 3));
        assertEquals("{\"shareId\":3,\"shareType\":0}", sdk.lastExtendParams);
        sdk.extendCallback.onSuccess("shared");
        assertEquals(Arrays.asList("failed", "success"), lua(SDKEnum.shareCallback));
    }

    @Test
    public void openTapTapOpensTheReviewPageOnlyWhenInstalled() throws Exception {
        JSONObject page = new JSONObject().put("url", "https://www.taptap.cn/app/1/review");
        // Before the package is installed the answer is "0"; after installPackage it is "2" and
        // the review URL is opened in an activity.
        agent.openTapTap(page);
        PackageInfo tapTap = new PackageInfo();
        tapTap.packageName = "com.taptap";
        shadowOf(app().getPackageManager()).installPackage(tapTap);
        agent.openTapTap(page);
        assertEquals(Arrays.asList("0", "2"), lua(SDKEnum.openTapTapCallback));
        assertEquals(page.getString("url"), shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitGameFinishesTheActivityAndEndsTheProcess() {
        // The security manager turns System.exit into an exception carrying the status, so the
        // test survives the exit; the empty checkPermission lets it be installed and other checks
        // pass, and the finally block removes it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            agent.exitGame();
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity was already asked to finish before the exit.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void keyboardSendsTypedTextEnterAndDelToLuaOnce() throws Exception {
        // Commits on the view's input connection go to Lua and the Editable; a DEL press (down and
        // up) drops the last character and sends "del" once, and ENTER clears the text and sends
        // "enter" once.
        agent.showKeyboard();
        MBaseInputConnection connection = (MBaseInputConnection) agent.testView.onCreateInputConnection(new EditorInfo());
        connection.commitText("ab", 1);
        assertEquals("ab", connection.getEditable().toString());
        agent.testView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        agent.testView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("a", connection.getEditable().toString());
        agent.testView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        agent.testView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("", connection.getEditable().toString());
        assertEquals(Arrays.asList("ab", "del", "enter"), lua(SDKEnum.softInputEvent));
    }

    /**
     * The base role; removing power from it makes putPlayerData drop the report.
     */
    private static JSONObject role() throws Exception {
        return new JSONObject("{time:1700000000,roleId:r1,roleName:n,roleLevel:3,vipLevel:0,userMoney:10,"
                + "serverId:1,serverName:s,gender:1,partyid:0,partyrolename:p,partyname:g,profession:warrior,"
                + "power:100,userId:u1}");
    }
}
