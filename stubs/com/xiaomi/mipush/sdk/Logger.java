/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * Keeps the app's logger and writes one line through it when it is set.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {

    private static volatile LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (newLogger != null) {
            newLogger.log("logger set for " + context.getPackageName());
        }
    }
}
