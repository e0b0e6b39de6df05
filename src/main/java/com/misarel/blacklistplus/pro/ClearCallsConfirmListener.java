/*
 * Confirm handler that empties the app's blocked call log provider, because a null selection
 * matches every row.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class ClearCallsConfirmListener implements DialogInterface.OnClickListener {
   final BlockedCallsList list;

   ClearCallsConfirmListener(BlockedCallsList list) {
      this.list = list;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.list.getContentResolver().delete(CallLogContract.CONTENT_URI, null, null);
   }
}
