package com.lormetra.sdkAgent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes to the SharedPreferences that Unity's PlayerPrefs read for the given package, so that Lua
 * can read the values back.
 */
public class GetUnityPlayerPref {
    private final SharedPreferences prefs;

    public GetUnityPlayerPref(Context context, String name) {
        prefs = context.getSharedPreferences(name + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
