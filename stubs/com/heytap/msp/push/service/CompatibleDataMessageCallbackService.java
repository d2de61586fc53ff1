/*
 * Stand-in for OPPO's (heytap) push SDK, written for this project; not OPPO's code.
 * The older-channel variant of DataMessageCallbackService; it behaves the same.
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
