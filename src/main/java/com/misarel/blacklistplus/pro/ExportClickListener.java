/*
 * Starts the export action when the import prompt's button is pressed, then marks the import as
 * done.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class ExportClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	ExportClickListener(Context context) {
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int item) {
		Intent intent = new Intent("com.example.blacklistplus.action.EXPORT");
		this.context.startActivity(intent);
		// Setting data_imported to 1 stops DataImportPrompt from showing the prompt again.
		AppStore.setInt(this.context, "data_imported", 1);
	}
}
