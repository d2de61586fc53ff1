/*
 * Public entry points of the push SDK, each with a same-named method in PushImpl; initApplication
 * runs from the Application before init is called from an Activity.
 */
package cn.k3.gamesdk.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.k3.gamesdk.push.entity.KKKAlarmMessage;

import java.util.Calendar;
import java.util.List;

public interface IKKKPush {

    void initApplication(Application application);

    void setDebugMode(boolean isDebug);

    void setPrivacyAgree();

    void init(Activity activity);

    void bindTag(Context context, List<Integer> tagIds, KKKPushCallback callback);

    void unbindTag(Context context, List<Integer> tagIds, KKKPushCallback callback);

    void setAlarm(Context context, KKKAlarmMessage message, Calendar calendar, boolean isRepeat, int alarmId);

    /**
     * PushImpl keys alarms by String.valueOf of the int passed to setAlarm, so the alarm set with
     * ID 7 is cancelled with "7".
     */
    void cancelAlarm(Context context, String alarmId);
}
