/*
 * Cancels the PIN setup dialog when its cancel button is clicked.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class CancelPinListener implements View.OnClickListener {
	final PinCodeDialog dialog;

	CancelPinListener(PinCodeDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
