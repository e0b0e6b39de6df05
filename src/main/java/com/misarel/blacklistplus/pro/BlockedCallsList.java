/*
 * Shows the log of blocked calls and messages from the call log provider, newest first, with a
 * menu item that asks for confirmation before clearing the log. Opening the screen cancels the
 * block notification.
 */
package com.misarel.blacklistplus.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

public class BlockedCallsList extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_list);

		// Only type, phone, message and time are bound to views; _id and number are fetched but
		// not bound.
		String[] projection = new String[] { "_id",
				"phone", "number",
				"message", "time",
				"type" };

		Cursor cursor = getContentResolver().query(CallLogContract.CONTENT_URI,
				projection, null, null, "time DESC");

		// Ties the cursor's lifecycle to the activity, so it is deactivated and requeried as the
		// activity stops and restarts.
		startManagingCursor(cursor);

		ListView lv = (ListView) findViewById(R.id.listContacts);
		CallsAdapter ca = new CallsAdapter(this, cursor,
				new String[] { "type", "phone",
						"message", "time" },
				new int[] { R.id.callsSMSSign, R.id.callsPhone,
						R.id.callsMessage, R.id.callsTime });

		lv.setAdapter(ca);
		lv.setItemsCanFocus(false);
		lv.setOnItemClickListener(new BlockedCallsItemClickListener(this, ca,
				lv));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.calls_list_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = true;
		switch (item.getItemId()) {
		// Nothing is deleted here; only the positive button's listener acts on the log, and
		// choosing no goes to the cancel listener.
		case R.id.delete_all:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.delete_all));
			builder.setMessage(getString(R.string.confirm_delete_all_calls));
			builder.setPositiveButton(R.string.yes,
					new ClearCallsConfirmListener(this));
			builder.setNegativeButton(R.string.no,
					new CancelCallsDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
			break;
		default:
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	@Override
	public void onResume() {
		super.onResume();
		NotificationHelper.cancelBlockNotification(this);
	}
}
