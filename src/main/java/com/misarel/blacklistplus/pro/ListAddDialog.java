/*
 * Dialog for picking entries from a preloaded list and adding them under one list type. onCreate
 * connects a BlacklistAdapter over the entries to the list view. It also wires the add and cancel
 * buttons and a filter field that narrows the adapter as the user types.
 */
package com.misarel.blacklistplus.pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

final class ListAddDialog extends Dialog {
	final AddEntryDialogs owner;

	/**
	 * List type that AddSelectedListener gives every entry when saving; 0 also picks the blacklist
	 * refresh.
	 */
	int blockType;
	private String title;
	private ArrayList<BlockEntry> entries;

	protected ListAddDialog(AddEntryDialogs owner, Context context, ArrayList<BlockEntry> list,
			int type, String title) {
		super(context);
		this.owner = owner;
		this.blockType = type;
		this.title = title;
		this.entries = list;
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_add);
		this.setTitle(this.title);
		// One adapter is shared by the add listener and the filter watcher.
		final BlacklistAdapter adapter = new BlacklistAdapter(
				this.getContext(), R.layout.list_add_item, this.entries);
		final ListView listView = (ListView) this.findViewById(R.id.listContacts);
		listView.setAdapter(adapter);
		listView.setTextFilterEnabled(true);
		Button addButton = (Button) this.findViewById(R.id.buttonAdd);
		addButton.setOnClickListener(new AddSelectedListener(this,
				adapter));
		Button cancelButton = (Button) this.findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(new CancelListDialogListener(this));
		EditText filterEdit = (EditText) findViewById(R.id.editFilter);
		filterEdit.addTextChangedListener(new FilterTextWatcher(this,
				adapter));
		// Focus goes to the list rather than to the filter field.
		listView.requestFocus();
	}
}
