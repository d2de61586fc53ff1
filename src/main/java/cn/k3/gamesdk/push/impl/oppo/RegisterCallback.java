package cn.k3.gamesdk.push.impl.oppo;

import android.text.TextUtils;

import cn.k3.gamesdk.push.impl.PushImpl;
import cn.k3.gamesdk.push.util.PushLog;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Registration result callback for the Heytap push SDK. It writes the register id into the owning
 * OppoPushChannel and forwards it to PushImpl with the channel's saved Application. The other
 * callbacks only log at info level.
 */
class RegisterCallback implements ICallBackResultService {

    /**
     * The channel whose package-private registerId and application fields are written and read.
     * application must be set before onRegister fires, or PushImpl receives null.
     */
    final OppoPushChannel channel;

    RegisterCallback(OppoPushChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onGetNotificationStatus(final int responseCode, final int status) {
        // Only code 0 together with status 0 is logged as normal.
        if (responseCode == 0 && status == 0) {
            PushLog.info("通知状态正常, code=" + responseCode + "," + "status=" + status);
        } else {
            PushLog.info("通知状态错误, code=" + responseCode + "," + "status=" + status);
        }

    }

    @Override
    public void onGetPushStatus(final int responseCode, int status) {
        if (responseCode == 0 && status == 0) {
            PushLog.info("Push状态正常, code=" + responseCode + "," + "status=" + status);
        } else {
            PushLog.info("Push状态错误, code=" + responseCode + "," + "status=" + status);
        }

    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        if (responseCode == 0) {
            // The id is assigned before the emptiness check, so the channel's field always holds
            // the latest successful result, even an empty one.
            channel.registerId = registerID;//自己维护 registerID
            PushLog.info("OPPO注册成功，registerId:" + registerID);

            if (!TextUtils.isEmpty(channel.registerId)) {
                PushImpl.getInstance().onRegIdReceived(channel.application, channel.registerId);
            }
        } else {
            PushLog.info("OPPO注册失败，code=" + responseCode + ",msg=" + registerID);
            // A non-zero code calls getRegister to query registration again; registerID holds the
            // failure message in this case.
            HeytapPushManager.getRegister();
        }
    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        PushLog.info("SetPushTime, code=" + responseCode + "," + "result:" + s);
    }

    @Override
    public void onUnRegister(int responseCode) {
        if (responseCode == 0) {
            PushLog.info("注销成功, code=" + responseCode);
        } else {
            PushLog.info("注销失败, code=" + responseCode);
        }
    }
}
