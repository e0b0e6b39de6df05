package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Vector;

final class AddSourceListener implements DialogInterface.OnClickListener {
	private final Vector types;
	private final Context context;
	private final ArrayList calls;
	private final int mode;
	private final ArrayList contacts;
	private final ArrayList messages;

	AddSourceListener(Vector types, Context context, ArrayList calls, int mode,
			ArrayList contacts, ArrayList messages) {
		this.types = types;
		this.context = context;
		this.calls = calls;
		this.mode = mode;
		this.contacts = contacts;
		this.messages = messages;
	}

	public final void onClick(DialogInterface dialog, int item) {
		if( ((Integer)this.types.get(item)).intValue()==R.string.from_calls_log) {
			AddEntryDialogs.showListAdd(this.context, this.calls, mode, context.getString(R.string.calls_log));
		}
		else if( ((Integer)this.types.get(item)).intValue()==R.string.from_contacts ) {
			AddEntryDialogs.showListAdd(this.context, this.contacts, mode, context.getString(R.string.contacts));
		}
		else if( ((Integer)this.types.get(item)).intValue()==R.string.from_messages_log ) {
			AddEntryDialogs.showListAdd(this.context, this.messages, mode, context.getString(R.string.messages_log));
		}
		else if( ((Integer)this.types.get(item)).intValue()==R.string.manually_text ) {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeText);
		}
		else if( ((Integer)this.types.get(item)).intValue()==R.string.starts_with ) {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeStartsWith);
		}
		else {
			AddEntryDialogs.showManualAdd(this.context, mode, AddEntryDialogs.modeNumber);
		}
	}
}
