/*
 * Checks the PIN typed on the password screen against the stored hash. It hides the keyboard,
 * hashes the input with PinCodeDialog.md5 and compares the result with option_pin_code_value in
 * the shared settings. On a match it opens BlacklistPlusActivity and finishes; otherwise it shows
 * an alert whose button clears the field.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class PinCheckClickListener implements View.OnClickListener {
	final PasswordActivity activity;
	
	private final boolean openLog;

	PinCheckClickListener(PasswordActivity activity, boolean openLog) {
		this.activity = activity;
		this.openLog = openLog;
	}

	public final void onClick(View view) {
		final EditText userInput = (EditText)this.activity.findViewById(R.id.editPinCode);
		final InputMethodManager inputManager =
				(InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(userInput.getWindowToken(), 0);

		String userPin = PinCodeDialog.md5(userInput.getText().toString());

		Context context = this.activity;
		
		// If no PIN has been saved, the stored value defaults to the hash of an empty string, so
		// an empty entry matches and opens the app.
		String emptyPinHash = PinCodeDialog.md5("");
		final SharedPreferences prefs =
				 context.getSharedPreferences( "com.example.blacklistplus.pro.Settings", Context.MODE_PRIVATE);
		String storedPin = prefs.getString("option_pin_code_value", emptyPinHash);
		
		if(userPin.equals(storedPin)) {
			// openLog sets flag_view_log before the main screen starts.
			if(openLog) {
				AppStore.setInt( this.activity,
						  "flag_view_log", 1);
			}
			Intent intent = new Intent(this.activity, BlacklistPlusActivity.class);
			this.activity.startActivity(intent);
			// Finishing removes the password screen, so Back does not return to it.
			this.activity.finish();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(this.activity.getString(R.string.incorrect_code));
			builder.setMessage(this.activity.getString(R.string.entered_incorrect_code));
			builder.setNeutralButton(this.activity.getString(R.string.ok), new ClearPinListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}
