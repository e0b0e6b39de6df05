/*
 * Cancels the license error dialog and finishes the activity held by the callback that created it.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class QuitClickListener implements DialogInterface.OnClickListener {
	final LicenseCallback callback;

	QuitClickListener(LicenseCallback callback) {
		this.callback = callback;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.callback.activity.finish();
	}
}
