/*
 * Compile stand-in for the phone's hidden telephony interface: android-all 35 has no endCall(),
 * which BlockService calls. Hanging up is the phone's own job; only the called member is here.
 */
package com.android.internal.telephony;

public interface ITelephony {
	boolean endCall();
}
