/*
 * Public entry point that forwards each push operation unchanged to the PushImpl singleton. Beyond
 * its lazily created instance and the version string, it holds no state of its own. Tag and alarm
 * calls pass their Context, data and callbacks straight through, so their behaviour and timing are
 * whatever PushImpl provides.
 */
package cn.k3.gamesdk.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.k3.gamesdk.push.entity.KKKAlarmMessage;
import cn.k3.gamesdk.push.impl.PushImpl;

import java.util.Calendar;
import java.util.List;

public class KKKPushSdk implements IKKKPush {

    private static KKKPushSdk instance = null;

    public final static String VERSION = "2.2.5";

    /**
     * Creates the instance on the first call and returns that same object afterwards. The private
     * constructor leaves this as the only way to obtain one.
     */
    public static KKKPushSdk getInstance() {
        if (instance == null) {
            instance = new KKKPushSdk();
        }
        return instance;
    }

    private KKKPushSdk() {

    }

    /**
     * Application初始化配置
     *
     * @param application Application
     */
    @Override
    public void initApplication(Application application) {
        PushImpl.getInstance().initApplication(application);
    }

    /**
     * 开启debug模式
     *
     * @param isDebug 是否支持debug模式
     */
    @Override
    public void setDebugMode(boolean isDebug) {
        PushImpl.getInstance().setDebugMode(isDebug);
    }

    /**
     * 在同意隐私协议后调用(推送)
     */
    @Override
    public void setPrivacyAgree() {
        // Per its doc, this is to be called only after the user accepts the privacy agreement.
        // This class itself does not check that order.
        PushImpl.getInstance().setPrivacyAgree();
    }

    /**
     * Activity初始化配置
     */
    @Override
    public void init(Activity activity) {
        PushImpl.getInstance().init(activity);
    }

    /**
     * 绑定标签ID
     *
     * @param tagIds 标签ID
     * @param callback 结果回调
     */
    @Override
    public void bindTag(Context context, List<Integer> tagIds, KKKPushCallback callback) {
        PushImpl.getInstance().bindTag(context, tagIds, callback);
    }

    /**
     * 解绑定标签ID
     *
     * @param tagIds 标签ID
     * @param callback 结果回调
     */
    @Override
    public void unbindTag(Context context, List<Integer> tagIds, KKKPushCallback callback) {
        PushImpl.getInstance().unbindTag(context, tagIds, callback);
    }

    /**
     * 设置闹钟推送
     *
     * @param message 推送消息
     * @param calendar 时间
     * @param alarmId 闹钟ID
     */
    @Override
    public void setAlarm(Context context, KKKAlarmMessage message, Calendar calendar, boolean isRepeat, int alarmId) {
        PushImpl.getInstance().setAlarm(context, message, calendar, isRepeat, alarmId);
    }

    /**
     * 取消闹钟推送
     *
     * @param alarmId 需要取消的闹钟ID
     */
    @Override
    public void cancelAlarm(Context context, String alarmId) {
        PushImpl.getInstance().cancelAlarm(context, alarmId);
    }

    /**
     * 获取Push渠道
     */
    public String getPushChannel(){
        // Both getters return whatever PushImpl currently reports. The token lookup needs a
        // Context, while the channel name does not.
        return PushImpl.getInstance().channel();
    }

    /**
     * 获取Push渠道的token
     */
    public String getPushChannelToken(Context context){
        return PushImpl.getInstance().channelToken(context);
    }

}
