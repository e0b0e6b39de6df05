/*
 * Confirm handler that deletes every blocked-numbers entry with block_type 0, keeping all other
 * list types. It then refreshes the blacklist screen's list through the static refreshList.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class ClearBlacklistConfirmListener implements DialogInterface.OnClickListener {
   final BlacklistActivity activity;

   ClearBlacklistConfirmListener(BlacklistActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.getContentResolver().delete(BlockedNumbersProvider.CONTENT_URI, "block_type = 0", null);
      BlacklistActivity.refreshList();
   }
}
