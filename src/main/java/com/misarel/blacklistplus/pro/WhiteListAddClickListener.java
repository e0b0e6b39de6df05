/*
 * Add button handler of the white list dialog. It opens the add choice with list type 1, the type
 * the white list queries.
 */
package com.misarel.blacklistplus.pro;

import android.view.View;

final class WhiteListAddClickListener implements View.OnClickListener {
   final WhiteListDialog dialog;

   WhiteListAddClickListener(WhiteListDialog dialog) {
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      AddEntryDialogs.showAddChoice(this.dialog.getContext(), 1);
   }
}
