/*
 * Routes MiPush SDK log output into PushLog at debug level with a fixed prefix, ignoring tags and
 * the channel passed in.
 */
package cn.k3.gamesdk.push.impl.xm;

import cn.k3.gamesdk.push.util.PushLog;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

class XMLoggerAdapter implements LoggerInterface{
		
		XMLoggerAdapter(XMPushChannel channel) {
		}

		@Override
		public void setTag(String tag) {
			// ignore
		}

		@Override
		public void log(String content, Throwable t) {
			PushLog.debug(content + " 异常：" + t.getMessage());
		}

		@Override
		public void log(String content) {
			PushLog.debug("小米日志：" + content);
		}
		
	}
