/*
 * Robolectric tests of the push SDK after the app starts and registers, each run against a local
 * push server started before the test and stopped after it. They cover channel choice from
 * manifest flags, tag binding, alarms, message receivers, tap activities and reports. The SDK and
 * MainAgent.kkkPushId are static, so each registration first clears the id and then waits until
 * the SDK sets it again; switchChannel rewrites flags and reruns initApplication before another
 * register. Results are read from the server's recorded tags, reports and paths, from the SDK's
 * and game receiver's log tags, and from the shadow notification, alarm and activity lists.
 */
package cn.k3.gamesdk.push;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.entity.KKKPushMessage;
import cn.k3.gamesdk.push.impl.hw.HWNotificationClickedActivity;
import cn.k3.gamesdk.push.impl.oppo.OppoCompatibleDataMessageCallbackService;
import cn.k3.gamesdk.push.impl.oppo.OppoDataMessageCallbackService;
import cn.k3.gamesdk.push.impl.oppo.OppoNotificationClickedActivity;
import cn.k3.gamesdk.push.impl.vivo.VivoNotificationClickedActivity;
import cn.k3.gamesdk.push.impl.xm.XMNotificationClickedActivity;
import cn.k3.gamesdk.push.net.PushApi;
import cn.k3.gamesdk.push.util.PushClickHandler;
import cn.k3.pushserver.PushServer;

import com.braridex.kkkwan.MainActivity;
import com.heytap.msp.push.HeytapPushManager;
import com.lormetra.kkk.MainAgent;
import com.vivo.push.PushClient;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import static com.braridex.kkkwan.TestApp.app;
import static com.braridex.kkkwan.TestApp.idle;
import static com.braridex.kkkwan.TestApp.idleUntil;
import static com.braridex.kkkwan.TestApp.meta;
import static com.braridex.kkkwan.TestApp.startActivity;
import static com.braridex.kkkwan.TestApp.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push SDK from the app's start (OPPO enabled by the manifest) against the push server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Payload parsed by the tap activities and the "xiaomi" arrival broadcast: task t1, click type
     * 1 with an activity class name as target, so a tap is expected to start MainActivity and
     * report task_id t1.
     */
    private static final String MESSAGE = "{\"taskId\":\"t1\",\"title\":\"Hi\",\"content\":\"Come back\","
            + "\"pushType\":2,\"clickType\":1,\"target\":\"com.braridex.kkkwan.MainActivity\"}";

    /**
     * Shared SDK singleton; initApplication on it picks the channel from the manifest flags.
     */
    private final KKKPushSdk sdk = KKKPushSdk.getInstance();
    private PushServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void startRegistered() throws Exception {
        server = startServer();
        register();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void register() throws Exception {
        // Clearing the static id first makes the wait end only when this start's registration
        // writes an id, not on one left from an earlier registration.
        MainAgent.kkkPushId = "";
        controller = startActivity();
        idleUntil(() -> !MainAgent.kkkPushId.isEmpty());
    }

    private void switchChannel(boolean oppo, boolean vivo, boolean xiaomi) throws Exception {
        // The three enable flags are read when initApplication runs, so they must be set before
        // it; a later register() then registers through the chosen channel.
        meta("PUSH_OPPO_ENABLE", oppo);
        meta("PUSH_VIVO_ENABLE", vivo);
        meta("PUSH_XIAOMI_ENABLE", xiaomi);
        sdk.initApplication(app());
    }

    @Test
    public void registersThroughOppoAndAsksForNotificationsAfterResume() {
        // The manifest enables the "oppo" channel, so it wins and its token is the one the channel
        // library reports.
        assertEquals("oppo", sdk.getPushChannel());
        assertEquals(HeytapPushManager.getRegister(), sdk.getPushChannelToken(app()));
        assertTrue(MainAgent.kkkPushId.matches("[0-9a-f-]{36}"));

        // The notification request after resume is delayed: the HeytapPushManager log tag stays
        // empty through 900 ms of main-looper time and has entries by 1000 ms.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(ShadowLog.getLogsForTag("HeytapPushManager").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!ShadowLog.getLogsForTag("HeytapPushManager").isEmpty());
    }

    @Test
    public void registersThroughVivoWhenOppoIsOff() throws Exception {
        // Kept so the test can show that registering through another channel produced a new device
        // id.
        String oppoDeviceId = MainAgent.kkkPushId;
        switchChannel(false, true, true);
        register();
        assertEquals("vivo", sdk.getPushChannel());
        assertEquals(PushClient.getInstance(app()).getRegId(), sdk.getPushChannelToken(app()));
        assertTrue(!MainAgent.kkkPushId.equals(oppoDeviceId));

        // Clearing the id again lets the wait detect the re-registration a new reg-id broadcast
        // triggers; the channel token then becomes the broadcast value "vivo-2".
        MainAgent.kkkPushId = "";
        app().sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app().getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_TYPE, OpenClientPushMessageReceiver.TYPE_REG_ID)
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-2"));
        idleUntil(() -> !MainAgent.kkkPushId.isEmpty());
        assertEquals("vivo-2", sdk.getPushChannelToken(app()));
    }

    @Test
    public void registersThroughXiaomiPassingOverChannelsWithMissingSettings() throws Exception {
        // With the vivo app key removed, vivo is passed over though its flag is on, and the next
        // enabled channel, "xiaomi", is used.
        meta("PUSH_VIVO_APP_KEY", null);
        switchChannel(false, true, true);
        register();
        assertEquals("xiaomi", sdk.getPushChannel());
        assertTrue(sdk.getPushChannelToken(app()).startsWith("xiaomi-"));
        // On the "xiaomi" channel the activity asks for storage and phone-state permissions, in
        // this order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void noChannelWhenNoneIsEnabled() throws Exception {
        // With every flag off there is no channel; init and privacy consent still leave the token
        // null.
        switchChannel(false, false, false);
        assertNull(sdk.getPushChannel());
        sdk.init(controller.get());
        sdk.setPrivacyAgree();
        assertNull(sdk.getPushChannelToken(app()));
    }

    @Test
    public void debugModeSwitchesDebugLogs() throws Exception {
        // With debug mode on, a bind with a null callback still reaches the server and writes to
        // the KKKGamePush log tag.
        sdk.setDebugMode(true);
        sdk.setPrivacyAgree();
        ShadowLog.clear();
        sdk.bindTag(app(), Collections.singletonList(1), null);
        idleUntil(() -> !server.tags(MainAgent.kkkPushId).isEmpty());
        assertTrue(!ShadowLog.getLogsForTag("KKKGamePush").isEmpty());

        // With debug mode off the unbind may still log under that tag, but no entry may be of
        // DEBUG level.
        sdk.setDebugMode(false);
        ShadowLog.clear();
        sdk.unbindTag(app(), Collections.singletonList(1), null);
        idleUntil(() -> server.tags(MainAgent.kkkPushId).isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KKKGamePush")) {
            assertTrue(item.type != android.util.Log.DEBUG);
        }
    }

    @Test
    public void tagsBindAndUnbindForTheRegisteredDeviceOnly() throws Exception {
        List<String> results = new ArrayList<>();
        // Each result is recorded as "success message", so the final list shows outcome and server
        // message in arrival order; waiting on the size after each call keeps the requests one at
        // a time.
        KKKPushCallback callback = (success, msg) -> results.add(success + " " + msg);
        sdk.bindTag(app(), Arrays.asList(1, 2), callback);
        idleUntil(() -> results.size() == 1);
        sdk.unbindTag(app(), Collections.singletonList(1), callback);
        idleUntil(() -> results.size() == 2);
        // Binding 1 and 2 and then unbinding 1 leaves only tag 2 for this device.
        assertEquals(Collections.singleton(2), server.tags(MainAgent.kkkPushId));

        // A direct call with device id "unknown" fails with the server's message, and once the
        // server is stopped the unbind fails with the network message.
        PushApi.bindTag(app(), "oppo", "t", "unknown", Collections.singletonList(3), callback);
        idleUntil(() -> results.size() == 3);
        server.stop();
        sdk.unbindTag(app(), Collections.singletonList(2), callback);
        idleUntil(() -> results.size() == 4);
        assertEquals(Arrays.asList("true 绑定标签ID成功", "true 解绑标签ID成功", "false 设备不存在", "false 网络异常"), results);
    }

    @Test
    public void alarmReachesTheGameInFrontAndIsANotificationBehind() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR, 1);
        // The boolean true sets a daily repeating alarm (interval INTERVAL_DAY) and false a
        // one-shot; the last number is the id that cancelAlarm later takes as a string.
        sdk.setAlarm(app(), new KKKAlarmMessage("Energy", "Full", app().getPackageName()), at, true, 7);
        sdk.setAlarm(app(), new KKKAlarmMessage("Boss", "Soon", app().getPackageName()), at, false, 8);
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getScheduledAlarms().get(0);
        ShadowAlarmManager.ScheduledAlarm once = alarms.getScheduledAlarms().get(1);
        // The order of the shadow list is not relied on: if the first alarm has no interval it is
        // the one-shot, so the two are swapped.
        if (daily.interval == 0) {
            once = daily;
            daily = alarms.getScheduledAlarms().get(1);
        }
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);

        // Fired while the activity is in front, the alarm goes to the game receiver, which logs it
        // without showing a notification.
        ShadowLog.clear();
        daily.operation.send();
        idle();
        assertEquals("alarm message: Energy", ShadowLog.getLogsForTag("GamePushReceiver").get(0).msg);

        // Once paused, the one-shot alarm becomes a notification; tapping it logs the click and
        // starts an activity in the app's package.
        controller.pause();
        once.operation.send();
        idle();
        Notification notification = onlyNotification();
        assertEquals("Boss", notification.extras.getString(Notification.EXTRA_TITLE));
        notification.contentIntent.send();
        idle();
        assertEquals("alarm message clicked: Boss", ShadowLog.getLogsForTag("GamePushReceiver").get(1).msg);
        assertEquals(app().getPackageName(), shadowOf(app()).getNextStartedActivity().getPackage());

        // Cancelling id "7" removes only the daily alarm; the one-shot keeps its trigger time one
        // hour ahead.
        sdk.cancelAlarm(app(), "7");
        assertEquals(Collections.singletonList(once), alarms.getScheduledAlarms());
        assertEquals(at.getTimeInMillis(), once.triggerAtTime);
    }

    @Test
    public void receiverHandsForegroundMessagesToTheGameAndShowsThemWhenAsked() throws Exception {
        // Broadcast to the app's own receiver, a foreground message shows no notification.
        Intent intent = PushClickHandler.callbackIntent(app(), "onReceiveForegroundPushMessage");
        new KKKPushMessage("t1", "Hi", "Come back", null).writeTo(intent);
        app().sendBroadcast(intent);
        idle();
        assertEquals(0, notifications().size());

        // A receiver whose onReceiveForegroundPushMessage returns true gets the message shown as a
        // notification; its other callbacks are left empty.
        KKKPushReceiver showing = new KKKPushReceiver() {
            @Override
            public boolean onReceiveForegroundPushMessage(Context context, KKKPushMessage message) {
                return true;
            }

            public void onReceiveDeviceId(String id) {
            }

            public void onPushMessageClicked(Context context, KKKPushMessage message) {
            }

            public void onReceiveAlarmMessage(Context context, KKKAlarmMessage message) {
            }

            public void onAlarmMessageClicked(Context context, KKKAlarmMessage message) {
            }
        };
        // Click type 2 with a URL target: the notification's tap logs the click, opens the URL and
        // sends one report with report_type 4.
        intent.putExtra("pushType", 2).putExtra("clickType", 2).putExtra("target", "https://example.com/event");
        showing.onReceive(app(), intent);
        Notification notification = onlyNotification();
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));

        ShadowLog.clear();
        notification.contentIntent.send();
        idle();
        assertEquals("push message clicked: Hi", ShadowLog.getLogsForTag("GamePushReceiver").get(0).msg);
        assertEquals(Uri.parse("https://example.com/event"), shadowOf(app()).getNextStartedActivity().getData());
        idleUntil(() -> server.reports().size() == 1);
        assertEquals(4, server.reports().get(0).getInt("report_type"));
    }

    @Test
    public void receiverOpensTheClickTargetByType() throws Exception {
        // Click type 1 opens the named activity class; click type 3 launches the given package
        // with ACTION_MAIN.
        Intent intent = PushClickHandler.callbackIntent(app(), "onPushMessageClicked");
        new KKKPushMessage("t2", "Hi", "Come back", null).writeTo(intent);
        app().sendBroadcast(new Intent(intent).putExtra("clickType", 1).putExtra("target", MainActivity.class.getName()));
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        app().sendBroadcast(new Intent(intent).putExtra("clickType", 3).putExtra("packageName", app().getPackageName()));
        idle();
        assertEquals(Intent.ACTION_MAIN, shadowOf(app()).getNextStartedActivity().getAction());
        // The real sleep plus idle gives a background report time to arrive; these broadcast
        // clicks are expected to send none.
        Thread.sleep(200);
        idle();
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void tapActivitiesReportTellTheGameAndOpenTheTarget() throws Exception {
        // The four tap activities must behave alike, so each runs through the same checks.
        List<Class<? extends Activity>> taps = Arrays.asList(HWNotificationClickedActivity.class,
                OppoNotificationClickedActivity.class, VivoNotificationClickedActivity.class,
                XMNotificationClickedActivity.class);
        for (int i = 0; i < taps.size(); i++) {
            ShadowLog.clear();
            Robolectric.buildActivity(taps.get(i), tap(taps.get(i), MESSAGE)).create();
            idle();
            assertEquals("push message clicked: Hi", ShadowLog.getLogsForTag("GamePushReceiver").get(0).msg);
            assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
            // Each valid tap adds one report, so after the activity at index i the server holds i
            // + 1; the final copy is needed for the lambda.
            final int reports = i + 1;
            idleUntil(() -> server.reports().size() == reports);

            // Empty data, or a payload without content, makes the activity finish at once and
            // launch the app with ACTION_MAIN.
            for (String data : new String[]{"", "{\"title\":\"no content\"}"}) {
                Activity activity = Robolectric.buildActivity(taps.get(i), tap(taps.get(i), data)).create().get();
                assertTrue(activity.isFinishing());
                Intent launched = shadowOf(app()).getNextStartedActivity();
                assertEquals(Intent.ACTION_MAIN, launched.getAction());
            }
        }
        // The first report carries the task id from MESSAGE.
        assertEquals("t1", server.reports().get(0).getString("task_id"));
    }

    private static Intent tap(Class<? extends Activity> activity, String data) {
        Intent intent = new Intent(app(), activity);
        if (activity == HWNotificationClickedActivity.class || activity == XMNotificationClickedActivity.class) {
            return intent.setData(new Uri.Builder().scheme("kkkpush").authority("tap").appendQueryParameter("data", data).build());
        }
        return intent.putExtra("data", data);
    }

    @Test
    public void clickAndMediaReportsReachTheServer() throws Exception {
        // The callback and media URLs point at the test server, whose base URL comes from the
        // KKK_PUSH_SERVER meta-data.
        String base = serverUrl();
        Robolectric.buildActivity(HWNotificationClickedActivity.class, new Intent(app(), HWNotificationClickedActivity.class)
                .setData(new Uri.Builder().scheme("kkkpush").authority("tap")
                        .appendQueryParameter("callback_url", base + "/click?id=9").appendQueryParameter("data", "").build()))
                .create();
        PushApi.reportMedia(base + "/media?id=10", app());
        // Three paths are awaited and the last two checked: each URL keeps its own id parameter
        // and gets android_id appended after it with "&".
        idleUntil(() -> server.paths().size() == 3);
        assertTrue(server.paths().get(1).startsWith("/click?id=9&android_id="));
        assertTrue(server.paths().get(2).startsWith("/media?id=10&android_id="));
    }

    private String serverUrl() throws Exception {
        return app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("KKK_PUSH_SERVER");
    }

    @Test
    public void oppoServicesOpenIntentsAndShowJsonMessages() throws Exception {
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news"));
        // Registering a ResolveInfo lets the ACTION_VIEW intent resolve, so the service can start
        // it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        String json = new JSONObject().put("title", "News").put("content", "Read").put("actionUrl", "https://example.com/n")
                .toString();
        for (Class<? extends Service> service : Arrays.asList(OppoDataMessageCallbackService.class,
                OppoCompatibleDataMessageCallbackService.class)) {
            // Content that is an intent URI is parsed and started as an activity; JSON content
            // with title, content and actionUrl becomes a notification whose tap opens actionUrl.
            Robolectric.buildService(service, new Intent().putExtra("content", page.toUri(Intent.URI_INTENT_SCHEME)))
                    .create().startCommand(0, 1);
            assertEquals(page.getData(), shadowOf(app()).getNextStartedActivity().getData());

            Robolectric.buildService(service, new Intent().putExtra("content", json)).create().startCommand(0, 1);
            Notification notification = onlyNotification();
            assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
            // Notifications are cancelled after each service so that onlyNotification finds
            // exactly one on the next pass.
            notification.contentIntent.send();
            idle();
            assertEquals(Uri.parse("https://example.com/n"), shadowOf(app()).getNextStartedActivity().getData());
            ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    @Test
    public void xiaomiArrivalIsReportedAndHandedToTheGameOnlyInFront() throws Exception {
        // An arrived-message broadcast carrying MESSAGE, sent once with the activity in front and
        // once after pause.
        Intent arrived = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_ARRIVED)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, MESSAGE);
        ShadowLog.clear();
        app().sendBroadcast(arrived);
        idle();
        idle();
        controller.pause();
        app().sendBroadcast(arrived);
        idle();
        idle();
        // Only the delivery made in front reaches the game, so exactly one handoff log line is
        // expected; both arrivals are reported, and the second report has report_type 3.
        int handed = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamePush")) {
            handed += item.msg.equals("callback onReceiveForegroundPushMessage") ? 1 : 0;
        }
        assertEquals(1, handed);
        idleUntil(() -> server.reports().size() == 2);
        assertEquals(3, server.reports().get(1).getInt("report_type"));
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification onlyNotification() {
        // Fails unless exactly one notification is posted, so a test must cancel earlier ones
        // before calling it again.
        List<Notification> all = notifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
