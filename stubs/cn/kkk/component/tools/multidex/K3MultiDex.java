// Stand-in, not the maker's code: the multidex installer called before API 21. This build ships
// no secondary dex files of its own, so it only logs the call.
package cn.kkk.component.tools.multidex;

import android.content.Context;
import android.util.Log;

public final class K3MultiDex {
    private static final String TAG = "K3MultiDex";

    private K3MultiDex() {
    }

    public static void install(Context context) {
        Log.i(TAG, "install(" + context + "): stand-in, nothing to install");
    }
}
