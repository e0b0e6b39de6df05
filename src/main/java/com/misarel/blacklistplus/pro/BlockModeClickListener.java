/*
 * Stores the block mode chosen in the block mode dialog, then refreshes the screen that opened it
 * and the status notification.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;

final class BlockModeClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final boolean refresh;

	BlockModeClickListener(Context context, boolean refresh) {
		this.context = context;
		this.refresh = refresh;
	}

	public final void onClick(DialogInterface dialog, int item) {
		// Positions 0 to 3 store their own index; any other position stores 4. Example: tapping
		// item 2 stores 2.
		if( item==0 ) {
			AppStore.setInt( this.context,
					  "option_block_mode", 0);
		}
		else if( item==1 ) {
			AppStore.setInt( this.context,
					  "option_block_mode", 1);
		}
		else if( item==2) {
			AppStore.setInt( this.context,
					  "option_block_mode", 2);
		}
		else if( item==3) {
			AppStore.setInt( this.context,
					  "option_block_mode", 3);
		}
		else {
			AppStore.setInt( this.context,
					  "option_block_mode", 4);
		}
		// refresh selects the settings screen; otherwise the main blacklist screen is updated.
		if(refresh) {
			SettingsActivity.refreshBlockMode();
		}
		else {
			BlacklistActivity.updateBlockMode();
		}
		// The status notification reads option_block_mode, so this call must come after the value
		// is stored.
		NotificationHelper.showStatusNotification( this.context);
	}

}
