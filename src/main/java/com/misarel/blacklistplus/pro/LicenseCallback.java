/*
 * Implements m for LicenseCheckActivity through three callbacks, a(int), b(int) and a(). Each one
 * returns at once if the activity is finishing, so nothing is shown on a closing activity.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;

import com.a.a.a.a.m;

final class LicenseCallback implements m {
	final LicenseCheckActivity activity;
		
	private LicenseCallback(LicenseCheckActivity check) {
		this.activity = check;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	LicenseCallback(LicenseCheckActivity check, byte marker) {
		this(check);
	}

	public final void a(int i) {
		if(this.activity.isFinishing()) {
			return;
		}
		// Passes true to showLicenseDialog only when i is 291.
		LicenseCheckActivity.showLicenseDialog(this.activity, i==291);
	}

	public final void b(int i) {
		if(this.activity.isFinishing()) {
			return;
		}
		if(this.activity.licenseChecker!=null) {
			// Unbinds licenseChecker when it is set, before the error dialog appears.
			this.activity.unbindService(this.activity.licenseChecker);
		}
		// The code i fills the format placeholder in application_error.
		String s = String.format(this.activity.getString(R.string.application_error), new Object[] {Integer.valueOf(i)});
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(this.activity.getString(R.string.unlicensed_dialog_title));
		builder.setMessage(s);
		builder.setNegativeButton(R.string.quit_button, new QuitClickListener(this));
		builder.create().show();
	}

	public final void a() {
		if(this.activity.isFinishing()) {
        return;
        }
        // handleAllowed runs before the password screen is opened.
        LicenseCheckActivity.handleAllowed(this.activity);
        this.activity.openPasswordScreen();
	}
}
