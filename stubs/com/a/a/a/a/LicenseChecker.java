/*
 * Stand-in for the licence library's checker. No licence server is reached or rebuilt here:
 * every check is refused, never allowed and never a retry.
 */
package com.a.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class LicenseChecker implements ServiceConnection {
	public static final int NOT_LICENSED = 561;

	public void checkAccess(m callback) {
		callback.a(NOT_LICENSED);
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
