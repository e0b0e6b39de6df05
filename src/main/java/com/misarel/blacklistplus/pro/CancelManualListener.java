/*
 * Cancels the manual add dialog when its cancel button is clicked.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class CancelManualListener implements View.OnClickListener {
	final ManualAddDialog dialog;

	CancelManualListener(ManualAddDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
