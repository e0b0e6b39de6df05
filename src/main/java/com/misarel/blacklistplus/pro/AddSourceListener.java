/*
 * Routes a tap in the add chooser to the matching dialog. The log and contact items are optional,
 * so positions shift from one showing to the next. For that reason the choice is found by the
 * string id stored at the tapped position in types, not by the position itself.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Vector;

final class AddSourceListener implements DialogInterface.OnClickListener {
	private final Vector<Integer> types;
	private final Context context;
	private final ArrayList<BlockEntry> calls;
	private final int mode;
	private final ArrayList<BlockEntry> contacts;
	private final ArrayList<BlockEntry> messages;

	AddSourceListener(Vector<Integer> types, Context context, ArrayList<BlockEntry> calls, int mode,
			ArrayList<BlockEntry> contacts, ArrayList<BlockEntry> messages) {
		this.types = types;
		this.context = context;
		this.calls = calls;
		this.mode = mode;
		this.contacts = contacts;
		this.messages = messages;
	}

	public final void onClick(DialogInterface dialog, int item) {
		// The three log sources open the list dialog with their preloaded entries and a localized
		// title for that source.
		if( this.types.get(item)==R.string.from_calls_log) {
			AddEntryDialogs.showListAdd(this.context, this.calls, mode, context.getString(R.string.calls_log));
		}
		else if( this.types.get(item)==R.string.from_contacts ) {
			AddEntryDialogs.showListAdd(this.context, this.contacts, mode, context.getString(R.string.contacts));
		}
		else if( this.types.get(item)==R.string.from_messages_log ) {
			AddEntryDialogs.showListAdd(this.context, this.messages, mode, context.getString(R.string.messages_log));
		}
		else if( this.types.get(item)==R.string.manually_text ) {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeText);
		}
		else if( this.types.get(item)==R.string.starts_with ) {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeStartsWith);
		}
		else {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeNumber);
		}
	}
}
