/*
 * Filters the add-from-list adapter as the user types, passing the whole current text on every
 * change.
 */
package com.misarel.blacklistplus.pro;

import android.text.Editable;
import android.text.TextWatcher;

final class FilterTextWatcher implements TextWatcher {
	final ListAddDialog dialog;
	private final BlacklistAdapter adapter;

	FilterTextWatcher(ListAddDialog dialog, BlacklistAdapter adapter) {
		this.dialog = dialog;
		this.adapter = adapter;
	}

	/**
	 * Only onTextChanged does anything; the other two methods exist because the interface requires
	 * them.
	 */
	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		this.adapter.getFilter().filter(s);
	}
}
