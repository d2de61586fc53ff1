/*
 * Constant strings whose values equal their field names; a caller passes one as the first argument
 * of callToLua next to its payload, for example NetworkChangeReceiver sends netStateCallback with
 * the string from getNetState.
 */
package com.lormetra.sdkAgent;

/**
 * Event names sent to Lua through Agent.callToLua.
 */
public class SDKEnum {
    public static final String softInputEvent = "softInputEvent";
    public static final String initCallBack = "initCallBack";
    public static final String logoutCallback = "logoutCallback";
    public static final String authCodeCallback = "authCodeCallback";
    public static final String sdkSwitch = "sdkSwitch";
    public static final String backLoginPageCallback = "backLoginPageCallback";
    public static final String loginCallback = "loginCallback";
    public static final String agreementCallback = "agreementCallback";
    public static final String bindPhoneCallback = "bindPhoneCallback";
    /**
     * Its payload is one of "none", "wifi", "mobile", "ethernet" or "other".
     */
    public static final String netStateCallback = "netStateCallback";
    public static final String audioPermisionCallback = "audioPermisionCallback";
    public static final String shareCallback = "shareCallback";
    public static final String openTapTapCallback = "openTapTapCallback";
}
