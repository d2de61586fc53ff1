/*
 * Single instance registered on the Application by PushImpl.initApplication; Android then calls
 * its lifecycle methods, which pass each event to the listeners stored under that Activity's class
 * name. Resume and pause also track the currently resumed Activity, which isForeground reads and
 * PushUtils.shouldHandleArrived uses to decide whether an arriving message is handled.
 */
package cn.k3.gamesdk.push.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监听应用的Activity生命周期：转发给按Activity类名添加的监听者，并记录应用是否在前台
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private static final ActivityMonitor instance = new ActivityMonitor();

    /**
     * Keyed by getClass().getName(), the package-qualified name, so addListener must be given that
     * form and not the simple name; a listener added twice stays in the list and is called twice.
     */
    private final Map<String, List<ActivityLifecycleListener>> listeners = new HashMap<>();
    /**
     * Non-null while an Activity of this app is resumed.
     */
    private Activity resumedActivity;

    public static ActivityMonitor getInstance() {
        return instance;
    }

    public void register(Application application) {
        // Each call adds another registration, and every event is then forwarded once per
        // registration.
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized void addListener(String activityClassName, ActivityLifecycleListener listener) {
        List<ActivityLifecycleListener> list = listeners.get(activityClassName);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(activityClassName, list);
        }
        list.add(listener);
    }

    /**
     * 应用是否有Activity处于前台
     */
    public boolean isForeground() {
        return resumedActivity != null;
    }

    private synchronized List<ActivityLifecycleListener> listenersOf(Activity activity) {
        List<ActivityLifecycleListener> list = listeners.get(activity.getClass().getName());
        // Returns a copy taken under the lock, so listeners run outside it and may add listeners
        // during a callback without disturbing the iteration.
        return list == null ? new ArrayList<ActivityLifecycleListener>() : new ArrayList<>(list);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only for the Activity that set it, so a late pause of an older Activity after a
        // newer one has resumed leaves the app counted as in the foreground.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listenersOf(activity)) {
            listener.onActivityDestroyed(activity);
        }
    }
}
