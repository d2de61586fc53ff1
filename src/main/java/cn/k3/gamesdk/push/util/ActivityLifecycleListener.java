/*
 * Callbacks ActivityMonitor forwards for one Activity class; there is no onActivityCreated because
 * the monitor forwards nothing on creation.
 */
package cn.k3.gamesdk.push.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * 监听指定Activity的生命周期
 */
public interface ActivityLifecycleListener {

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
