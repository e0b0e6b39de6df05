/*
 * Acts on the entry at a saved position from the black list (type 0) or white list (1) menu. It
 * deletes the entry from the numbers table and reloads the matching view, or it opens a call or a
 * message to the entry's number.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

/**
 * The item menu of the black list (list type 0) and the white list (1): delete, call, send
 * message, in that order.
 */
final class ItemActionListener implements DialogInterface.OnClickListener {
	private final ListView listView;
	private final int position;
	private final int listType;
	private final Context context;

	ItemActionListener(ListView listView, int position, int listType, Context context) {
		this.listView = listView;
		this.position = position;
		this.listType = listType;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The entry is read at click time from whatever adapter the list holds then.
		BlockEntry entry = ((BlacklistAdapter) listView.getAdapter()).getEntry(position);
		switch (which) {
		case 0:
			// Matching on both number and list type leaves the same number on the other list in
			// place, and removes every copy of it on this list.
			context.getContentResolver().delete(BlockedNumbersProvider.CONTENT_URI,
					"phone = ? AND block_type = ?",
					new String[] { entry.number, String.valueOf(listType) });
			if (listType == 0) {
				BlacklistActivity.refreshList();
			} else {
				WhiteListDialog.reloadList();
			}
			break;
		case 1:
			// ACTION_CALL dials directly rather than opening the dialer, which needs the
			// CALL_PHONE permission.
			context.startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + entry.number)));
			break;
		case 2:
			context.startActivity(new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:" + entry.number)));
			break;
		}
	}
}
