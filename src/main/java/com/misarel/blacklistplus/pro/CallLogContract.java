package com.misarel.blacklistplus.pro;

import android.net.Uri;

/**
 * The app's own log of blocked calls and SMS, served by BlockedNumbersProvider. Columns: _id,
 * phone (the name shown), number, message, time, type (0 call, 1 SMS).
 */
public final class CallLogContract {
	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ BlockedNumbersProvider.AUTHORITY + "/calls");
}
