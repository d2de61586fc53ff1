package com.lormetra.sdkAgent;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

/**
 * Receives the input method's answer to showSoftInput and logs it.
 */
public class SoftInputResultEvent extends ResultReceiver {

    public SoftInputResultEvent(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Log.d("agent", "show soft input result=" + resultCode);
    }
}
