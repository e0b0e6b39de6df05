/*
 * Saves a non-empty PIN as its md5 hash in the shared settings. It then shows the plain PIN in a
 * confirmation dialog and closes the setup dialog.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class SavePinListener implements View.OnClickListener {
	final PinCodeDialog dialog;

	SavePinListener(PinCodeDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		final EditText editor = (EditText)this.dialog.findViewById(R.id.editPinCode);
		final String input = editor.getText().toString();
		// Empty input is ignored and the dialog stays open.
		if(input.length()>0) {
			Context context = this.dialog.getContext();
			String pinHash = PinCodeDialog.md5(input);
			final SharedPreferences prefs =
					context.getSharedPreferences( "com.example.blacklistplus.pro.Settings", Context.MODE_PRIVATE);
			final SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString( "option_pin_code_value", pinHash);
			// commit writes synchronously, so the next PinCheckClickListener check reads the new
			// hash.
			prefsEditor.commit();
			CodeConfirmDialog.showCodeConfirm(this.dialog.getContext(), input);
			this.dialog.dismiss();
		}
	}
}
