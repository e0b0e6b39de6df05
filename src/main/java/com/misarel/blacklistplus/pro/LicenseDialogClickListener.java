/*
 * Handles the license dialog's button. With retry set it runs checkLicense again; otherwise it
 * opens the store details page built from this app's package name.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LicenseDialogClickListener implements DialogInterface.OnClickListener {
	final LicenseCheckActivity activity;
	
	/**
	 * Chosen once at construction; it decides between retrying the check and opening the store
	 * page.
	 */
	boolean retry;

		
	LicenseDialogClickListener(LicenseCheckActivity check, boolean b) {
		this.activity = check;
		this.retry = b;
	}

	public final void onClick(DialogInterface dialog, int which) {
			if(this.retry) {
				this.activity.checkLicense();
				return;
			}
			Intent intent = new Intent(	"android.intent.action.VIEW", Uri.parse((new StringBuilder(
					"market://details?id=")).append(this.activity.getPackageName())
					.toString()));
			this.activity.startActivity(intent);
			return;
		}
}
