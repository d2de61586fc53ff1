/*
 * Sample Application that starts the Agent singleton during attachBaseContext: after super, it
 * calls createAgentInApplication with the base context, then applicationAttachBaseContext with
 * both contexts, and later forwards onCreate.
 */
package com.braridex.kkkwan;

import android.app.Application;
import android.content.Context;

import com.lormetra.sdkAgent.Agent;

/**
 * Example of the game engine's Application: hands its start to Agent.
 */
public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Agent.singleton().createAgentInApplication(base);
        Agent.singleton().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Agent.singleton().applicationOnCreate(this);
    }
}
