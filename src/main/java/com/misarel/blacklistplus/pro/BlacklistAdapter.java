/*
 * Binds BlockEntry rows into the layout passed in and reuses recycled views. For layouts that have
 * a checkSelect box, it writes each box change back into its entry's checked flag, so the picks
 * are kept in the data and not in the views. Recycled rows therefore show the state of the entry
 * they are bound to.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each entry's number and name. In the add dialog's rows (list_add_item) the check box
 * marks the entry as picked.
 */
public final class BlacklistAdapter extends ArrayAdapter<BlockEntry> implements
		CompoundButton.OnCheckedChangeListener {
	private final int layout;

	public BlacklistAdapter(Context context, int layout, ArrayList<BlockEntry> entries) {
		super(context, layout, entries);
		this.layout = layout;
	}

	public BlockEntry getEntry(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound in place, and a new one is inflated without attaching it to
		// the parent.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		BlockEntry entry = getItem(position);
		((TextView) row.findViewById(R.id.textNumber)).setText(entry.number);
		((TextView) row.findViewById(R.id.textName)).setText(entry.name);
		CheckBox check = (CheckBox) row.findViewById(R.id.checkSelect);
		// Layouts without the box, such as the plain list rows, skip this.
		if (check != null) {
			// The listener is removed first, or setChecked would fire with the old tag and write
			// this entry's state into the entry the recycled row showed before.
			check.setOnCheckedChangeListener(null);
			check.setChecked(entry.checked);
			// The tag ties the box to its current entry, and onCheckedChanged reads the tag back.
			check.setTag(entry);
			check.setOnCheckedChangeListener(this);
		}
		return row;
	}

	public void onCheckedChanged(CompoundButton button, boolean checked) {
		((BlockEntry) button.getTag()).checked = checked;
	}
}
