/*
 * Lifecycle listener that logs each activity event by class name. On every resume it posts message
 * 111 to the supplied Handler with a one-second delay. 111 is the code that PermissionHandler and
 * the inline handler in OppoPushChannel answer by requesting notification permission from the
 * Heytap push SDK.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.k3.gamesdk.push.util.ActivityLifecycleListener;
import cn.k3.gamesdk.push.util.PushLog;

class ActivityCallbacks implements ActivityLifecycleListener {

    /**
     * Receives the delayed messages, which are handled on this handler's looper thread.
     */
    final Handler handler;

    ActivityCallbacks(OppoPushChannel channel, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PushLog.debug("onActivityDestroyed " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PushLog.debug("onActivityPaused " + activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume posts a new message and nothing removes earlier ones, so quick pause/resume
        // cycles can queue several permission requests.
        PushLog.debug("onActivityResumed " + activity.getClass().getName());
        // 延迟请求通知权限
        handler.sendEmptyMessageDelayed(111, 1000);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PushLog.debug("onActivitySaveInstanceState " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PushLog.debug("onActivityStarted " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PushLog.debug("onActivityStopped " + activity.getClass().getName());
    }
}
