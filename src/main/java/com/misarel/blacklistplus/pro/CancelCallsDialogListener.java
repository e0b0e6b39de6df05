/*
 * Dialog button handler for the blocked calls list. It cancels the dialog it is attached to and
 * changes no data.
 */
package com.misarel.blacklistplus.pro;

import android.content.DialogInterface;

final class CancelCallsDialogListener implements DialogInterface.OnClickListener {
   final BlockedCallsList list;

   CancelCallsDialogListener(BlockedCallsList list) {
      this.list = list;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
