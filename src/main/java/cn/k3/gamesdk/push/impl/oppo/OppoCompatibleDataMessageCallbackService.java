/*
 * Receives pass-through data messages through the Heytap SDK's compatible callback service. After
 * the base class has processed each message, its content string is logged and forwarded to
 * OppoMessageDispatcher.
 */
package cn.k3.gamesdk.push.impl.oppo;

import android.content.Context;

import cn.k3.gamesdk.push.util.PushLog;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO PUSH 服务能力接入 - 透传兼容接口接入 - 开始
 */
public class OppoCompatibleDataMessageCallbackService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(final Context context, DataMessage dataMessage) {
        // The base class gets the application context, while the dispatcher gets the context as
        // passed in.
        super.processMessage(context.getApplicationContext(), dataMessage);
        PushLog.debug("OppoCompatibleDataMessageCallbackService " + dataMessage.toString());
        OppoMessageDispatcher.dispatch(context, dataMessage.getContent());
    }
}
//OPPO PUSH 服务能力接入 - 透传兼容接口接入 - 结束
