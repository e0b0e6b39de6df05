/*
 * Closes the code confirmation dialog when its OK button is clicked.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class CodeOkListener implements View.OnClickListener {
	final CodeConfirmDialog dialog;

	CodeOkListener(CodeConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		this.dialog.cancel();
	}
}
