/*
 * Builds the chooser for adding entries and opens the follow-up dialog for the chosen source.
 * showAddChoice lists the call log, contacts and message log only when each returns at least one
 * entry, then always adds three manual options. AddSourceListener maps the tapped position back to
 * a source. showManualAdd and showListAdd each build and show one dialog, passing mode through as
 * the list type the new entries get.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Vector;

public final class AddEntryDialogs {
	
	/**
	 * Input kinds passed as the input argument of showManualAdd; these are separate from the mode
	 * argument, which carries the list type.
	 */
	public static int modeNumber = 0;
	public static int modeText = 1;
	public static int modeStartsWith = 2;
	
	public static void showAddChoice(final Context context, final int mode) {
		
		// items and types stay index-aligned because the dialog reports only a position. types
		// holds, at each position, the string id that names the choice. Example: with no call log
		// but some contacts, position 0 is contacts.
		Vector<String> items = new Vector<String>();
		Vector<Integer> types = new Vector<Integer>();

		// All three sources are loaded before the dialog opens, so the listener receives ready
		// lists and an empty source is never offered.
		final ArrayList<BlockEntry> calls = ListSources.loadCallsLog(context);
		if(calls.size()>0) {
			items.add(context.getString(R.string.from_calls_log));
			types.add(R.string.from_calls_log);
		}
		final ArrayList<BlockEntry> contacts = ListSources.loadContacts(context);
		if(contacts.size()>0) {
			items.add(context.getString(R.string.from_contacts));
			types.add(R.string.from_contacts);
		}
		final ArrayList<BlockEntry> messages = ListSources.loadMessagesLog(context);
		if(messages.size()>0) {
			items.add(context.getString(R.string.from_messages_log));
			types.add(R.string.from_messages_log);
		}
		// The three manual choices are always appended last, after any log or contact items.
		items.add(context.getString(R.string.manually_number));
		items.add(context.getString(R.string.manually_text));
		items.add(context.getString(R.string.starts_with));
		
		types.add(R.string.manually_number);
		types.add(R.string.manually_text);
		types.add(R.string.starts_with);
		
		final CharSequence[] dialogItems = items.toArray(new CharSequence[items.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.add));
		builder.setItems(dialogItems, new AddSourceListener(types, context,
				calls, mode, contacts, messages));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void showManualAdd(Context context, int mode, int input) {
		ManualAddDialog dialog = new ManualAddDialog(new AddEntryDialogs(), context, mode, input);
		dialog.show();
	}
	
	public static void showListAdd(Context context, ArrayList<BlockEntry> list, int mode, String name) {
		ListAddDialog dialog = new ListAddDialog(new AddEntryDialogs(), context, list, mode, name);
		dialog.show();
	}

}
