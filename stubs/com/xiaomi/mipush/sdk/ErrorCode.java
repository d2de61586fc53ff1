/*
 * Stand-in for Xiaomi's push SDK, written for this project; not Xiaomi's code.
 * Result codes of the stand-in's command results.
 */
package com.xiaomi.mipush.sdk;

public final class ErrorCode {

    public static final long SUCCESS = 0L;
    /** An argument (app id or app key) was empty, or a result came without a code. */
    public static final long ERROR_INVALID_ARGUMENT = 1L;

    private ErrorCode() {
    }
}
