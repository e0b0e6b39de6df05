package com.misarel.blacklistplus.pro;

/**
 * One number or text rule. listType 0 is the black list and 1 the white list; checked marks the
 * rows picked in the add dialog.
 */
public final class BlockEntry {
	public String number = "";
	public int listType = 0;
	public String name = "";
	public boolean checked = false;

	// The add dialog's filter matches on this text.
	@Override
	public String toString() {
		return name + " " + number;
	}
}
