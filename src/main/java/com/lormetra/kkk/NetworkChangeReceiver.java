package com.lormetra.kkk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormetra.sdkAgent.Agent;
import com.lormetra.sdkAgent.SDKEnum;

/**
 * Registered by MainAgent for CONNECTIVITY_ACTION: tells Lua the net state on each change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Agent.singleton().callToLua(SDKEnum.netStateCallback, NotchScreenUtil.getNetState(context));
    }
}
