/*
 * Adds each checked row of the list dialog to the stored entries under the dialog's list type,
 * then closes the dialog and refreshes the list for that type.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class AddSelectedListener implements View.OnClickListener {
	final ListAddDialog dialog;
	private final BlacklistAdapter adapter;

	AddSelectedListener(ListAddDialog dialog, BlacklistAdapter adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		int len = this.adapter.getCount();
		for(int i=0; i<len; i++) {
			BlockEntry entry = this.adapter.getEntry(i);
			// listType is set on every row, checked or not, before the checked test.
			entry.listType = this.dialog.blockType;
			if(entry.checked) {
				AppStore.addEntry(this.dialog.getContext(), entry);
			}
		}
		this.dialog.dismiss();
		// Type 0 refreshes the blacklist screen; any other type reloads the whitelist dialog.
		if(this.dialog.blockType==0) {
			BlacklistActivity.refreshList();
		}
		else {
			WhiteListDialog.reloadList();
		}
	}
}
