/*
 * Opens a menu titled with the tapped black list entry's number and passes the choice to
 * ItemActionListener with list type 0. The item order delete, call, send message matches that
 * listener's switch cases 0, 1 and 2.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class BlacklistItemClickListener implements AdapterView.OnItemClickListener {
	final BlacklistActivity activity;
	private final BlacklistAdapter adapter;
	private final ListView listView;

	BlacklistItemClickListener(BlacklistActivity activity, BlacklistAdapter adapter,
			ListView listView) {
		this.activity = activity;
		this.adapter = adapter;
		this.listView = listView;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		CharSequence[] items = new CharSequence[] { activity.getString(R.string.delete),
				activity.getString(R.string.call), activity.getString(R.string.send_message) };
		AlertDialog.Builder itemDlg = new AlertDialog.Builder(activity);
		itemDlg.setTitle(adapter.getEntry(position).number);
		// Only the position is captured; ItemActionListener reads the entry again from the list's
		// adapter when an item is clicked.
		itemDlg.setItems(items, new ItemActionListener(listView, position, 0, activity));
		itemDlg.create().show();
	}
}
