/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * A log sink the app can hand to com.xiaomi.mipush.sdk.Logger.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
