/*
 * Receives pass-through data messages through the Heytap SDK's data-message callback service.
 * After the base class handles each message, its content string is logged and handed to
 * OppoMessageDispatcher.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.content.Context;

import cn.k3.gamesdk.push.util.PushLog;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * OPPO PUSH 服务能力接入 - 透传通道新接口接入 - 开始
 */
public class OppoDataMessageCallbackService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // Unlike the compatible service, the base class receives the original context here.
        super.processMessage(context, dataMessage);
        PushLog.debug("OppoDataMessageCallbackService " + dataMessage.toString());
        OppoMessageDispatcher.dispatch(context, dataMessage.getContent());
    }
}
// OPPO PUSH 服务能力接入 - 透传通道新接口接入 - 结束
