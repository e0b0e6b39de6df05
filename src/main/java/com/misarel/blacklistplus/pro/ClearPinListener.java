/*
 * Empties the PIN field on the password screen when the incorrect-code alert's button is pressed,
 * so the user can type again.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;
import android.widget.EditText;

final class ClearPinListener implements DialogInterface.OnClickListener {
	final PinCheckClickListener listener;

	ClearPinListener(PinCheckClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final EditText userInput = (EditText)this.listener.activity.findViewById(R.id.editPinCode);
		userInput.setText("");
	}
}
