/*
 * Cancels the add-from-list dialog when its cancel button is clicked.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class CancelListDialogListener implements View.OnClickListener {
	final ListAddDialog dialog;

	CancelListDialogListener(ListAddDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
