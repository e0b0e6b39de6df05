package com.misarel.blacklistplus.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.a.a.a.a.LicenseChecker;

/**
 * The launcher: checks the licence, then opens the PIN screen. A refused check shows the buy
 * dialog (0) and a check to retry the retry dialog (1).
 */
public class LicenseCheckActivity extends Activity {
	LicenseChecker licenseChecker = null;
	private final Handler handler = new Handler();

	static void showLicenseDialog(LicenseCheckActivity activity, boolean retry) {
		activity.handler.post(new ShowLicenseDialogTask(activity, retry));
	}

	// Drops a licence dialog left from an earlier refusal.
	static void handleAllowed(LicenseCheckActivity activity) {
		activity.removeDialog(0);
		activity.removeDialog(1);
	}

	final void checkLicense() {
		licenseChecker = new LicenseChecker();
		licenseChecker.checkAccess(new LicenseCallback(this, (byte) 0));
	}

	final void openPasswordScreen() {
		startActivity(new Intent(this, PasswordActivity.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkLicense();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		boolean retry = id == 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.unlicensed_dialog_title);
		builder.setMessage(retry ? R.string.unlicensed_dialog_retry_body
				: R.string.unlicensed_dialog_body);
		builder.setPositiveButton(retry ? R.string.retry_button : R.string.buy_button,
				new LicenseDialogClickListener(this, retry));
		builder.setNegativeButton(R.string.quit_button, new LicenseExitClickListener(this));
		builder.setCancelable(false);
		return builder.create();
	}
}
