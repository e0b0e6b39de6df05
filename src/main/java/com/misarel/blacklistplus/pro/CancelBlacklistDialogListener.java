/*
 * Dialog button handler for the blacklist screen. It cancels the dialog it is attached to and
 * changes no data.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class CancelBlacklistDialogListener implements DialogInterface.OnClickListener {
   final BlacklistActivity activity;

   CancelBlacklistDialogListener(BlacklistActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
