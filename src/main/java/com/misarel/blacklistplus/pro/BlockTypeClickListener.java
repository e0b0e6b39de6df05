/*
 * Saves the block type picked in a two-item dialog and refreshes the settings screen.
 */
package com.misarel.blacklistplus.pro;

import android.content.Context;
import android.content.DialogInterface;

final class BlockTypeClickListener implements DialogInterface.OnClickListener {
	
	private final Context context;
	private final boolean refreshSettings;

	BlockTypeClickListener(Context context) {
		this.context = context;
		// The only constructor sets this, so refreshSettings is always true.
		this.refreshSettings = true;
	}

	public final void onClick(DialogInterface dialog, int item) {
		// A position other than 0 or 1 stores nothing, but the screen is still refreshed.
		if( item==0 ) {
			AppStore.setInt( this.context,
					  "option_block_type", 0);
		}
		else if( item==1 ) {
			AppStore.setInt( this.context,
					  "option_block_type", 1);
		}
		if(refreshSettings) {
			SettingsActivity.refreshBlockType();
		}
	}

}
