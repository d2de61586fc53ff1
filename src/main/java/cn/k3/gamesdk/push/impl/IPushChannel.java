/*
 * One vendor push service as driven by PushImpl: initApplication at app start, then init with an
 * Activity after its permissions are requested, and setAgreePrivacy on consent.
 */
package cn.k3.gamesdk.push.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * 手机厂商推送通道
 */
public interface IPushChannel {

    void initApplication(Application application);

    void init(Activity activity);

    void setAgreePrivacy();

    /**
     * @return 通道需要的危险权限，可为null
     */
    ArrayList<String> getDangerousPermissions();

    String getChannelVersion(Context context);
}
