/*
 * Finishes the license check activity when the dialog's exit button is pressed.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class LicenseExitClickListener implements DialogInterface.OnClickListener {
	final LicenseCheckActivity activity;

		
	LicenseExitClickListener(LicenseCheckActivity check) {
		this.activity = check;
	}

	public final void onClick(DialogInterface dialog, int which) {
			this.activity.finish();
			return;
		}
}
