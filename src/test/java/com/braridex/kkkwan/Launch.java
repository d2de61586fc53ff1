package com.braridex.kkkwan;

import android.net.Uri;
import android.os.Looper;

import cn.k3.gamesdk.push.util.PushUtils;
import cn.k3.pushserver.PushServer;

import com.lormetra.kkk.MainAgent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test: surefire does not pick it up): brings the example app up to resumed under
 * Robolectric, with the push server stand-in on the address the manifest gives, and prints what
 * reaches Lua and the push device id.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(Launch.class).getFailures()) {
            System.err.println(failure.getTrace());
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PushServer server = new PushServer(PushUtils.metaData(app, "KKK_PUSH_APPID"), PushUtils.metaData(app, "KKK_PUSH_APPKEY"));
        server.start(Uri.parse(PushUtils.metaData(app, "KKK_PUSH_SERVER")).getPort());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            System.out.println("activity resumed");
            for (int i = 0; i < 200 && MainAgent.kkkPushId.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("push device id: " + MainAgent.kkkPushId);
        } finally {
            server.stop();
        }
    }
}
