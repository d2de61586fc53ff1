package com.braridex.kkkwan;

import android.app.Application;
import android.os.Looper;

import cn.k3.pushserver.PushServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the example app as the engine starts it, what reaches Lua, and the push server
 * stand-in on a free loopback port that the app's setting points at.
 */
public class TestApp {

    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Changes a manifest meta-data entry of the app. */
    public static void meta(String key, Object value) {
        android.os.Bundle metaData = shadowOf(app().getPackageManager())
                .getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
        if (value instanceof Boolean) {
            metaData.putBoolean(key, (Boolean) value);
        } else {
            metaData.putString(key, (String) value);
        }
    }

    public static PushServer startServer() {
        PushServer server = new PushServer("kkkwan", "kkkwan-push-key");
        meta("KKK_PUSH_SERVER", "http://127.0.0.1:" + server.start(0));
        return server;
    }

    /** The launcher activity up to resumed; what it prints for Lua is recorded. */
    public static ActivityController<MainActivity> startActivity() {
        out.reset();
        System.setOut(new PrintStream(out, true));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers come from other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The params of each message of that event that reached Lua, in order. */
    public static List<String> lua(String event) throws Exception {
        idle();
        List<String> params = new ArrayList<>();
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("to Lua (what 2): ")) {
                JSONObject message = new JSONObject(line.substring(17));
                if (message.optString("event").equals(event)) {
                    params.add(message.optString("params"));
                }
            }
        }
        return params;
    }
}
