/*
 * Shows a five-item block mode list. Its order matches the values BlockModeClickListener stores:
 * blacklist 0, whitelist 1, contacts 2, all 3, disable 4.
 */
package com.misarel.blacklistplus.pro;

import android.app.AlertDialog;
import android.content.Context;

public final class BlockModeDialog {

	public static void showBlockModeDialog(Context context, boolean refreshSettings) {

		CharSequence[] dialogItems = {
				context.getString(R.string.block_mode_blacklist),
				context.getString(R.string.block_mode_whitelist),
				context.getString(R.string.block_mode_contacts),
				context.getString(R.string.block_mode_all),
				context.getString(R.string.block_mode_disable)};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.block_mode));
		// refreshSettings tells the listener whether to refresh the settings screen or the
		// blacklist screen after the choice.
		builder.setItems(dialogItems, new BlockModeClickListener(context, refreshSettings));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
